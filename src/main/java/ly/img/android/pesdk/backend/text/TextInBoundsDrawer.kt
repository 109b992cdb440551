// Stand-in for the photo editor SDK's text-in-bounds drawer: absent from the tree.
package ly.img.android.pesdk.backend.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Lays a text out in lines at its paint's size and draws it from 0,0. With an aspect ratio set,
 * the lines are broken at the width that gives the text block about that width to height ratio.
 */
class TextInBoundsDrawer {
    /** Whether the caller leaves the scaling to the drawer; this drawer draws at the text size, callers scale the canvas. */
    var scaleToFit = true
    /** Whether the lines are centred, else aligned by the paint. */
    var centered = false
    /** Line height as a multiple of the font's. */
    var lineSpacing = 1f
        set(value) {
            field = value
            layout = null
        }
    /** Width to height ratio wanted for the text block; 0 or less for the text's own line breaks. */
    var aspectRatio = 0f
        set(value) {
            field = value
            layout = null
        }

    private var text = ""
    private var paint = TextPaint()
    private var layout: StaticLayout? = null

    /** Takes the text and its paint; [breakLines] lets long text wrap into several lines. */
    fun drawText(text: String, breakLines: Boolean, paint: Paint) {
        this.text = if (breakLines) text else text.replace('\n', ' ')
        this.paint = TextPaint(paint)
        layout = null
    }

    private fun obtainLayout(): StaticLayout = layout ?: run {
        val singleLine = text.split('\n').maxOfOrNull { paint.measureText(it) } ?: 0f
        val lineHeight = paint.fontMetrics.let { it.descent - it.ascent }
        val width = if (aspectRatio > 0f) min(singleLine, sqrt(aspectRatio * singleLine * lineHeight)) else singleLine
        val alignment = when {
            centered || paint.textAlign == Paint.Align.CENTER -> Layout.Alignment.ALIGN_CENTER
            paint.textAlign == Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        val layoutPaint = TextPaint(paint).also { it.textAlign = Paint.Align.LEFT }
        StaticLayout.Builder.obtain(text, 0, text.length, layoutPaint, ceil(width).toInt().coerceAtLeast(1))
            .setAlignment(alignment)
            .setLineSpacing(0f, lineSpacing)
            .build()
            .also { layout = it }
    }

    /** The rect the text block takes, from 0,0. */
    fun getRectInBounds(out: RectF) {
        val layout = obtainLayout()
        out.set(0f, 0f, layout.width.toFloat(), layout.height.toFloat())
    }

    fun draw(canvas: Canvas) {
        obtainLayout().draw(canvas)
    }
}
