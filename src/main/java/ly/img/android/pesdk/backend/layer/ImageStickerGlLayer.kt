// Stand-in for the photo editor SDK's image sticker layer: absent from the tree.
package ly.img.android.pesdk.backend.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.min
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateCallback
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.text_design.setTintColorFilter

/**
 * Draws the sticker of a sticker layer over the image on the editor's overlay canvas (the GL
 * renderer is not rebuilt, so the sticker is not drawn into the exported image): in the solid color,
 * or in its own colors colorized with the colorize color and adjusted; at its opacity.
 */
class ImageStickerGlLayer(
    stateHandler: StateHandler,
    private val settings: ImageStickerLayerSettings
) : DesignGlLayer(stateHandler), StateCallback {
    private var bitmap: Bitmap? = null
    private var loadedAsset: Any? = null
    private val imageBounds = Rect()

    init {
        setEnabled(true)
    }

    override fun initialize(): Boolean = true

    override fun isReady(): Boolean = bitmap != null

    override fun setBounds(bounds: Rect) {
        imageBounds.set(bounds)
        if (bitmap == null) loadSticker()
    }

    override fun onStateChanged(event: String?) {
        when (event) {
            "ImageStickerLayerSettings.CONFIG" -> if (settings.stickerAsset !== loadedAsset) loadSticker() else notifyStateChanged()
            "ImageStickerLayerSettings.SOLID_COLOR", "ImageStickerLayerSettings.COLORIZE_COLOR" -> notifyStateChanged()
        }
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.addCallback(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeCallback(this)
    }

    private fun loadSticker() {
        loadedAsset = settings.stickerAsset
        bitmap = settings.stickerAsset?.source?.getBitmap(STICKER_SIZE, STICKER_SIZE, true)
        notifyStateChanged()
    }

    override fun draw(canvas: Canvas) {
        val bitmap = bitmap ?: return
        if (imageBounds.isEmpty) return
        val width = settings.relativeWidth * min(imageBounds.width(), imageBounds.height())
        val height = width * bitmap.height / bitmap.width
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        if (settings.solidColor != 0) paint.setTintColorFilter(settings.solidColor) else paint.colorFilter = ColorMatrixColorFilter(adjustments())
        paint.alpha = (settings.opacity * 255).toInt().coerceIn(0, 255)
        val transformation = editorShowState.computeCanvasTransformation()
        canvas.save()
        canvas.concat(transformation)
        transformation.recycle()
        canvas.translate(imageBounds.left + settings.positionX * imageBounds.width(), imageBounds.top + settings.positionY * imageBounds.height())
        if (isHorizontallyFlipped != settings.isHorizontalFlipped) canvas.scale(-1f, 1f)
        canvas.drawBitmap(bitmap, null, RectF(-width / 2f, -height / 2f, width / 2f, height / 2f), paint)
        canvas.restore()
    }

    /** Saturation, then contrast around the middle grey, then brightness, then the colorize color. */
    private fun adjustments(): ColorMatrix {
        val matrix = ColorMatrix().apply { setSaturation(1f + settings.saturation) }
        val c = 1f + settings.contrast
        val shift = 128f * (1f - c) + 255f * settings.brightness
        matrix.postConcat(ColorMatrix(floatArrayOf(c, 0f, 0f, 0f, shift, 0f, c, 0f, 0f, shift, 0f, 0f, c, 0f, shift, 0f, 0f, 0f, 1f, 0f)))
        val colorize = settings.colorizeColor
        if (colorize != 0) {
            matrix.postConcat(ColorMatrix().apply { setScale(Color.red(colorize) / 255f, Color.green(colorize) / 255f, Color.blue(colorize) / 255f, 1f) })
        }
        return matrix
    }

    companion object {
        /** The size a sticker is decoded at; the layer scales it to its size on the image. */
        const val STICKER_SIZE = 1000
    }
}
