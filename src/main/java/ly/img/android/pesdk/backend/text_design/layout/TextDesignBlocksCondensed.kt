/*
 * A text design that draws one font at random per layout and uses it for every row. Every row is
 * built as a plain row whatever mask type is requested, so the inherited row logic only decides
 * how words are grouped and sized.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayout
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRowPlain
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignBlocksCondensed : TextDesignBlocks {
    /**
     * The mask type is ignored, so no masked row is ever produced by this design.
     */
    override fun createRowWithMask(words: Words, type: TextDesignBlocks.TextMaskType, rowHeight: Float, attributes: TextAttributes): TextRow {
        return TextRowPlain(words, rowHeight, attributes)
    }

    /**
     * Holds the font for the current layout; it stays the default font until the first layoutText
     * call replaces it.
     */
    private var currentFont: FontAsset = FontAsset.defaultFont

    @Suppress("UNUSED")
    constructor() : super(IDENTIFIER, FONTS)

    constructor(parcel: Parcel) : super(parcel)

    override fun pickFont(index: Int, words: Words): FontAsset {
        return currentFont
    }

    override fun layoutText(text: String, sheetWidth: Float): TextDesignLayout {
        // Draws the next random font before delegating, so every pickFont call made during this
        // layout returns the same font.
        currentFont = randomFonts.next()
        return super.layoutText(text, sheetWidth)
    }

    companion object {

        const val IDENTIFIER: String = "imgly_text_design_blocks_condensed"

        private val FONTS: List<String> = listOf("imgly_font_ostrich_sans_heavy",
                "imgly_font_ostrich_sans_bold",
                "imgly_font_ostrich_sans_black")

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocksCondensed> = object : Parcelable.Creator<TextDesignBlocksCondensed> {
            override fun createFromParcel(source: Parcel): TextDesignBlocksCondensed = TextDesignBlocksCondensed(source)
            override fun newArray(size: Int): Array<TextDesignBlocksCondensed?> = arrayOfNulls(size)
        }
    }
}
