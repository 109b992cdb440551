/*
 * Draws a tinted background from up to four optional images, each placed in a strip along one edge
 * of the given size. The insets arrive relative to the width and are scaled to pixels. Each
 * strip's depth is that edge's inset times its own scale factor. The presets array holds four
 * ready-made configurations. One lazily created paint is reused on every draw call.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.Paint
import com.tracfone.simple.cloud.R
import ly.img.android.core.utils.random.PseudoRandom
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.drawImage
import ly.img.android.pesdk.backend.text_design.setTintColorFilter
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode

/**
 * Text design background that draws up to four images,
 * one along each edge of the background.
 *
 * @param topImage top image of the background
 * @param leftImage left image of the background
 * @param rightImage right image of the background
 * @param bottomImage bottom image of the background
 * @param verticalScale share of the top inset covered by the top image
 * @param horizontalScale share of the left inset covered by the left image
 * @param rightScale share of the right inset covered by the right image
 * @param bottomScale share of the bottom inset covered by the bottom image
 */
class TextDesignEqualWidthBackground(
        private val topImage: ImageSource? = null,
        private val leftImage: ImageSource? = null,
        private val rightImage: ImageSource? = null,
        private val bottomImage: ImageSource? = null,
        private val verticalScale: Float = 1f,
        private val horizontalScale: Float = 1f,
        private val rightScale: Float = 1f,
        private val bottomScale: Float = 1f
) : TextDesignBackground {

    /**
     * In each preset, only the images that are given get drawn; an omitted image stays null and
     * its scale is never read, as in the third preset, which draws only the top and bottom.
     */
    companion object {

        @JvmStatic
        val presets: Array<TextDesignEqualWidthBackground> = arrayOf(
                TextDesignEqualWidthBackground(
                        topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_1),
                        leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_2),
                        rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_2),
                        bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_3),
                        verticalScale = 0.8f,
                        horizontalScale = 0.6f,
                        rightScale = 0.6f,
                        bottomScale = 0.8f
                ),
                TextDesignEqualWidthBackground(
                        leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_1),
                        rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_1),
                        bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_2),
                        horizontalScale = 0.6f,
                        rightScale = 0.6f,
                        bottomScale = 0.6f
                ),
                TextDesignEqualWidthBackground(
                        topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background3_1),
                        bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background3_2),
                        verticalScale = 0.6f,
                        bottomScale = 0.6f
                ),
                TextDesignEqualWidthBackground(
                        topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_1),
                        leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_3),
                        rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_3),
                        bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_2),
                        verticalScale = 0.1f,
                        horizontalScale = 0.6f,
                        rightScale = 0.6f,
                        bottomScale = 0.6f
                )
        )
    }

    /**
     * Bitmap filtering smooths images drawn at a different size; the lazy initialiser takes no
     * lock, so first access is not guarded against concurrent calls.
     */
    private val paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas, size: SizeValue, relativeInsets: MultiRect, tintColor: Int, pseudoRandom: PseudoRandom) {
        // Works on a copy so the caller's relativeInsets is not changed by multiply. All four
        // sides are scaled by the width: an inset of 0.1 on a 500 by 200 size becomes 50 on every
        // side.
        val edgeInsets = MultiRect.obtainCopy(relativeInsets)
        edgeInsets.multiply(size.width)
        // Full area of the background with its origin at 0,0; every strip starts from these
        // bounds.
        val bounds = MultiRect.obtainFromFloats(0f, 0f, size.width, size.height)
        // The tint is set once, before any image is drawn, and applies to all four strips.
        paint.setTintColorFilter(tintColor)

        // A single pooled rect is reused; each branch first resets it to the full bounds, so one
        // strip never inherits another's trimming.
        val rect = MultiRect.obtain()

        topImage?.let {
            rect.also { it.set(bounds) }.apply {
                // Top strip spans the full width; with a top inset of 50 and verticalScale 0.8 it
                // runs from 0 down to 40.
                bottom = bounds.top + edgeInsets.top * verticalScale
            }
            canvas.drawImage(it, rect, paint, ImageDrawMode.CENTER)
        }
        leftImage?.let {
            rect.also { it.set(bounds) }.apply {
                // Left strip spans the full height; an inset of 50 with horizontalScale 0.6 makes
                // it 30 wide.
                right = bounds.left + edgeInsets.left * horizontalScale
            }

            canvas.drawImage(it, rect, paint, ImageDrawMode.CENTER)
        }
        rightImage?.let {
            rect.also { it.set(bounds) }.apply {
                // Measured inward from the right edge: width 500, inset 50 and rightScale 0.6 give
                // left = 470.
                left = bounds.right - edgeInsets.right * rightScale
            }
            canvas.drawImage(it, rect, paint, ImageDrawMode.CENTER)
        }
        // Strips are drawn top, left, right, then bottom, so where strips overlap at the corners,
        // the later ones paint over the earlier ones.
        bottomImage?.let {
            rect.also { it.set(bounds) }.apply {
                // Measured upward from the bottom edge: height 200, inset 50 and bottomScale 0.6
                // give top = 170.
                top = bounds.bottom - edgeInsets.bottom * bottomScale
            }
            canvas.drawImage(it, rect, paint, ImageDrawMode.CENTER)
        }


        // Returns the pooled copies obtained in this call.
        edgeInsets.recycle()
        rect.recycle()
    }
}
