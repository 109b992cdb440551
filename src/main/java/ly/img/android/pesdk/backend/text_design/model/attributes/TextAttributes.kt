// Stand-in for the photo editor SDK's text design attributes: absent from the tree.
package ly.img.android.pesdk.backend.text_design.model.attributes

import android.graphics.Color
import android.graphics.Paint
import ly.img.android.pesdk.backend.model.config.FontAsset

/** Font, color, alignment and scale (of the text to the row width) of the text of a text design row. */
class TextAttributes(var font: FontAsset, var color: Int = Color.WHITE, align: Paint.Align = Paint.Align.CENTER) {
    var alignment: Paint.Align = align

    var align: Paint.Align
        get() = alignment
        set(value) {
            alignment = value
        }

    var scale = 1f

    companion object {
        /** New attributes of the default font, for rows without text of their own. */
        val DEFAULT: TextAttributes get() = TextAttributes(FontAsset.defaultFont)
    }
}
