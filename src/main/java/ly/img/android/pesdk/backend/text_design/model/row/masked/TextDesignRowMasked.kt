package ly.img.android.pesdk.backend.text_design.model.row.masked

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.drawImage
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRowBase
import ly.img.android.pesdk.backend.text_design.setTintColorFilter
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode

/**
 * A text design row that draws an image around its text, used as a mask.
 *
 * @param words              The content of this row.
 * @param fontSize           The font size.
 * @param attributes         General text attributes.
 * @param imageSource        The source which provides the rendered images to put a mask around.
 * @param imageInsets        Insets around the text which the mask is inset.
 * @param imageBounds        A custom rect to calculate the mask scale factor.
 * @param color              The tint color of the mask image.
 */
open class TextDesignRowMasked(words: Words,
                               fontSize: Float,
                               attributes: TextAttributes,
                               private val imageSource: ImageSource?,
                               imageInsets: MultiRect,
                               private val imageBounds: Rect?,
                               var color: Int)
    : TextRowBase(words, fontSize, attributes) {
    /**
     * TextDesignRows with mask can not be seen because the text was inverse-masked.
     * Set this field to true to force the view of that mask.
     */
    var forceVisible = false
    /**
     * Set to true to automatically find the proper color for the text.
     */
    var autoColor = false
    /**
     * Set to true to cut the text out of the mask image.
     */
    var masked = false

    /**
     * True if the row is drawn masked, which is the case if [masked] or [forceVisible] is true.
     */
    val isMasked: Boolean
        get() = masked || forceVisible

    /**
     * This calculates the rect inside the [TextDesignRowMasked.frame] which should be used to place the content.
     */
    override val contentFrame: MultiRect
        get() {
            // A pooled copy of frame is shrunk by the insets on every side, so frame itself stays
            // unchanged. For example, a frame spanning 0..100 with left inset 10 and right inset 5
            // gives 10..95.
            return MultiRect.obtain(frame).apply {
                top += insets.top
                left += insets.left

                right -= insets.right
                bottom -= insets.bottom
            }
        }

    /**
     * Every masked row starts with autoColor and masked switched on, so a caller has to turn them
     * off explicitly.
     */
    init {
        insets.copyFrom(imageInsets)
        autoColor = true
        masked = true
    }

    override fun drawMaskedImage(canvas: Canvas) {
        if (isMasked or forceVisible) {
            imageSource?.also { source ->
                val paint = Paint().also {
                    it.isAntiAlias = true
                    it.isFilterBitmap = true
                    it.setTintColorFilter(color)
                    // SRC_OUT keeps image pixels only where the canvas is still empty, so text
                    // drawn before this call is cut out of the image.
                    it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                }

                canvas.drawImage(source, frame, paint, ImageDrawMode.FIT, imageBounds)
            }
        }
    }

    override fun measureElementRect(element: TextDesignElement, fontSize: Float): MultiRect {
        val contentFrame: MultiRect = MultiRect.obtain(super.measureElementRect(element, fontSize))
        // When masked, the element sits higher than the base measurement by the top inset.
        if (isMasked) {
            contentFrame.offset(0f, -insets.top)
        }

        return contentFrame
    }

    override fun drawOverlay(canvas: Canvas) {
        // Auto color applies only to unmasked rows. Text turns black only on a pure white tint
        // (255 + 255 + 255 = 765). Any other tint gives white, for example yellow sums to 510.
        if (autoColor && !isMasked) {
            val colorRGB = Color.red(color) + Color.green(color) + Color.blue(color)

            // Checks if the color value is 765 because that is the max value from three RGB color channels
            attributes.color = if (colorRGB == 765) {
                Color.BLACK
            } else {
                Color.WHITE
            }
        }

        // Masked rows already drew their image in drawMaskedImage. Only unmasked rows with an
        // image draw it here, tinted and with no transfer mode, over the text.
        if (isMasked or forceVisible || imageSource == null) {
            return
        }

        val paint = Paint().also {
            it.isAntiAlias = true
            it.isFilterBitmap = true
            it.setTintColorFilter(color)
        } // TODO paint dispose loop save this out of cycle maybe
        canvas.drawImage(imageSource, frame, paint, ImageDrawMode.FIT, imageBounds)
    }
}
