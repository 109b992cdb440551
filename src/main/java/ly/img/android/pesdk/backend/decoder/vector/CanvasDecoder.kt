/*
 * Renders a vector graphic by having a CanvasDecoderDrawable subclass paint onto a new ARGB bitmap
 * at a chosen scale, rather than decoding file data. The drawable instance is created by
 * reflection inside a SingletonReference. It tries a Context constructor first, then a no-argument
 * one, and otherwise uses a built-in placeholder. Each getBitmap variant reduces its inputs to an
 * optional slice and a sample size, and drawAsBitmap then allocates the bitmap, applies the slice
 * offset and inverse-sample scale, and lets the drawable paint. The size comes from the drawable's
 * lazily calculated size, and invalidate drops both the instance and the cached size.
 */
package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.Log
import androidx.annotation.Keep
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.roundToInt
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.utils.DebugUtils
import ly.img.android.pesdk.utils.ImageDefaults
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils

@Keep
open class CanvasDecoder(context: Context, private var drawClass: Class<out CanvasDecoderDrawable>) : Decoder() {

    companion object {
        private val density = IMGLY.getAppResource().displayMetrics.density
        private val maxCacheSize = ceil((16384 * density).toDouble() * density).toInt()
    }

    /**
     * The context is held weakly, so the decoder does not keep it alive; if it has been collected,
     * the constructor receives null.
     */
    private val contextValue = WeakReference(context)

    /**
     * Used if there is a problem with Proguard or something else
     */
    private val brokenDrawable = object : CanvasDecoderDrawable() {
        // The placeholder draws a fixed 1024 by 1024 black square with three centred lines of
        // white text.
        override fun calculateSize(): ImageSize {
            return ImageSize(1024, 1024)
        }

        @Suppress("DEPRECATION")
        override fun draw(canvas: Canvas) {
            val textPaint = TextPaint()
            textPaint.color = Color.BLACK
            textPaint.textSize = 100f
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawRect(0f, 0f, 1024f, 1024f, textPaint)
            textPaint.color = Color.WHITE
            val metrics = textPaint.fontMetrics
            val textHeight = metrics.bottom - metrics.top

            // Starting 1.5 line heights above the centre places the three lines around y = 512.
            var y = 512f - textHeight * 1.5f
            canvas.drawText("Can't create Class", 512f, y, textPaint)
            canvas.drawText("this could be a", 512f, y + textHeight, textPaint)
            canvas.drawText("Proguard/R8 Issue", 512f, y + textHeight + textHeight, textPaint)
        }
    }

    private val drawInstance: SingletonReference<CanvasDecoderDrawable> = SingletonReference {
        try {
            // A constructor that takes only a Context is tried first.
            drawClass.getConstructor(Context::class.java).newInstance(contextValue.get())
        } catch (e: NoSuchMethodException) {
            try {
                // Reached only when there is no Context constructor; the public no-argument
                // constructor is used instead.
                @Suppress("DEPRECATION")
                drawClass.newInstance()
            } catch (e: InstantiationException) {
                Log.e(
                    "FATAL EXCEPTION", "\n" + """
                    Can't create new ${drawClass.name}(context),
                    because you need a constructor with the context parameter only OR without any parameter.
                    If you have this constructor this could be a proguard issue.
                 """.trimIndent(), e
                )
                brokenDrawable
            }
        } catch (e: Exception) {
            // Any other failure during construction, such as the Context constructor throwing,
            // also yields the placeholder.
            Log.e(
                "FATAL EXCEPTION",
                "Can't create CanvasDecoder.Drawable instance, because", e
            )
            brokenDrawable
        }
    }


