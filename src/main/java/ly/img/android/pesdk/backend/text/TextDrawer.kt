// Stand-in for the photo editor SDK's text drawer: absent from the tree.
package ly.img.android.pesdk.backend.text

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.ceil
import kotlin.math.min
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Lays out a text in a box of a given width, in layout units where the text size is [TEXT_SIZE].
 * Changes take effect on applyChanges. The layer renders from other threads through workerSafe(),
 * a copy that takes the drawer's state on sync().
 */
class TextDrawer {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).also { it.textSize = TEXT_SIZE }
    private var text = ""
    private var boxWidth = 0
    private var useLayoutCache = true
    private var layout: StaticLayout? = null
    private val workerSafe = WorkerSafe(this)

    fun textPaint(): TextPaint = paint

    fun text(): String = text

    fun textSize(): Float = paint.textSize

    fun setUseLayoutCache(useLayoutCache: Boolean) {
        this.useLayoutCache = useLayoutCache
    }

    /** Takes the text and the typeface, alignment and color of [paint]. */
    @Synchronized
    fun setText(text: String, useLayoutCache: Boolean, paint: Paint) {
        this.paint.typeface = paint.typeface
        this.paint.textAlign = paint.textAlign
        this.paint.color = paint.color
        updateText(text, useLayoutCache)
    }

    @Synchronized
    fun updateText(text: String, useLayoutCache: Boolean) {
        this.text = text
        this.useLayoutCache = useLayoutCache
        layout = null
    }

    @Synchronized
    fun setBoxWidth(width: Int) {
        if (width != boxWidth) {
            boxWidth = width
            layout = null
        }
    }

    /** The width the text takes, its widest line but at most [maxWidth]; it becomes the box width. */
    @Synchronized
    fun calculateWidth(maxWidth: Int): Float {
        val widest = text.split('\n').maxOfOrNull { paint.measureText(it) } ?: 0f
        setBoxWidth(ceil(min(widest, maxWidth.toFloat())).toInt().coerceAtLeast(1))
        return boxWidth.toFloat()
    }

    /** Lays the text out again with the current settings. */
    @Synchronized
    fun applyChanges() {
        if (layout == null || !useLayoutCache) {
            layout = createLayout(text, TextPaint(paint).also { it.textAlign = Paint.Align.LEFT }, boxWidth, paint.textAlign)
        }
    }

    /** The box of the laid out text: from 0,0 the box width and the text height. */
    @Synchronized
    fun fillBoundingBox(bounds: MultiRect) {
        applyChanges()
        bounds.set(0f, 0f, boxWidth.toFloat(), layout?.height?.toFloat() ?: 0f)
    }

    /** A copy of a drawer's text, paint and box for drawing on another thread. */
    class WorkerSafe internal constructor(private val source: TextDrawer) {
        private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        private var boxWidth = 0
        private var layout: StaticLayout? = null

        /** Takes the current state of the drawer. */
        fun sync() {
            synchronized(source) {
                paint.set(source.paint)
                // The layout aligns the lines itself, so the paint draws each line from its start.
                val align = paint.textAlign
                paint.textAlign = Paint.Align.LEFT
                boxWidth = source.boxWidth
                layout = createLayout(source.text, paint, boxWidth, align)
            }
        }

        fun textPaint(): TextPaint = paint

        fun fillBoundingBox(bounds: MultiRect) {
            bounds.set(0f, 0f, boxWidth.toFloat(), layout?.height?.toFloat() ?: 0f)
        }

        fun obtainBounds(): MultiRect = MultiRect.obtain().also { fillBoundingBox(it) }

        /** Draws the text at 0,0 with the current paint; [blurred] draws it softened, as for a shadow. */
        fun draw(canvas: Canvas, blurred: Boolean) {
            val layout = layout ?: return
            paint.maskFilter = if (blurred) BlurMaskFilter(paint.textSize / 10, BlurMaskFilter.Blur.NORMAL) else null
            layout.draw(canvas)
            paint.maskFilter = null
        }
    }

    fun workerSafe(): WorkerSafe = workerSafe

    companion object {
        /** The text size in layout units. */
        const val TEXT_SIZE = 1000f

        private fun createLayout(text: String, paint: TextPaint, boxWidth: Int, align: Paint.Align): StaticLayout {
            val alignment = when (align) {
                Paint.Align.CENTER -> Layout.Alignment.ALIGN_CENTER
                Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_NORMAL
            }
            return StaticLayout.Builder.obtain(text, 0, text.length, paint, boxWidth.coerceAtLeast(1))
                .setAlignment(alignment)
                .build()
        }
    }
}
