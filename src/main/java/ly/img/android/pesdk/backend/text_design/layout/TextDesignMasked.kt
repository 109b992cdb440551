/*
 * Lays out text as one masked block. All input lines are merged into a single row, and the text is
 * lowercased. Each row is drawn over the black background image, with a pseudo-random alignment
 * and a pseudo-random masked flag. Two pseudo-random generators, one over three alignments and one
 * boolean, are registered with the design's random pool. Each call to createRow advances each of
 * them once. While shouldSizeToContent returns true, a row's height is set to its width in
 * createRow and again for the first row after decorations. RowType holds background presets: an
 * image, insets stored as fractions of row width, optional cap insets and a minimum height ratio.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.type.Words
import kotlin.math.max

/**
 * Open subclass of TextDesign; a subclass can override shouldSizeToContent to move createRow from
 * height equal to width onto the preset's minimum height ratio.
 */
open class TextDesignMasked : TextDesign {

    /**
     * The pseudo random source of the row alignments.
     */
    val pseudoRandomAlignment: ly.img.android.util.random.pseudo.PseudoRandomArray<Paint.Align> =
        ly.img.android.util.random.pseudo.PseudoRandomArray<Paint.Align>({ ALIGNMENTS }).also { pseudoRandom ->
            ly.img.android.pesdk.backend.brush.BrushUtils.addToPool(pseudoRandom, getRandomPool())
        }

    /**
     * Draws the masked flag for each row in createRow; it is registered with getRandomPool() in
     * the same way as pseudoRandomAlignment.
     */
    private val pseudoRandom = ly.img.android.util.random.pseudo.PseudoRandomBoolean().also {
        ly.img.android.pesdk.backend.brush.BrushUtils.addToPool(it, getRandomPool())
    }

    /**
     * When true, the row height is not raised to the row type's minimum height ratio.
     */
    protected open fun shouldSizeToContent(): Boolean {
        // Returning true makes both createRow and createRowsWithDecorations set the row height
        // equal to its width.
        return true
    }

    override fun createRowsWithDecorations(lines: ArrayList<Words>, width: Float): List<ly.img.android.pesdk.backend.text_design.model.row.base.TextRow> {
        // The parent builds the rows; only the first one is adjusted here, and an empty list is
        // returned unchanged.
        val list = super.createRowsWithDecorations(lines, width)

        list.firstOrNull()?.let {
            if (shouldSizeToContent()) {
                // Sets the height to the width again after the parent's decoration step, so a row
                // 300 wide ends up 300 high.
                it.sizeValue.height = it.sizeValue.width
            }
        }

        return list
    }

    /**
     * The result holds one Words built with size 1 from the joined text; for example, lines [a, b]
     * and [c] become "a b\nc", and an empty input joins to an empty string.
     */
    override fun prepareLines(inputLines: ArrayList<Words>): ArrayList<Words> {
        // Joins all lines, separated by line breaks, into one single row.
        return arrayListOf(Words(1) { inputLines.joinToString(separator = "\n") { it.joinToString(" ") } })
    }

    override fun transformText(inputText: String): String {
        // Lowercases after the parent's transform, so any casing the parent produces is replaced.
        return super.transformText(inputText).lowercase()
    }

    override fun createRow(
        words: Words,
        index: Int,
        width: Float,
        attributes: ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
    ): ly.img.android.pesdk.backend.text_design.model.row.base.TextRow {
        // Every row uses the black background preset, whatever its index.
        val rowType = RowType.blackBackground

        // Each call takes the next draw from LEFT, CENTER and RIGHT, so successive rows get
        // successive draws.
        attributes.alignment = pseudoRandomAlignment.next()
        // The insets passed here are absolute, the preset's fractions times width; 0.1 at width
        // 400 gives 40 on each side.
        return ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline(
            words, width, attributes,
            rowType.image,
            rowType.getScaledRelativeInsets(width),
            rowType.capInsets,
            Color.WHITE,
            0f,
            lineSpacing = 0.7f
        ).apply {
            sizeValue.apply {
                // The height is settled after construction; when shouldSizeToContent is true, the
                // height the row held before this step is replaced outright.
                height = (
                    if (shouldSizeToContent()) {
                        width
                    } else {
                        // Raises the value to at least minimumHeightRatio times width, e.g. ratio
                        // 0.7 and width 100 give at least 70. blackBackground keeps the default
                        // ratio 0, so for it this yields height whenever height is not negative.
                        max(height, rowType.minimumHeightRatio * width)
                    }
                )
            }
            // Drawn after the alignment, so each row consumes one alignment and then one boolean,
            // in that order.
            masked = pseudoRandom.next()
        }
    }

