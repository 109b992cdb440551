// Stand-in for the photo editor SDK's text design row: absent from the tree.
package ly.img.android.pesdk.backend.text_design.model.row.base

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.max
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.drawTextAccurateInFrame
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words

/** Plain rows, rows with a mask image and rows with images beside their text share the base of all rows. */
typealias TextRowBase = TextRow
typealias TextImageRow = TextRow
typealias SimpleTextRow = TextRow
typealias TextRowPlain = TextRow

/**
 * One row of a text design: its words as elements in a frame of the row width, from 0,0; a design
 * draws each row in the row's own coordinates. The height is found while the elements are laid
 * out, on the first access of [elements].
 */
open class TextRow(val words: Words, width: Float, val attributes: TextAttributes) {
    /** The size of the row; layoutElements sets its height. */
    val sizeValue = SizeValue(width, 0f)

    /** The row height as a value holder, the same number as sizeValue.height. */
    val numberOfRows = RowHeight()

    inner class RowHeight {
        var value: Float
            get() = sizeValue.height
            set(value) {
                sizeValue.height = value
            }
    }

    /** Vertical offset of the row in its design. */
    var offset = 0f

    /** Room kept free around the content. */
    val insets: MultiRect = MultiRect.permanent()

    private val frameRect = MultiRect.permanent()

    /** The rect of the row, from 0,0 its width and height. */
    val frame: MultiRect
        get() = frameRect.also { it.set(0f, 0f, sizeValue.width, sizeValue.height) }

    /** Where the content goes: a pooled copy of the frame. */
    open val contentFrame: MultiRect
        get() = MultiRect.obtain(frame)

    /** Where the text goes: the content frame. */
    open val textFrame: MultiRect
        get() = contentFrame

    val elements: List<TextDesignElement> by lazy { layoutElements() }

    /** Lays the elements out now, so the row has its height. */
    fun prepare() {
        elements
    }

    /** One element of all words, in the text frame. */
    open fun createElements(): MutableList<TextDesignElement> =
        mutableListOf(TextDesignElement(words.joinToString(" "), textFrame, attributes.font))

    /**
     * The created elements; one of text without a height takes the rect of its text, and the row
     * grows to hold all of them.
     */
    open fun layoutElements(): List<TextDesignElement> {
        val list = createElements()
        var height = sizeValue.height
        for (element in list) {
            if (element.frame.height() <= 0f && element.text.isNotEmpty()) {
                val rect = measureElementRect(element, TEXT_SIZE)
                element.frame.set(rect)
                rect.recycle()
            }
            height = max(height, element.frame.bottom + insets.bottom)
        }
        sizeValue.height = height
        return list
    }

    /** The rect of the element's text: the element frame's width times the attributes' scale, at the height the text takes there. */
    open fun measureElementRect(element: TextDesignElement, fontSize: Float): MultiRect {
        val bounds = DrawableFont(element.font).measureBounds(element.text, fontSize)
        val frame = element.frame
        element.scale = if (bounds.width() > 0f) frame.width() * attributes.scale / bounds.width() else 0f
        return MultiRect.obtain().also {
            it.set(frame.left, frame.top, frame.left + bounds.width() * element.scale, frame.top + bounds.height() * element.scale)
        }
    }

    fun textRect(element: TextDesignElement, fontSize: Float): MultiRect = measureElementRect(element, fontSize)

    /** Draws the text, cuts it out of a mask image if the row has one, then draws its overlay. */
    open fun draw(canvas: Canvas) {
        val layer = canvas.saveLayer(null, null)
        drawElements(canvas)
        drawMaskedImage(canvas)
        canvas.restoreToCount(layer)
        drawOverlay(canvas)
    }

    open fun drawElements(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = attributes.color }
        for (element in elements) {
            if (element.text.isNotEmpty()) {
                paint.typeface = DrawableFont(element.font).typeface
                canvas.drawTextAccurateInFrame(element.text, paint, element.frame, true)
            }
        }
    }

    /** A row without a mask image has nothing to cut its text out of. */
    open fun drawMaskedImage(canvas: Canvas) = Unit

    /** A row without an image draws nothing over its text. */
    open fun drawOverlay(canvas: Canvas) = Unit

    companion object {
        /** The text size rows measure their text at. */
        const val TEXT_SIZE = 1000f
    }
}
