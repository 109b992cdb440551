// Stand-in for the photo editor SDK's text design base: absent from the tree.
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import kotlin.math.ceil
import ly.img.android.pesdk.backend.brush.BrushUtils
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.Asset
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.config.SemVersion
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayout
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.util.random.pseudo.PseudoRandomList
import ly.img.android.util.random.pseudo.Seedable

/**
 * A text design: lays a text out in rows of words, each row in a font of the design, with insets
 * and line spacing relative to the design width. Its pseudo random sources are kept in [pool];
 * after the same seed a layout comes out the same.
 */
abstract class TextDesign : Asset {
    private val fontIdentifiers: List<String>
    private var config: AssetConfig? = null

    constructor(identifier: String, fonts: List<String>) : super(identifier) {
        fontIdentifiers = fonts
    }

    constructor(parcel: Parcel) : super(parcel) {
        fontIdentifiers = parcel.createStringArrayList() ?: emptyList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeStringList(fontIdentifiers)
    }

    final override fun getAssetType(): Class<out Asset> = TextDesign::class.java

    open fun version(): SemVersion? = null

    override fun getVersion(): SemVersion? = version()

    /** The pseudo random sources of the design. */
    val pool: MutableSet<Any> = LinkedHashSet()

    fun getRandomPool(): MutableSet<Any> = pool

    /** Seeds every pseudo random source of the design, each with its own seed from [seed]. */
    fun setSeed(seed: Long) {
        pool.forEachIndexed { index, source -> (source as? Seedable)?.setSeed(seed + index) }
    }

    /** Insets around the rows, relative to the design width. */
    val bounds: MultiRect = MultiRect.permanent(0f, 0f, 0f, 0f)

    val imageInsets: MultiRect get() = bounds

    fun getRelativeInsets(): MultiRect = bounds

    /** Space between two rows, relative to the design width. */
    var lineSpacing = 0f

    fun setRelativeLineSpacing(spacing: Float) {
        lineSpacing = spacing
    }

    /** The editor's assets, where the design finds its fonts. */
    fun getAssetConfig(): AssetConfig = config ?: throw IllegalStateException("Text design $assetId has no AssetConfig")

    fun bindAssetConfig(assetConfig: AssetConfig) {
        config = assetConfig
    }

    /** The fonts of the design that the editor has; the default font if it has none of them. */
    val fontAssets: List<FontAsset>
        get() = fontIdentifiers.mapNotNull { getAssetConfig().getAsset(FontAsset::class.java, it) }
            .ifEmpty { listOf(FontAsset.defaultFont) }

    /** Draws fonts of the design. */
    val randomFonts: PseudoRandomList<FontAsset> = PseudoRandomList { fontAssets }.also { BrushUtils.addToPool(it, pool) }

    /** Lays the text out in rows for a design [width] wide; the rows fill it between the side insets. */
    open fun layoutText(text: String, width: Float): TextDesignLayout {
        val lines = prepareLines(splitLines(formatText(text)))
        val rows = createRowsWithDecorations(lines, width * (1f - bounds.left - bounds.right))
        return TextDesignLayout(text, lines, getRelativeInsets(), lineSpacing, rows, createBackground(), width)
    }

    /** The text as the design shows it. */
    open fun formatText(text: String): String = transformText(text)

    open fun transformText(inputText: String): String = inputText.trim()

    /** Each line of the text broken into rows of at most getRowHeight words. */
    private fun splitLines(text: String): ArrayList<Words> {
        val lines = ArrayList<Words>()
        for (line in text.split('\n')) {
            val words = Words().also { words -> line.split(' ', '\t').filter { it.isNotEmpty() }.forEach { words.add(it) } }
            if (words.isEmpty()) continue
            words.chunked(getRowHeight(words).coerceAtLeast(1)).forEach { chunk -> lines.add(Words().also { it.addAll(chunk) }) }
        }
        return lines
    }

    /** The rows a line of words is spread over. */
    open fun getRowSpan(words: Words): Int = 1

    /** The words that go into one row of a line. */
    open fun getRowHeight(words: Words): Int = ceil(words.size.toFloat() / getRowSpan(words)).toInt()

    /** The lines as they are made into rows. */
    open fun prepareLines(inputLines: ArrayList<Words>): ArrayList<Words> = inputLines

    /** The rows of the lines with the design's decoration rows. */
    open fun createRowsWithDecorations(lines: ArrayList<Words>, width: Float): List<TextRow> = createRows(lines, width)

    /** One laid out row for each line, in a font picked for it. */
    open fun createRows(lines: ArrayList<Words>, width: Float): List<TextRow> {
        val rows = ArrayList<TextRow>()
        lines.forEachIndexed { index, words ->
            rows.add(createRow(words, index, width, TextAttributes(pickFontConfig(index, words))).also { it.prepare() })
        }
        return rows
    }

    /** A plain row of the words. */
    open fun createRow(words: Words, index: Int, width: Float, attributes: TextAttributes): TextRow =
        TextRow(words, width, attributes)

    open fun pickFontConfig(index: Int, words: Words): FontAsset = pickFont(index, words)

    /** The fonts of the design in turn. */
    open fun pickFont(index: Int, words: Words): FontAsset = fontAssets[index % fontAssets.size]

    /** The background of the design; none unless a design draws one. */
    open fun createBackground(): TextDesignBackground? = null
}
