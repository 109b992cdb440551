/*
 * Draws image sources and text onto a Canvas, and writes and reads tagged values to and from a
 * Parcel. Images are drawn either as a plain bitmap or as a nine-patch built from cap insets. Text
 * is drawn scaled to fill a frame's width. writeSomething puts an int type tag before each value
 * and recurses into HashMap entries, so readSomething must consume the same tags in the same
 * order.
 */
package ly.img.android.pesdk.backend.text_design

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode

/**
 * Every mode except FIT replaces the target with a rect of the image's aspect ratio, fitted inside
 * destination and centred on it. In FIT mode the bitmap is stretched over destination as given.
 * The bitmap is decoded at the target's rounded size.
 */
fun Canvas.drawImage(image: ImageSource, destination: MultiRect, paint: Paint, mode: ImageDrawMode, rect: Rect? = null) {
    var d = destination

    when (mode) {
        ImageDrawMode.FIT -> {
        }
        else -> {
            d = MultiRect.fitInside(image.size.width.toDouble(), image.size.height.toDouble(), d.width().toDouble(), d.height().toDouble())
            d.centerAt(destination.centerX(), destination.centerY())
        }
    }

    val bitmap = image.getBitmap(d.width().roundToInt(), d.height().roundToInt(), false) ?: ly.img.android.pesdk.utils.ImageDefaults.createFallbackBitmap()

    // The OR of the four sides is zero only when every side is zero, so an all-zero rect takes the
    // plain drawBitmap path.
    if (rect != null && 0 != (rect.top or rect.left or rect.right or rect.bottom)) {
        // Nine-patch chunk: 2 x-divs and 2 y-divs taken from the cap insets, 9 colour slots
        val chunkSize = 84
        val buffer = ByteBuffer.allocate(chunkSize).order(ByteOrder.nativeOrder())
        // The x-divs are rect.left and bitmap.width - rect.right, so rect sides are insets from
        // each edge of the decoded bitmap. For example, width 200 with left 40 and right 40
        // stretches only columns 40 to 160.
        buffer.put(1).put(2).put(2).put(9)
                .putInt(0)
                .putInt(0)
                .putInt(0)
                .putInt(0)
                .putInt(0)
                .putInt(0)
                .putInt(0)
                .putInt(rect.left)
                .putInt(bitmap.width - rect.right)
                .putInt(rect.top)
                .putInt(bitmap.height - rect.bottom)
                .putInt(1)
                .putInt(1)
                .putInt(1)
                .putInt(1)
                .putInt(1)
                .putInt(1)
                .putInt(1)
                .putInt(1)
                .putInt(1)

        val patch9draw = NinePatchDrawable(ly.img.android.AppContext.getAppResources(), NinePatch(bitmap, buffer.array(), null))
        patch9draw.setBounds(d.left.roundToInt(), d.top.roundToInt(), d.right.roundToInt(), d.bottom.roundToInt())
        patch9draw.paint.also {
            it.set(paint)
            it.isAntiAlias = false
        }
        patch9draw.draw(this)

    } else {
        this.drawBitmap(bitmap, null, d, paint)
    }

    bitmap.recycle()

    // Only the rect created in this function gets recycle(); the caller's destination is left alone.
    if (mode != ImageDrawMode.FIT) {
        d.recycle()
    }
}

/**
 * Text is measured at size 1000, and the canvas is scaled on both axes by frame width over
 * measured width. For example, a frame 200 wide and bounds 4000 wide give scale 0.05. With
 * relativeScale, the measured top-left lands on the frame corner; otherwise the baseline origin
 * does.
 */
fun Canvas.drawTextAccurateInFrame(text: String, paint: Paint, frame: MultiRect, relativeScale: Boolean) {
    this.save()
    val drawableFont = DrawableFont(paint.typeface)
    val bounds = drawableFont.measureBounds(text, 1000F, textAlignment = paint.textAlign)
    val scaleX = frame.width() / bounds.width()
    this.translate(frame.left, frame.top)
    this.scale(scaleX, scaleX)
    if (relativeScale) {
        this.translate(-bounds.left, -bounds.top)
    }
    // The paint copy uses the size 1000 that was passed to measureBounds, so the drawn glyphs
    // match the measured bounds.
    this.drawText(text, 0f, 0f, Paint(paint).also { it.textSize = 1000F })

    this.restore()
}

// Type tags: 0 = null, 1 = HashMap, 2 = Parcel value, 3 = Serializable
fun Parcel.readSomething(c: Class<*>?): Any? {
    return when (readInt()) {
        0 -> null
        1 -> {
            val length = readInt()

            // For tag 1, c must be a HashMap class with a no-arg constructor. Each entry is read
            // as key class, value class, key, value, which mirrors the write order.
            val m = c?.newInstance()
            val hashMap = (m as java.util.HashMap<Any?, Any?>).also { hashMap ->
                hashMap.run {
                    for (i in 0..length - 1) {
                        val keyType = readSerializable() as Class<*>?
                        val valType = readSerializable() as Class<*>?
                        put(readSomething(keyType), readSomething(valType))
                    }
                }
            }
            hashMap
        }
        2 -> readValue(c?.classLoader)
        3 -> readSerializable()
        else -> throw IllegalArgumentException("Unknown type in readSomething()")
    }
}

/**
 * Throws RuntimeException naming the type and id when getAsset returns null, so callers always get
 * a non-null T.
 */
fun <T : ly.img.android.pesdk.backend.model.config.Asset> AssetConfig.requireAssetById(classRef: KClass<T>, id: String): T {
    return getAsset(classRef.java, id)
            ?: throw RuntimeException("Does not found required Asset of type \"${classRef.java.simpleName}\" with id \"$id\" ")
}

/**
 * The matrix discards the source RGB and puts in the tint's channels as constant offsets, while
 * alpha becomes source alpha times tint alpha. For example, tint 0x80FF0000 gives pure red at
 * about half the source alpha.
 */
fun Paint.setTintColorFilter(colorTint: Int) {
    val alpha = Color.alpha(colorTint).toFloat() / 255
    val red = Color.red(colorTint).toFloat()
    val green = Color.green(colorTint).toFloat()
    val blue = Color.blue(colorTint).toFloat()

    this.colorFilter = ColorMatrixColorFilter(floatArrayOf(
            0f, 0f, 0f, 0f, red,
            0f, 0f, 0f, 0f, green,
            0f, 0f, 0f, 0f, blue,
            0f, 0f, 0f, alpha, 0f))
}

/**
 * A null class writes only tag 0, so null map keys or values come back as null. HashMap is tested
 * before Serializable because HashMap is itself Serializable and would otherwise skip per-entry
 * encoding.
 */
fun Parcel.writeSomething(o: Any?, c: Class<*>?) {
    if (c == null) // No class given: only the null tag is written
        writeInt(0)
    else if (o is java.util.HashMap<*, *>) {
        writeInt(1)
        writeInt(o.size)
        for ((key, value) in o) {
            val keyType = key?.javaClass
            val valType = value?.javaClass
            writeSerializable(key?.javaClass)
            writeSerializable(value?.javaClass)
            writeSomething(key, keyType)
            writeSomething(value, valType)
        }
    } else if (o is Parcelable) {
        writeInt(2)
        writeValue(o)
    } else if (o is Serializable) {
        writeInt(3)
        writeSerializable(o)
    } else {
        writeInt(2)
        writeValue(o)
    }
}
