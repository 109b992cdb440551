/*
 * Lays out uppercased text as plain rows with 0.1 relative insets on each side and a background
 * drawn pseudo-randomly from TextDesignEqualWidthBackground.presets. Rows set in the petit formal
 * script font keep their words in lower case. Only the first row per layout that picks that font
 * keeps it, and every later pick becomes bungee inline. layoutText clears the fontSwitched flag
 * before delegating, so the limit applies to each layout separately.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.brush.BrushUtils
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayout
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.SimpleTextRow
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignEqualWidthBackground
import ly.img.android.pesdk.backend.text_design.requireAssetById
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.util.random.pseudo.PseudoRandomArray

open class TextDesignEqualWidth : TextDesign {
    /**
     * True once a row in the current layout has taken the petit formal script font.
     */
    private var fontSwitched = false

    init {
        // Sets the relative line spacing to 0.025.
        setRelativeLineSpacing(0.1f / 4F)
        getRelativeInsets().apply {
            setTop(0.1f)
            setLeft(0.1f)
            setBottom(0.1f)
            setRight(0.1f)
        }
    }

    /**
     * Registers the background picker in the design's random pool, as the other pickers are.
     */
    private val pseudoRandomBackgrounds = PseudoRandomArray { TextDesignEqualWidthBackground.presets }
            .also { BrushUtils.addToPool(it, getRandomPool()) }

    constructor() : this(DEFAULT_IDENTIFIER, DEFAULT_FONTS)

    constructor(
            identifier: String,
            fonts: List<String>
    ) : super(identifier, fonts)

    override fun transformText(inputText: String): String =
        super.transformText(inputText).uppercase(java.util.Locale.getDefault())

    /**
     * The script font skips the uppercasing by taking a lower-case copy of the words. Rows in any
     * other font keep the text as transformed.
     */
    override fun createRow(words: Words, index: Int,
                           width: Float, attributes: TextAttributes
    ): TextRow = SimpleTextRow(
            if (attributes.font.versionedId == "imgly_font_petit_formal_script")
                words.copyInLowerCase()
            else words, width, attributes
    )

    /**
     * Takes the superclass pick and substitutes only the petit formal script font.
     */
    override fun pickFontConfig(index: Int, words: Words): FontAsset {
        val font = super.pickFontConfig(index, words)

        return if (font.versionedId == "imgly_font_petit_formal_script") {
            // The first script pick sets fontSwitched and keeps the font, and each later one
            // returns bungee inline. So picks of script, ultra, script give script, ultra, bungee
            // inline.
            if (fontSwitched) getAssetConfig().requireAssetById(FontAsset::class, "imgly_font_bungee_inline")
            else run { fontSwitched = true; font }
        } else font
    }

    override fun layoutText(text: String, width: Float): TextDesignLayout {
        // Resets the script-font limit for each new layout.
        fontSwitched = false
        return super.layoutText(text, width)
    }

    /**
     * Adds no parcel state of its own. fontSwitched is not restored and is reset by the next
     * layoutText call.
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Draws a new background each time it is called, not one fixed per instance.
     */
    override fun createBackground(): TextDesignBackground? = pseudoRandomBackgrounds.next()

    companion object {
        private val DEFAULT_FONTS = listOf(
                "imgly_font_ultra",
                "imgly_font_bungee_inline",
                "imgly_font_petit_formal_script"
        )

        /**
         * The default identifier in case no identifier is supplied.
         */
        const val DEFAULT_IDENTIFIER = "imgly_text_design_equal_width"

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignEqualWidth> = object : Parcelable.Creator<TextDesignEqualWidth> {
            override fun createFromParcel(parcel: Parcel) = TextDesignEqualWidth(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TextDesignEqualWidth?>(size)
        }
    }
}
