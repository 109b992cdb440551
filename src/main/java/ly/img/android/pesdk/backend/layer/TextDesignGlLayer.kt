// Stand-in for the photo editor SDK's text design layer: absent from the tree.
package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.min
import ly.img.android.core.utils.random.PseudoRandom
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateCallback
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayout
import ly.img.android.pesdk.backend.text_design.setTintColorFilter

/**
 * Draws the layout of a text design layer over the image on the editor's overlay canvas (the GL
 * renderer is not rebuilt, so the design is not drawn into the exported image): white rows and
 * background tinted in the layer color, or cut out of a box of that color when inverted.
 */
class TextDesignGlLayer(
    stateHandler: StateHandler,
    private val settings: TextDesignLayerSettings
) : DesignGlLayer(stateHandler), StateCallback {
    private var layout: TextDesignLayout? = null
    private val imageBounds = Rect()

    init {
        setEnabled(true)
    }

    override fun initialize(): Boolean = true

    override fun isReady(): Boolean = layout != null

    /** Takes the image rect and lays the design out. */
    override fun setBounds(bounds: Rect) {
        imageBounds.set(bounds)
        relayout()
    }

    override fun onStateChanged(event: String?) {
        if (event == "TextDesignLayerSettings.CONFIG") relayout()
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.addCallback(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeCallback(this)
    }

    private fun relayout() {
        val design = settings.textDesign ?: return
        design.bindAssetConfig(stateHandler[AssetConfig::class.java])
        design.setSeed(settings.seed)
        layout = design.layoutText(settings.text, DESIGN_WIDTH)
        notifyStateChanged()
    }

    override fun draw(canvas: Canvas) {
        val layout = layout ?: return
        if (imageBounds.isEmpty) return
        val size = layout.measure()
        val width = settings.relativeWidth * min(imageBounds.width(), imageBounds.height())
        val transformation = editorShowState.computeCanvasTransformation()
        canvas.save()
        canvas.concat(transformation)
        transformation.recycle()
        canvas.translate(imageBounds.left + settings.positionX * imageBounds.width(), imageBounds.top + settings.positionY * imageBounds.height())
        if (isHorizontallyFlipped) canvas.scale(-1f, 1f)
        canvas.scale(width / DESIGN_WIDTH, width / DESIGN_WIDTH)
        canvas.translate(-size.width / 2f, -size.height / 2f)

        val box = RectF(0f, 0f, size.width, size.height)
        val tinted = canvas.saveLayer(box, Paint().also { it.setTintColorFilter(settings.color) })
        if (settings.isInverted) {
            canvas.drawColor(Color.WHITE)
            canvas.saveLayer(box, Paint().also { it.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) })
        }
        layout.background?.draw(canvas, size, layout.relativeInsets, Color.WHITE, PseudoRandom(settings.seed))
        val left = layout.relativeInsets.left * size.width
        var top = layout.relativeInsets.top * size.width
        for (row in layout.rows) {
            canvas.save()
            canvas.translate(left, top + row.offset * row.sizeValue.height)
            row.draw(canvas)
            canvas.restore()
            top += row.sizeValue.height + layout.lineSpacing * size.width
        }
        canvas.restoreToCount(tinted)
        canvas.restore()
    }

    companion object {
        /** The width a design is laid out at; the layer scales it to its size on the image. */
        const val DESIGN_WIDTH = 1000f
    }
}
