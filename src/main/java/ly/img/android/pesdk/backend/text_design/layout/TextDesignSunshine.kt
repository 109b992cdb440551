/*
 * An uppercase text design that picks fonts by word length and frames the text block with two
 * randomly chosen decorative rows. It lets at most one text row per layout be flanked by a pair of
 * decorative images. layoutText clears the used-image flag, and prepareLines records the line
 * count that createRow uses to find the first and last rows. Three pseudo-random generators drive
 * the choices: whether a row stays plain, which top and bottom images appear, and which side-image
 * pair is used. Subclasses adjust the behavior through the open hooks and setImageScale.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import com.tracfone.simple.cloud.R

import ly.img.android.pesdk.backend.brush.BrushUtils
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayout
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRowPlain
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowDecorative
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowImage
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.util.random.pseudo.PseudoRandomBoolean
import ly.img.android.util.random.pseudo.PseudoRandomIntRange
import ly.img.android.util.random.pseudo.PseudoRandomListItem

open class TextDesignSunshine : TextDesign {

    /**
     * Decides per row, when it is drawn as true, that the row stays plain.
     */
    private val pseudoRandomFlag: PseudoRandomBoolean
    /**
     * Supplies the top and bottom decorative images, drawn from DECORATIVE_IMAGES.
     */
    private val pseudoRandomRowType: PseudoRandomListItem<ImageSource>
    /**
     * Yields 0 or 1, which selects one of the two image pairs in pickDecorativeImages.
     */
    private val pseudoRandomLineDecorativeType: PseudoRandomIntRange

    /**
     * The number of input lines recorded by prepareLines; createRow uses lineCount - 1 as the
     * index of the last row.
     */
    private var lineCount: Int = 0
    /**
     * True once a row in the current layout has been given side images; it is cleared in
     * layoutText.
     */
    private var rowImageUsed: Boolean = false
    /**
     * The height of the top and bottom decorative rows as a fraction of the row height.
     */
    private var imageScale: Float = 0f

    constructor() : this(IDENTIFIER, DEFAULT_FONTS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
        this.lineSpacing = 1f / 30f
        this.bounds.apply {
            setTop(0f)
            setLeft(0f)
            setRight(0f)
            setBottom(0f)
        }
        this.imageScale = DEFAULT_IMAGE_SCALE
        // Each generator is passed together with pool to BrushUtils.addToPool as soon as it is
        // created.
        this.pseudoRandomFlag = PseudoRandomBoolean().also { BrushUtils.addToPool(it, pool) }
        this.pseudoRandomRowType = PseudoRandomListItem<ImageSource>({ DECORATIVE_IMAGES }).also { BrushUtils.addToPool(it, pool) }
        this.pseudoRandomLineDecorativeType = PseudoRandomIntRange({ 0..1 }).also { BrushUtils.addToPool(it, pool) }
    }

    /**
     * Repeats the other constructor's setup; this class reads none of these fields from the
     * parcel, so spacing, bounds, scale and generators are always rebuilt here.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.lineSpacing = 1f / 30f
        this.bounds.apply {
            setTop(0f)
            setLeft(0f)
            setRight(0f)
            setBottom(0f)
        }
        this.imageScale = DEFAULT_IMAGE_SCALE
        this.pseudoRandomFlag = PseudoRandomBoolean().also { BrushUtils.addToPool(it, pool) }
        this.pseudoRandomRowType = PseudoRandomListItem<ImageSource>({ DECORATIVE_IMAGES }).also { BrushUtils.addToPool(it, pool) }
        this.pseudoRandomLineDecorativeType = PseudoRandomIntRange({ 0..1 }).also { BrushUtils.addToPool(it, pool) }
    }

    override fun createRowsWithDecorations(lines: ArrayList<Words>, rowHeight: Float): List<TextRow> {
        val textRows = super.createRowsWithDecorations(lines, rowHeight)

        // Subclasses that return false get only the inherited text rows, and no random images are
        // drawn.
        if (!hasDecorativeRows()) {
            return textRows
        }

        // There are two independent draws, so the top and bottom images may be the same item.
        val topMask = pseudoRandomRowType.next()
        val bottomMask = pseudoRandomRowType.next()

        // The decorative row height is rowHeight times imageScale; with the default scale, a row
        // height of 80 gives 5.
        val topImage = TextDesignRowDecorative(rowHeight, rowHeight * imageScale, topMask, false)
        topImage.prepare()
        val bottomImage = TextDesignRowDecorative(rowHeight, rowHeight * imageScale, bottomMask, false)
        bottomImage.prepare()
        (textRows as ArrayList<TextRow>).add(0, topImage)
        textRows.add(bottomImage)

        return textRows
    }

    override fun prepareLines(inputLines: ArrayList<Words>): ArrayList<Words> {
        // Only records the count; the lines themselves are returned unchanged.
        lineCount = inputLines.size
        return inputLines
    }

    /**
     * Uppercases after the inherited transform, so the font-specific casing in createRow starts
     * from uppercase text.
     */
    override fun transformText(inputText: String) = super.transformText(inputText).uppercase()

    override fun createRow(words: Words, rowIndex: Int, rowHeight: Float, attributes: TextAttributes): TextRow {
        var usedWords = words
        val row: TextRow

        // Wolesbro rows are lowercased and permanent-marker rows are uppercased; any other font
        // keeps the words as passed.
        when (attributes.font.versionedId) {
            "imgly_font_wolesbro" -> usedWords = usedWords.copyInLowerCase()
            "imgly_font_permanent_marker" -> usedWords = usedWords.copyInUpperCase()
        }
        // Only when a subclass enables edge decoration are the first and last rows forced plain;
        // with lineCount 3, these are rows 0 and 2.
        val useImage = usesEdgeDecoration() && (rowIndex == 0 || rowIndex == lineCount - 1)

        // At most one row per layout is framed by decorative images.
        if (pseudoRandomFlag.next() || rowImageUsed || useImage) {
            // The flag is drawn first on every call, even when an earlier image row or an edge row
            // already forces a plain row, so the random sequence advances once per row.
            row = TextRowPlain(usedWords, rowHeight, attributes)
        } else {
            // Set before the row is built, so every later row in this layout stays plain until
            // layoutText clears the flag.
            rowImageUsed = true
            val decorativeRowImages = pickDecorativeImages()
            row = TextDesignRowImage(usedWords, rowHeight, attributes, decorativeRowImages[0],
                    decorativeRowImages[1])
        }

        return row
    }

    protected open fun pickDecorativeImages(): Array<ImageSource> {
        // Value 0 gives images 03 and 04, and value 1 gives 07 and 08; with the 0..1 range set in
        // the constructors, the else branch is not reached.
        return when (pseudoRandomLineDecorativeType.next()) {
            0 -> arrayOf(ImageSource.create(R.drawable.imgly_text_design_asset_decorative_03),
                    ImageSource.create(R.drawable.imgly_text_design_asset_decorative_04))
            1 -> arrayOf(ImageSource.create(R.drawable.imgly_text_design_asset_decorative_07),
                    ImageSource.create(R.drawable.imgly_text_design_asset_decorative_08))
            else -> throw RuntimeException("RandomOutOfRange")
        }
    }

    /**
     * Hook that turns the top and bottom decorative rows on or off.
     */
    protected open fun hasDecorativeRows(): Boolean {
        return true
    }

    /**
     * Hook that, when true, keeps the side images off the first and last rows.
     */
    protected open fun usesEdgeDecoration(): Boolean {
        return false
    }

    /**
     * Lets subclasses change the decorative row height; the new value is used by the next
     * createRowsWithDecorations call.
     */
    protected fun setImageScale(imageScale: Float) {
        this.imageScale = imageScale
    }

    override fun pickFont(index: Int, words: Words): FontAsset {
        val fontAssets: List<FontAsset>
        val numberOfCharacters = words.countNumberOfCharacters()
        // Words of 0 to 3 characters use the short-word fonts, 4 characters uses the
        // four-character list, and longer words use all fonts. For example, "SUN" is filtered to
        // montserrat light and wolesbro.
        if (numberOfCharacters in 0..3) {
            val filter = this.fontAssets.filter { it.versionedId in SHORT_WORD_FONTS }
            fontAssets = filter
        } else if (numberOfCharacters == 4) {
            val filter = this.fontAssets.filter { it.versionedId in FOUR_CHARACTER_FONTS }
            fontAssets = filter
        } else {
            fontAssets = this.fontAssets.toList()
        }
        // Cycles through the chosen list by row index; for a 4-character word with the single
        // montserrat font, any index gives index % 1 = 0.
        return fontAssets[index % fontAssets.size]
    }

    override fun layoutText(text: String, sheetWidth: Float): TextDesignLayout {
        // Cleared on every layout so that one row of each new layout may again receive side
        // images.
        this.rowImageUsed = false
        return super.layoutText(text, sheetWidth)
    }

    companion object {

        private val DECORATIVE_IMAGES = listOf(
                TextDesignRowDecorative.decorative01,
                TextDesignRowDecorative.decorative02,
                TextDesignRowDecorative.decorative05,
                TextDesignRowDecorative.decorative06)

        private val DEFAULT_FONTS = listOf("imgly_font_permanent_marker", "imgly_font_wolesbro", "imgly_font_wolesbro", "imgly_font_montserrat_light")
        private val FOUR_CHARACTER_FONTS = listOf("imgly_font_montserrat_light")
        private val SHORT_WORD_FONTS = listOf("imgly_font_montserrat_light", "imgly_font_wolesbro")

        const val IDENTIFIER = "imgly_text_design_sunshine"
        /**
         * One sixteenth of the row height.
         */
        private val DEFAULT_IMAGE_SCALE = 0.0625f

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignSunshine> = object : Parcelable.Creator<TextDesignSunshine> {
            override fun createFromParcel(source: Parcel): TextDesignSunshine = TextDesignSunshine(source)
            override fun newArray(size: Int): Array<TextDesignSunshine?> = arrayOfNulls(size)
        }
    }

}
