/*
 * Groups a text design's lines, rows, relative insets, line spacing, optional background and
 * scale, and computes the overall size from them.
 */
package ly.img.android.pesdk.backend.text_design.model

import android.graphics.RectF
import java.util.ArrayList
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.type.Words

class TextDesignLayout(
        val text: String,
        val lines: ArrayList<Words>,
        val relativeInsets: MultiRect,
        var lineSpacing: Float,
        val rows: List<ly.img.android.pesdk.backend.text_design.model.row.base.TextRow>,
        var background: ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground?,
        val scale: Float
) {
    /**
     * Height adds the row heights, (rows - 1) gaps of lineSpacing * scale, and the top and bottom
     * insets times scale; width is scale itself. For example, three rows of 10, spacing 0.02,
     * scale 100 and insets 0.1 give 30 + 4 + 20 = 54.
     */
    fun measure(): SizeValue {
        val linesHeight = rows.fold(0f, { acc, row -> acc + row.sizeValue.height })
        val height = rows.size.dec().toFloat() * lineSpacing * scale + linesHeight

        val scaledRelativeInsets = RectF(
                relativeInsets.left * scale,
                relativeInsets.top * scale,
                relativeInsets.right * scale,
                relativeInsets.bottom * scale
        )

        return SizeValue(scale, scaledRelativeInsets.top + scaledRelativeInsets.bottom + height)
    }
}