    private fun drawAsBitmap(slice: MultiRect?, sampleSize: Float): Bitmap {

        val bitmap: Bitmap
        val canvas: Canvas

        if (slice != null) {
            // The bitmap covers only the slice, divided by the sample size and kept at least 1
            // pixel. For example, a 1000 by 500 slice at sample 4 gives a 250 by 125 bitmap.
            bitmap = Bitmap.createBitmap(
                    Math.max((slice.width() / sampleSize).roundToInt(), 1),
                    Math.max((slice.height() / sampleSize).roundToInt(), 1),
                    Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap)
            canvas.translate(-slice.left, -slice.top)
        } else {
            bitmap = Bitmap.createBitmap(
                    Math.max((size.width / sampleSize).roundToInt(), 1),
                    Math.max((size.height / sampleSize).roundToInt(), 1),
                    Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap)
        }
        // Save canvas so we can restore after scaling
        canvas.save()
        // Drawing is scaled by the inverse of the sample size, such as 0.25 for a sample of 4, so
        // the drawable's full-size coordinates fit the smaller bitmap.
        val invert = 1f / sampleSize

        try {
            canvas.scale(invert, invert)
            drawInstance.value?.draw(canvas)
        } finally {
            // Restore the canvas state
            canvas.restore()
        }
        // Detaches the bitmap from the canvas before it is returned.
        canvas.setBitmap(null)

        return bitmap
    }


    override fun getBitmap(bounds: RectF, region: RectF): Bitmap {
        // The slice and the sample size both derive from the width and height of the bounds. The
        // slice comes from a pool and is recycled once the bitmap is drawn.
        val slice = calculateImageSlice(bounds, region)
        val sampleSize = calculateExactSample(
                bounds.width(),
                bounds.height(),
                true)
        return drawAsBitmap(slice, sampleSize).also { slice.recycle() }
    }

    override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap {
        // The integer sample size is passed through as a float, with no rounding applied to the
        // slice.
        return drawAsBitmap(slice, sampleSize.toFloat())
    }

    override fun decodeSize(): ImageSize {

        // On the main thread, the size is computed on a new background thread while the caller
        // blocks on getResult until it is set. Any exception while waiting yields ImageSize.EMPTY.
        if (ThreadUtils.isMainThread()) {
            Log.e(
                "CanvasDrawable",
                "DecodeSize in mainThread not allowed\n${DebugUtils.getDebugInfo()}"
            )

            return try {
                val mainJob = ThreadUtils.ThreadResultJob<Any>()
                mainJob.start()
                Thread(Runnable {
                    // A null value, meaning no drawable instance, gives ImageSize.EMPTY.
                    mainJob.setResult(drawInstance.value?.size ?: ImageSize.EMPTY)
                }).start()
                return mainJob.getResult() as ImageSize
            } catch (e: Exception) {
                e.printStackTrace()
                ImageSize.EMPTY
            }
        } else {
            return drawInstance.value?.size ?: ImageSize.EMPTY
        }

    }

    override fun getBitmap(width: Int, height: Int, cache: Boolean, state: DrawableState?): Bitmap {
        // Renders the whole graphic at a sample size derived from the requested width and height.
        return drawAsBitmap(null, calculateExactSample(width, height, true))
    }

    /**
     * Logs a warning and returns a drawable that wraps ImageDefaults' empty bitmap, rather than
     * rendering the graphic.
     */
    override fun getDrawable(): Drawable {
        Log.w("IMGLY", "getDrawable is not implemented for CanvasDecoder.")
        return BitmapDrawable(
                IMGLY.getAppResource(),
                ImageDefaults.getEmptyBitmap())
    }

    override fun isVector(): Boolean {
        return true
    }

    /**
     * Moves the region into the coordinate space of the bounds by subtracting their origin, then
     * multiplies it by the sample size. For example, bounds at (100, 50), a region left of 150 and
     * sample 2 give a left of 100. The returned MultiRect comes from a pool, so the caller must
     * recycle it.
     */
    protected fun calculateImageSlice(bounds: RectF, region: RectF): MultiRect {
        val sampleSize = calculateExactSample(
                bounds.width(),
                bounds.height(),
                true)

        val slice = MultiRect.obtain(region)

        slice.offset(-bounds.left, -bounds.top)
        slice.multiply(sampleSize)

        return slice
    }

    /**
     * Invalidate all cached properties.
     */
    fun invalidate() {
        // Dropping the singleton makes the next access rebuild the drawable through reflection,
        // and invalidateSize clears the cached size so decodeSize runs again.
        drawInstance.forceDestroy()
        invalidateSize()
    }
}
