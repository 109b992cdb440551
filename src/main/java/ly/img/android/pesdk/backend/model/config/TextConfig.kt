// Stand-in for the photo editor SDK's text config: absent from the tree.
package ly.img.android.pesdk.backend.model.config

import android.graphics.Paint
import android.graphics.Typeface

/**
 * Text of a text layer with its alignment, font and colors. An external font file is copied when
 * its typeface is first loaded, so loadFont runs on a worker before the typeface is used.
 */
class TextConfig(
    var text: String,
    var align: Paint.Align,
    fontAsset: FontAsset,
    var foregroundColor: Int,
    var backgroundColor: Int
) {
    @Volatile
    private var typeface: Typeface? = null

    /** The font; a new one is loaded on the next typeface() or loadFont(). */
    var fontAsset: FontAsset = fontAsset
        set(value) {
            synchronized(this) {
                field = value
                typeface = null
            }
        }

    /** The id of the font. */
    val fontName: String get() = fontAsset.assetId

    fun text(): String = text

    fun align(): Paint.Align = align

    fun textColor(): Int = foregroundColor

    fun backgroundColor(): Int = backgroundColor

    /** Loads the typeface of the font. */
    fun loadFont() {
        val asset = synchronized(this) { fontAsset }
        val loaded = asset.getTypeface()
        synchronized(this) {
            if (fontAsset === asset) typeface = loaded
        }
    }

    /** The typeface of the font, loaded on first use. */
    fun typeface(): Typeface = typeface ?: fontAsset.getTypeface().also { typeface = it }
}
