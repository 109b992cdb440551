/*
 * Lays out a text row with images beside the text: one image on the left or right, or images on
 * both sides when a right image is given. computeImageLayout sizes the images so that they and the
 * first word share one height and fill the frame width. textFrame shrinks the text area by that
 * width, and createElements appends image elements after the text elements. draw renders the first
 * element as text, then the left image into the second element and the right image into the third,
 * after moving it to the text's right edge.
 */
package ly.img.android.pesdk.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.drawImage
import ly.img.android.pesdk.backend.text_design.drawTextAccurateInFrame
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextImageRow
import ly.img.android.pesdk.backend.text_design.setTintColorFilter
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode

open class TextDesignRowImage(
    words: Words,
    width: Float,
    attributes: TextAttributes,
    private val leftImage: ImageSource? = null,
    private val rightImage: ImageSource? = null,
    private val imagePosition: ImagePosition = ImagePosition.left
) : TextImageRow(words, width, attributes) {

    override fun createElements(): MutableList<TextDesignElement> {
        // Text elements come first, so draw can take index 0 as text and index 1 as the first
        // image.
        val textElements = super.createElements()

        // Image rectangle starts at the row's top-left, sized by computeImageLayout.
        val imageRect = MultiRect.obtain().apply {
            top = frame.top
            left = frame.left
            right = left + computeImageLayout().width
            bottom = top + computeImageLayout().height
        }

        // A single image positioned right is moved past the text width.
        if (rightImage == null && imagePosition == ImagePosition.right) {
            imageRect.left = imageRect.left + textFrame.width()
        }

        textElements.add(TextDesignElement("stickerClock", imageRect, attributes.font))

        // With two images, a copy is added as the third element; draw later moves it to the text's
        // right edge.
        if (rightImage != null) {
            textElements.firstOrNull()?.let { textElement ->
                val imageRect = MultiRect.obtain(imageRect).apply {
                    val textFrame = textElement.frame
                    val newWidth = textFrame.width()
                    // offset shifts relative to the current position: x by text width minus image
                    // width, and y by the rectangle's own top.
                    offset(newWidth - width(), top)
                }
                textElements.add(TextDesignElement("stickerClock", imageRect, attributes.font))
            }
        }

        return textElements
    }

    /**
     * Narrows the inherited text frame by the image width on the left, or on both sides when a
     * right image exists; a lone image positioned right leaves the frame as is.
     */
    override val textFrame: MultiRect
        get() {
            val innerTextParts = super.textFrame
            return MultiRect.obtain(innerTextParts).apply {
                val computeSize = computeImageLayout()

                if (rightImage == null) {
                    if (imagePosition == ImagePosition.left) {
                        left += computeSize.width
                    }
                } else {
                    left += computeSize.width
                    right -= computeSize.width
                }
            }
        }

    override fun draw(canvas: Canvas) {
        // Relies on the order from createElements: text element first, then the image element.
        val wordElements = elements[0]
        val imageElements = elements[1]
        canvas.save()
        // DRAW TEXT
        run {
            wordElements.text.apply {

                val font = DrawableFont(wordElements.font)

                val textPaint = TextPaint().apply {
                    typeface = font.typeface()
                    isAntiAlias = true
                    isFilterBitmap = true
                    textAlign = Paint.Align.LEFT
                    // The alignment from attributes replaces the LEFT set just above.
                    textAlign = attributes.alignment
                    // Size 1000 matches the unit passed to textRect and used for the layouts in
                    // computeImageLayout.
                    textSize = 1000f
                    color = attributes.color
                }

                canvas.drawTextAccurateInFrame(
                    this,
                    textPaint,
                    textRect(wordElements, 1000f),
                    true
                )
            }
        }
        canvas.restore()

        // DRAW IMAGES
        val drawPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            setTintColorFilter(attributes.color)
        }

        // The second element is drawn with leftImage even when positioned right, since no other
        // image fills that slot.
        leftImage?.let {
            val imageRect = MultiRect.obtain(imageElements.frame)
            canvas.drawImage(
                leftImage,
                imageRect,
                drawPaint,
                ImageDrawMode.FIT
            )
            imageRect.recycle()
        }

        // A third element exists only when a right image was set.
        if (elements.size > 2) {
            val imageElements = elements[2].frame

            // offsetTo changes that element's own frame in place, aligning it to the text's right
            // edge on each draw.
            imageElements.offsetTo(elements[0].frame.right, imageElements.top)

            rightImage?.let {
                val imageRect = MultiRect.obtain(imageElements)
                canvas.drawImage(
                    rightImage,
                    imageRect,
                    drawPaint,
                    ImageDrawMode.FIT
                )
                imageRect.recycle()
            }
        }
    }


    /**
     * Solves for one height H at which imageCount images, each with leftImage's aspect ratio, plus
     * the first word fill frame.width(): H = width*imgH*wordH / (count*imgW*wordH + wordW*imgH).
     * Example: a 100x100 image, a 3000x1000 word, one image and width 400 give H = 100 and image
     * width 100, leaving 300 for the word. The size of rightImage is never read.
     */
    fun computeImageLayout(): SizeValue {

        // Without a left image the size is ImageSize.EMPTY.
        val size = leftImage?.size ?: ImageSize.EMPTY

        words.joined(1).firstOrNull()?.let { firstWord ->
            val migratedWordFrames = DrawableFont(attributes.font).layout(firstWord, 1000f)

            val imageCount = if (rightImage != null) {
                2
            } else {
                1
            }

            val sideSpaces = frame.width()
            val imageAspect = size.width.toFloat() * imageCount.toFloat() * migratedWordFrames.height()
            val totalAspect = migratedWordFrames.width() * size.height + imageAspect

            val widthLimit = imageAspect * sideSpaces / totalAspect

            val heightLimit =
                size.height * migratedWordFrames.height() * sideSpaces / totalAspect

            var rowSpace = floatArrayOf(
                widthLimit,
                heightLimit,
                sideSpaces - widthLimit,
                heightLimit
            )

            // Width per image, since widthLimit covers all images together.
            return SizeValue(rowSpace[0] / imageCount, rowSpace[1])
        } ?: return SizeValue(size)
    }

    enum class ImagePosition {
        left,
        right
    }
}
