/*
 * Draws a decorative image as a text-free row of fixed height, tinted with the row's text color.
 * It reports one element with empty text covering the text frame, and draws the image into that
 * frame, centered or fitted. The companion holds ready image sources for bundled drawable assets.
 */
package ly.img.android.pesdk.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint

import com.tracfone.simple.cloud.R

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.drawImage
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.setTintColorFilter
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode

/**
 * Takes no words and default attributes, so only the image, width, height and centered flag shape
 * the row.
 */
open class TextDesignRowDecorative(
    width: Float,
    height: Float,
    private val image: ImageSource,
    private val centered: Boolean
) : TextRow(Words(), width, TextAttributes.DEFAULT) {

    init {
        // Height is fixed here rather than derived from a text layout.
        sizeValue.height = height
    }

    override fun createElements(): MutableList<TextDesignElement> {
        return MutableList(1) {
            // The element's rectangle is built from textFrame, with empty text since there are no
            // words.
            val rect = MultiRect.obtain(textFrame)
            TextDesignElement("", rect, attributes.font)
        }
    }

    override fun draw(canvas: Canvas) {
        val imageElements = textFrame

        val drawPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            // The tint uses attributes.color, which comes from TextAttributes.DEFAULT.
            setTintColorFilter(attributes.color)
        }

        canvas.drawImage(
            image,
            imageElements,
            drawPaint, if (centered) ImageDrawMode.CENTER else ImageDrawMode.FIT
        )
    }

    companion object {
        @JvmField
        val decorative01 =
            ImageSource.create(R.drawable.imgly_text_design_asset_decorative_01)
        @JvmField
        val decorative02 =
            ImageSource.create(R.drawable.imgly_text_design_asset_decorative_02)
        @JvmField
        val decorative05 =
            ImageSource.create(R.drawable.imgly_text_design_asset_decorative_05)
        @JvmField
        val decorative06 =
            ImageSource.create(R.drawable.imgly_text_design_asset_decorative_06)

        @JvmField
        val celebrate03 =
            ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_03)
        @JvmField
        val celebrate04 =
            ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_04)
        @JvmField
        val celebrate05 =
            ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_05)
    }
}
