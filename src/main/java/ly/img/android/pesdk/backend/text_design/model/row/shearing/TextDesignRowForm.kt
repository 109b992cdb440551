/*
 * Draws one of six simple filled shapes in place of text, in the row's frame and the paint's
 * color. The constructor stores layoutSize as the row's height value along with the offset, and
 * layoutElements gives one empty element so the row still takes part in layout. drawElements picks
 * the shape from formType and splits the frame into bars or bands, using temporary MultiRect
 * objects that are recycled after drawing.
 */
package ly.img.android.pesdk.backend.text_design.model.row.shearing

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * This is a special non text row that draws simple forms for the text_design model.
 *
 */
class TextDesignRowForm(fontSize: Float,
                        layoutSize: Float,
                        offset: Float,
                        private var formType: FormType)
    : TextRow(Words(), fontSize, TextAttributes.DEFAULT) {
    enum class FormType {
        rect,
        doubleRect,
        doubleRectFirstPunctuated,
        doubleRectSecondPunctuated,
        longLine,
        longAndShortLine
    }

    /**
     * Created on first use, so the color is read from attributes once; later changes to
     * attributes.color do not reach this paint.
     */
    val paint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            color = attributes.color
            style = Paint.Style.FILL
        }
    }

    init {
        numberOfRows.value = layoutSize
        this.offset = offset
    }


    /**
     * Circles have a radius of half the frame height and centers four radii apart, leaving a
     * one-circle gap; a frame 100 wide and 10 high gets centers at 5, 25, 45, 65 and 85 from its
     * left edge.
     */
    private fun drawDottedLine(frame: MultiRect, canvas: Canvas) {
        val radius = frame.height() / 2f
        var i: Float = frame.left + radius
        val end: Float = frame.right - radius
        val y: Float = frame.centerY()
        while (i < end) {
            canvas.drawCircle(i, y, radius, paint)
            i += radius * 4
        }
    }

    override fun layoutElements(): List<TextDesignElement> {
        return listOf(TextDesignElement("", contentFrame, attributes.font))
    }

    override fun drawElements(canvas: Canvas) {
        // Only the bar-based shapes assign columnHeight; rect fills the whole frame.
        val columnHeight: Float
        when (formType) {
            FormType.longLine                   -> {
                // The bar covers the top half of the frame, and a corner radius of half its height
                // gives it round ends.
                columnHeight = frame.height() / 2f
                val bar = MultiRect.obtain().also {
                    it.top = frame.top
                    it.left = frame.left
                    it.right = it.left + frame.width()
                    it.bottom = it.top + columnHeight
                }
                canvas.drawRoundRect(bar, bar.height() / 2f, bar.height() / 2f, paint)
                bar.recycle()
            }
            FormType.longAndShortLine           -> {
                // The long bar fills the second fifth; the short bar is three quarters of a fifth
                // high, sits on the bottom edge and spans the middle half of the width, so a 100
                // high frame gets bars from 20 to 40 and 85 to 100 below the top.
                columnHeight = frame.height() / 5f
                val margin: Float = columnHeight * .75f
                val bar = MultiRect.obtain().also {
                    it.top = frame.top + columnHeight
                    it.left = frame.left
                    it.right = it.left + frame.width()
                    it.bottom = it.top + columnHeight
                }
                val smallBar = MultiRect.obtain().also {
                    it.top = frame.bottom - margin

                    it.left = frame.centerX() - frame.width() / 4f
                    it.right = frame.centerX() + frame.width() / 4f
                    it.bottom = it.top + margin
                }
                canvas.drawRoundRect(bar, bar.height() / 2f, bar.height() / 2f, paint)
                canvas.drawRoundRect(smallBar, smallBar.height() / 2f, smallBar.height() / 2f, paint)
                bar.recycle()
                smallBar.recycle()
            }
            FormType.rect                       -> {
                canvas.drawRect(frame, paint)
            }
            FormType.doubleRectSecondPunctuated,
            FormType.doubleRectFirstPunctuated,
            FormType.doubleRect                 -> {
                // The double variants use the top and bottom thirds, leaving the middle third
                // empty; a punctuated variant draws one band as a dotted line.
                columnHeight = frame.height() / 3f
                val top = MultiRect.obtain().also {
                    it.top = frame.top
                    it.left = frame.left
                    it.right = it.left + frame.width()
                    it.bottom = it.top + columnHeight
                }
                val bottom = MultiRect.obtain().also {
                    it.top = frame.top + 2f * columnHeight
                    it.left = frame.left
                    it.right = it.left + frame.width()
                    it.bottom = it.top + columnHeight
                }
                // The outer branch admits only these three values, so the else case cannot be
                // reached.
                when (formType) {
                    FormType.doubleRect                 -> {
                        canvas.drawRect(top, paint)
                        canvas.drawRect(bottom, paint)
                    }
                    FormType.doubleRectFirstPunctuated  -> {
                        drawDottedLine(top, canvas)
                        canvas.drawRect(bottom, paint)
                    }
                    FormType.doubleRectSecondPunctuated -> {
                        canvas.drawRect(top, paint)
                        drawDottedLine(bottom, canvas)
                    }
                    else                                -> throw RuntimeException()
                }
                top.recycle()
                bottom.recycle()
            }
        }
    }
}
