/*
 * A text design that lays words out as plain rows whose span grows with their character count, at
 * 70 percent of the inherited row height. Fonts cycle by row index between two fonts, and two font
 * ids get their words lowercased first. The line spacing is reset before each layout, and the
 * bounds are zeroed in every constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import kotlin.math.max

import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayout
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRowPlain
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignBlocksCelebrate : TextDesignBlocks {

    @Suppress("UNUSED")
    constructor() : this(IDENTIFIER, FONTS, BANDEROLES)

    constructor(parcel: Parcel) : super(parcel) {
        // Zeroes the bounds the same way as the other constructor, so an instance built from a
        // parcel and one built directly both start with empty bounds.
        bounds.set(0f, 0f, 0f, 0f)
    }

    constructor(identifier: String, fonts: List<String>, banderoles: List<TextDesignBanderole>) : super(identifier, fonts, banderoles) {
        bounds.set(0f, 0f, 0f, 0f)
    }

    override fun getRowSpan(words: Words): Int {
        // Integer division gives one row per five characters, clamped to at least one. For
        // example, 12 characters gives 2 and 3 characters gives 0, which is raised to 1.
        return max(words.countNumberOfCharacters() / 5, 1)
    }

    override fun getRowHeight(words: Words): Int {
        // Scales the base height to 70 percent and truncates: a base of 10 gives 7, and a base of
        // 1 gives 0, which is raised to 1.
        return max((super.getRowHeight(words) * 0.7f).toInt(), 1)
    }

    override fun createRow(words: Words, rowIndex: Int, rowHeight: Float, attributes: TextAttributes): TextRow {
        var row: TextRow

        // Only these two font ids get a lowercase copy of the words; every other font uses the
        // words as passed.
        val usedWords = when (attributes.font.versionedId) {
            "imgly_font_handycheera_regular", "imgly_font_amberlight" -> words.copyInLowerCase()
            else -> words
        }

        row = TextRowPlain(usedWords, rowHeight, attributes)

        return row
    }

    override fun pickFont(index: Int, words: Words): FontAsset {
        // The words are ignored and the font cycles by index: with two fonts, index 3 gives 3 % 2
        // = 1, the second font.
        return fontAssets[index % fontAssets.size]
    }

    override fun layoutText(text: String, sheetWidth: Float): TextDesignLayout {
        // Set on every call before delegating, so each layout uses this spacing whatever was
        // stored before.
        this.lineSpacing = 1f / 30f
        return super.layoutText(text, sheetWidth)
    }

    companion object {

        fun getBanderoles(): List<TextDesignBanderole> {
            return BANDEROLES
        }

        const val IDENTIFIER: String = "imgly_text_design_celebrate"
        private val FONTS: List<String> = listOf("imgly_font_handycheera_regular",
                "imgly_font_rasa_regular")
        private val BANDEROLES: List<TextDesignBanderole> = listOf(
                TextDesignBanderole.CELEBRATE_01_BANDEROLE,
                TextDesignBanderole.CELEBRATE_02_BANDEROLE)

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocksCelebrate> = object : Parcelable.Creator<TextDesignBlocksCelebrate> {
            override fun createFromParcel(source: Parcel): TextDesignBlocksCelebrate = TextDesignBlocksCelebrate(source)
            override fun newArray(size: Int): Array<TextDesignBlocksCelebrate?> = arrayOfNulls(size)
        }
    }
}
