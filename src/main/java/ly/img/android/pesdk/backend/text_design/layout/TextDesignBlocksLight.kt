/*
 * A text design that renders every row plain and frames the text rows with two line forms. A thin
 * long line goes above and a thicker long-and-short line goes below. Both forms are sized from the
 * row height and prepared before they are added to the list.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRowPlain
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignBlocksLight : TextDesignBlocks {

    @Suppress("UNUSED")
    constructor() : super(IDENTIFIER, FONTS)

    constructor(parcel: Parcel) : super(parcel)

    override fun createRowsWithDecorations(lines: ArrayList<Words>, rowHeight: Float): List<TextRow> {
        val textRows = super.createRowsWithDecorations(lines, rowHeight)
        // The top form is 3.2 percent of the row height, so a row height of 100 gives a line
        // height of 3.2.
        val topImage = TextDesignRowForm(rowHeight, rowHeight * 0.032f, 0f, TextDesignRowForm.FormType.longLine)
        topImage.prepare()
        // The bottom form is 8 percent of the row height, so 100 gives 8, two and a half times the
        // top line.
        val bottomImage = TextDesignRowForm(rowHeight, rowHeight * 0.08f, 0f, TextDesignRowForm.FormType.longAndShortLine)
        bottomImage.prepare()
        (textRows as ArrayList<TextRow>).add(0, topImage)
        textRows.add(bottomImage)

        return textRows
    }

    /**
     * The mask type is ignored, so every text row is a plain row.
     */
    override fun createRowWithMask(words: Words, type: TextDesignBlocks.TextMaskType, rowHeight: Float, attributes: TextAttributes): TextRow {
        return TextRowPlain(words, rowHeight, attributes)
    }

    companion object {

        private val FONTS: List<String> = listOf("imgly_font_sue_ellen_francisco")
        const val IDENTIFIER: String = "imgly_text_design_blocks_light"

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocksLight> = object : Parcelable.Creator<TextDesignBlocksLight> {
            override fun createFromParcel(source: Parcel): TextDesignBlocksLight = TextDesignBlocksLight(source)
            override fun newArray(size: Int): Array<TextDesignBlocksLight?> = arrayOfNulls(size)
        }
    }
}
