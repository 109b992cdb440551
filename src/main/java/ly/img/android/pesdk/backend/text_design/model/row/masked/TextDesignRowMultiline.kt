/*
 * Lays out and draws the first word group as one block of text, scaled to fit the row's inset
 * width. measureElementRect renders the text at size 1000 into a shared TextInBoundsDrawer, scales
 * its bounds by fit and places the resulting rect by centering or alignment. layoutElements stores
 * the resulting height in numberOfRows, and drawElements measures again before drawing, so the
 * drawer holds the current text, then scales the drawer's output into that rect.
 */
package ly.img.android.pesdk.backend.text_design.model.row.masked

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words
import kotlin.math.max
import kotlin.math.min

/**
 * This TextDesignRow will produce a single row over a given number of lines.
 * Use [multiline] boolean to get a block element.
 */
open class TextDesignRowMultiline(words: Words,
                                  fontSize: Float,
                                  attributes: TextAttributes,
                                  imageSource: ImageSource?,
                                  imageInsets: MultiRect,
                                  imageBounds: Rect? = null,
                                  color: Int,
                                  private var verticalOffset: Float = 0f,
                                  private var multiline: Boolean = false,
                                  private var fitScale: Float = 0.95f,
                                  private var minHeight: Float = 0f,
                                  private var centered: Boolean = false,
                                  private var lineSpacing: Float = 1f)
    : TextDesignRowMasked(words, fontSize, attributes, imageSource, imageInsets, imageBounds, color) {

    /**
     * Each measureElementRect call replaces the drawer's text and paint, so drawing uses whatever
     * the last measurement left in it.
     */
    private val textInBoundsDrawer by lazy {
        TextInBoundsDrawer().apply {
            scaleToFit = false
            centered = true
            lineSpacing = this@TextDesignRowMultiline.lineSpacing
        }
    }

    override fun layoutElements(): List<TextDesignElement> {
        val element = TextDesignElement(words[0], contentFrame, attributes.font)
        element.frame.copyFrom(measureElementRect(element, 1000f))
        // Not already measured or multiline
        if (multiline || this.numberOfRows.value <= 1) {
            // The height is written only for multiline rows or while the stored value is 1 or
            // less, so an existing single-line height is kept; insets of 10 and 10 around a 114
            // high element give 134.
            this.numberOfRows.value = (insets.top + element.frame.height() + insets.bottom)
        }
        this.numberOfRows.value = max(this.numberOfRows.value, minHeight)
        return listOf(element)
    }

    override fun drawElements(canvas: Canvas) {
        for (element in elements) {
            // Measuring first reloads this element's text into the shared drawer, so the bounds
            // read next belong to this element.
            val contentFrame = measureElementRect(element, 1000f)
            val contentInDrawerBounds = MultiRect.obtain()
            textInBoundsDrawer.getRectInBounds(contentInDrawerBounds)
            val elementScaleX = contentFrame.width() / contentInDrawerBounds.width()
            val elementScaleY = contentFrame.height() / contentInDrawerBounds.height()

            // The smaller ratio keeps the aspect ratio: a 200 by 100 target over 1000 by 400
            // drawer bounds gives 0.2 and 0.25, so 0.2 is used.
            val elementScale = min(elementScaleX, elementScaleY)

            // Save and restore keep the translate, scale, translate transform from affecting later
            // drawing on the canvas.
            canvas.save()
            canvas.translate(contentFrame.left, contentFrame.top)
            canvas.scale(elementScale, elementScale)
            canvas.translate(contentInDrawerBounds.left, contentInDrawerBounds.top)
            textInBoundsDrawer.draw(canvas)
            canvas.restore()
            contentInDrawerBounds.recycle()
        }
    }

    override fun measureElementRect(element: TextDesignElement, fontSize: Float): MultiRect {

        val targetContentFrame = MultiRect.obtain(frame)
        targetContentFrame.left += insets.left
        targetContentFrame.right -= insets.right

        // The fully inset rect gives the width to fit against and, for single-line rows, the
        // aspect ratio for the drawer.
        val tmpRowFrame = MultiRect.obtain(frame)
        tmpRowFrame.top += insets.top
        tmpRowFrame.left += insets.left

        tmpRowFrame.right -= insets.right
        tmpRowFrame.bottom -= insets.bottom

        val paint = TextPaint()
        paint.typeface = DrawableFont(element.font).typeface
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.textAlign = Paint.Align.LEFT
        paint.textAlign = attributes.alignment
        // Text is always rendered at 1000 and scaled down afterwards by fit, so the fontSize
        // argument is not read here.
        paint.textSize = 1000f
        paint.color = attributes.color
        textInBoundsDrawer.drawText(element.text, true, paint)

        // With a height of 1 or less, or for multiline rows, the drawer's aspect ratio is left
        // unchanged.
        if (tmpRowFrame.height() > 1 && !multiline) {
            textInBoundsDrawer.aspectRatio = tmpRowFrame.getAspectRatio().toFloat()
        }
        val objectRect = MultiRect.obtain()
        textInBoundsDrawer.getRectInBounds(objectRect)

        // With an inset width of 300, a 1000 wide rendering and the default fitScale 0.95, fit is
        // 0.285, and a 400 high rendering becomes 114 high.
        var fit = tmpRowFrame.width() / objectRect.width()
        fit *= fitScale
        tmpRowFrame.recycle()
        val drawElementSize = floatArrayOf(
                objectRect.width() * fit,
                objectRect.height() * fit,
                fit)
        objectRect.recycle()

        val requestedRowHeight = if (multiline) {
            insets.top + drawElementSize[1] + insets.bottom
        } else {
            drawElementSize[1]
        }

        // Every top computed below uses frame.height() only, not frame.top; centering also ignores
        // alignment.
        if (centered) {
            targetContentFrame.top = (frame.height() - requestedRowHeight) / 2 + insets.top
        } else {
            when (attributes.alignment) {
                Paint.Align.LEFT   -> {
                    // Left alignment sets the top to the frame height minus the requested height
                    // minus the top inset.
                    targetContentFrame.top = frame.height() - requestedRowHeight - insets.top
                }

                Paint.Align.CENTER -> {
                    // verticalOffset shifts the centered top by a fraction of the requested
                    // height, and left moves so the text is centered within the insets.
                    targetContentFrame.top = (frame.height() - requestedRowHeight) / 2f + verticalOffset * requestedRowHeight
                    targetContentFrame.left += (targetContentFrame.width() - drawElementSize[0]) / 2
                }

                Paint.Align.RIGHT  -> {
                    // Right alignment puts the text at the top inset and flush with the right
                    // inset edge.
                    targetContentFrame.top = insets.top
                    targetContentFrame.left = targetContentFrame.right - drawElementSize[0]
                }
                else               -> throw RuntimeException("Unsupported alignment mode")
            }
        }

        targetContentFrame.setWidthFromLeft(drawElementSize[0])
        targetContentFrame.setHeightFromTop(drawElementSize[1])

        return targetContentFrame
    }
}