    /**
     * A row background preset: the image, a minimum height as a fraction of width, cap insets as a
     * Rect, and insets stored as fractions of row width.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    data class RowType @JvmOverloads constructor(
        val image: ImageSource,
        val minimumHeightRatio: Float = 0f,
        val sizeToFitContent: Boolean = true,
        val capInsets: Rect = Rect(),
        private val relativeInsets: MultiRect
    ) {
        companion object {
            /**
             * Equal 0.1 fractional insets on all four sides and an empty cap inset Rect; this is
             * the preset createRow uses.
             */
            internal val blackBackground = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_black_background),
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.1f
                    setLeft(0.1f)
                    setRight(0.1f)
                    bottom = 0.1f
                }
            )

            /**
             * The four badge presets share insets of 0.3 top, 0.18 on each side and 0.2 bottom,
             * and differ only in image.
             */
            internal val badge1 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_badge1),
                relativeInsets = MultiRect.obtain().apply {

                    top = 0.3f
                    setLeft(0.18f)
                    setRight(0.18f)
                    bottom = 0.2f
                }
            )

            internal val badge2 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_badge2),
                relativeInsets = MultiRect.obtain().apply {

                    top = 0.3f
                    setLeft(0.18f)
                    setRight(0.18f)
                    bottom = 0.2f
                }
            )

            internal val badge3 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_badge3),
                relativeInsets = MultiRect.obtain().apply {

                    top = 0.3f
                    setLeft(0.18f)
                    setRight(0.18f)
                    bottom = 0.2f
                }
            )

            internal val badge4 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_badge4),
                relativeInsets = MultiRect.obtain().apply {

                    top = 0.3f
                    setLeft(0.18f)
                    setRight(0.18f)
                    bottom = 0.2f
                }
            )

            /**
             * Cap insets are set field by field on a new Rect; the relative insets are the same as
             * those of speechBubble3.
             */
            internal val speechBubbleSmall2 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble_small2),
                capInsets = Rect().also { rect ->
                    rect.top = 57
                    rect.left = 171
                    rect.right = 51
                    rect.bottom = 123
                },
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.04f
                    setLeft(0.07f)
                    setRight(0.07f)
                    bottom = 0.120f
                }
            )
            internal val speechBubble3 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble3),
                capInsets = Rect().also { rect ->
                    rect.top = 6
                    rect.left = 105
                    rect.right = 15
                    rect.bottom = 87
                },
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.04f
                    setLeft(0.07f)
                    setRight(0.07f)
                    bottom = 0.120f
                }
            )
            /**
             * The presets with minimumHeightRatio 0.7 only change the outcome when
             * shouldSizeToContent returns false; width 200 then forces a height of at least 140.
             */
            internal val speechBubbleSmall = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble_small),
                minimumHeightRatio = 0.7f,
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.168f
                    setLeft(0.164f)
                    setRight(0.164f)
                    bottom = 0.227f
                }
            )
            internal val speechBubble4 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble4),
                minimumHeightRatio = 0.7f,
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.12480023f
                    setLeft(0.2f)
                    setRight(0.2f)
                    bottom = 0.29120052f
                }
            )
            /**
             * This preset has the widest fractional insets of the presets: 0.27 on each side and
             * 0.45 at the bottom, leaving 0.46 of the width for content horizontally.
             */
            internal val speechBubble5 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble5),
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.28f
                    setLeft(0.27f)
                    setRight(0.27f)
                    bottom = 0.45f
                }
            )
            /**
             * The watercolor presets share the 0.7 minimum ratio and use side insets between 0.2
             * and 0.25.
             */
            internal val watercolor01 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_01),
                minimumHeightRatio = 0.7f,
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.2f
                    setLeft(0.25f)
                    setRight(0.25f)
                    bottom = 0.2f
                }
            )
            internal val watercolor02 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_02),
                minimumHeightRatio = 0.7f,
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.08f
                    setLeft(0.25f)
                    setRight(0.25f)
                    bottom = 0.3f
                }
            )
            internal val watercolor03 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_03),
                minimumHeightRatio = 0.7f,
                relativeInsets = MultiRect.obtain().apply {
                    top = 0.1f
                    setLeft(0.2f)
                    setRight(0.2f)
                    bottom = 0.15f
                }
            )
        }

        /**
         * Obtains a MultiRect from relativeInsets and multiplies it by width, turning fractions
         * into absolute units; for speechBubbleSmall at width 500, top 0.168 becomes 84 and each
         * side 0.164 becomes 82.
         */
        fun getScaledRelativeInsets(width: Float): MultiRect = MultiRect.obtain(relativeInsets).multiply(width)
    }

    companion object {
        const val DEFAULT_IDENTIFIER = "imgly_text_design_masked"

        /**
         * The font list used by the no-argument constructor.
         */
        private val DEFAULT_FONTS = listOf("imgly_font_galano_grotesque_bold")

        /**
         * The values pseudoRandomAlignment draws from.
         */
        private val ALIGNMENTS = arrayOf(Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT)

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextDesignMasked> {
            override fun createFromParcel(source: Parcel) = TextDesignMasked(source)

            override fun newArray(size: Int) = arrayOfNulls<TextDesignMasked>(size)
        }
    }

    /**
     * Uses the default identifier and the single default font.
     */
    constructor() : this(DEFAULT_IDENTIFIER, DEFAULT_FONTS)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * The generators are field initializers, so every constructor, including the Parcel one,
     * creates them and registers them with getRandomPool().
     */
    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)
}
