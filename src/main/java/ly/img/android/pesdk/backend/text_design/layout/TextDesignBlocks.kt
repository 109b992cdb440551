/*
 * Lays out uppercased text as rows of blocks and picks each row's kind by pseudo-random draws.
 * Rows under three words are either masked or plain. Longer rows become a left or right triple
 * row, a masked row or a plain row. At most one row per layout is masked: layoutText clears
 * maskApplied, and the first masked row sets it, so any later masked request falls back to a
 * SimpleTextRow. A masked row takes a pseudo-randomly drawn banderole for its font, image and
 * insets. The banderole list is written to the parcel after the superclass state and read back in
 * the same order.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import ly.img.android.pesdk.backend.brush.BrushUtils
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayout
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.SimpleTextRow
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.row.block.TextDesignRowTriple
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMasked
import ly.img.android.pesdk.backend.text_design.requireAssetById
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.util.random.pseudo.PseudoRandomList
import ly.img.android.util.random.pseudo.PseudoRandomRange

/**
 * A text design that lays out its rows as blocks, some of them masked with banderole images.
 */
open class TextDesignBlocks : TextDesign {
    /**
     * True once a masked row exists in the current layout, so later rows in that layout are never
     * masked.
     */
    private var maskApplied = false

    /**
     * Draws from the three values 0, 1 and 2. A draw of 0 masks a short row, and 1 or 2 leaves it
     * plain.
     */
    private val pseudoRandomRowTypeLessThan3Words = PseudoRandomRange({ 0..2 }).also { BrushUtils.addToPool(it, getRandomPool()) }
    /**
     * Draws from the four values 0 to 3, one for each row kind that createRow builds for rows of
     * three or more words.
     */
    private val pseudoRandomRowTypeMoreThan3Words = PseudoRandomRange({ 0..3 }).also { BrushUtils.addToPool(it, getRandomPool()) }
    /**
     * The lambda reads banderoles only when a value is drawn, so the lateinit field can still be
     * unset when this initializer runs, before a constructor body assigns it.
     */
    private val pseudoRandomBanderoles = PseudoRandomList { banderoles }.also { BrushUtils.addToPool(it, getRandomPool()) }

    protected lateinit var banderoles: List<TextDesignBanderole>

    init {
        // Blocks sit edge to edge with no relative insets.
        getRelativeInsets().set(0f, 0f, 0f, 0f)
        setRelativeLineSpacing(1f / 120f)
    }

    /**
     * Uses the default identifier, the single bold font and both default banderoles.
     */
    constructor() : this(DEFAULT_IDENTIFIER, DEFAULT_FONTS, DEFAULT_BANDEROLES)

    constructor(
        identifier: String,

        fonts: List<String>,

        banderoles: List<TextDesignBanderole> = DEFAULT_BANDEROLES
    ) : super(identifier, fonts) {
        this.banderoles = banderoles
    }

    protected enum class TextMaskType { noMask, masked }

    /**
     * Uppercases with the device's default locale, so the result can differ by locale, for example
     * for the Turkish dotted i.
     */
    override fun transformText(inputText: String): String =
        super.transformText(inputText).uppercase(Locale.getDefault())

    override fun createRow(
            words: Words, index: Int,
            width: Float, attributes: TextAttributes
    ): TextRow {
        // Any value outside the declared draw ranges throws a RuntimeException instead of falling
        // back to a row kind.
        return when {
            words.size < 3 -> createRowWithMask(
                    words,
                    when (pseudoRandomRowTypeLessThan3Words.next()) {
                        0 -> TextMaskType.masked
                        1, 2 -> TextMaskType.noMask
                        else -> throw RuntimeException("Random out of range")
                    }, width, attributes
            )
            else -> when (pseudoRandomRowTypeMoreThan3Words.next()) {
                0 -> TextDesignRowTriple(words, width, attributes, TextDesignRowTriple.Orientation.left)
                1 -> TextDesignRowTriple(words, width, attributes, TextDesignRowTriple.Orientation.right)
                2 -> createRowWithMask(words, TextMaskType.masked, width, attributes)
                3 -> SimpleTextRow(words, width, attributes)
                else -> throw RuntimeException("Random out of range")
            }
        }
    }

    protected val maskAppliedValue
        get() = maskApplied

    protected open fun createRowWithMask(words: Words, type: TextMaskType, width: Float, attributes: TextAttributes): TextRow {
        // Once a mask has been applied in this layout, any masked request is downgraded to noMask.
        // So with three short rows drawn 0, 0, 1, only the first is masked.
        return when (if (maskAppliedValue) TextMaskType.noMask else type) {
            TextMaskType.noMask -> SimpleTextRow(words, width, attributes)
            TextMaskType.masked -> {
                // This is set before the banderole is drawn, so the rest of this layout stays
                // unmasked.
                maskApplied = true
                val banderole = pseudoRandomBanderoles.next()
                // The masked row uses its own attributes built from the banderole's font and
                // centred, not the attributes passed in.
                val attr = TextAttributes(
                    getAssetConfig().requireAssetById(FontAsset::class, banderole.fontId),
                    align = Paint.Align.CENTER
                )

                // The banderole insets are scaled to the row width before the masked row receives
                // them.
                TextDesignRowMasked(
                    words, width,
                    attr, banderole.image,
                    banderole.scaleRelativeInsets(width),
                    null, -1
                )
            }
        }
    }

    override fun layoutText(text: String, width: Float): TextDesignLayout {
        // Resets the one-mask limit so that each new layout can mask one row again.
        maskApplied = false
        return super.layoutText(text, width)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads the banderoles in the order writeToParcel wrote them after the superclass state.
        // The !! throws if the parcel yields null.
        banderoles = parcel.createTypedArrayList(TextDesignBanderole.CREATOR)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(banderoles)
    }

    /**
     * Blocks designs draw no background behind the text.
     */
    override fun createBackground(): TextDesignBackground? = null

    companion object {
        private val DEFAULT_FONTS = listOf(
            "imgly_font_campton_bold"
        )
        private val DEFAULT_BANDEROLES = listOf(
            TextDesignBanderole.BLACK_BACKGROUND_BANDEROLE,
            TextDesignBanderole.SMALL_BANDEROLE
        )

        /**
         * The default identifier in case no identifier is supplied.
         */
        const val DEFAULT_IDENTIFIER = "imgly_text_design_blocks"

        /**
         * Lets Android rebuild instances from a Parcel through the parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocks> = object : Parcelable.Creator<TextDesignBlocks> {
            override fun createFromParcel(parcel: Parcel) = TextDesignBlocks(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TextDesignBlocks?>(size)
        }
    }
}
