/*
 * Builds one text row per input line and reports a fixed layout version. Each row gets a font
 * picked from its line index, the full layout width, and a prepare call before it is collected.
 * Rows come back in input order. The Parcelable creator rebuilds instances through the parcel
 * constructor, which hands the parcel to the base class.
 */
package ly.img.android.pesdk.backend.text_design.layout.lines

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.SemVersion
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Layout that creates one row for each line
 */
open class TextDesignLinesLayout : TextDesignBlocksLight {

    private val layoutVersion = SemVersion(3, 5, 0)

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Returns exactly one row per entry of lines, in the same order; an empty lines list gives an
     * empty result.
     */
    override fun createRowsWithDecorations(lines: ArrayList<Words>, width: Float): MutableList<TextRow> {
        val textDesignObjects = arrayListOf<TextRow>()

        lines.forEachIndexed { index, words ->
            val flag = index
            // The font depends on the line index; lines[flag] is the same element as words.
            val lineFont = pickFont(flag, lines[flag])
            val layoutWidth = width

            val rowsWithDecorations = createRow(
                    words,
                    flag,
                    layoutWidth,
                    TextAttributes(font = lineFont))

            // prepare runs once on each row before it is added, so the returned rows have all been
            // prepared.
            rowsWithDecorations.prepare()

            textDesignObjects.add(rowsWithDecorations)
        }

        return textDesignObjects
    }

    override fun version(): SemVersion {
        return layoutVersion
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignLinesLayout> = object : Parcelable.Creator<TextDesignLinesLayout> {
            override fun createFromParcel(source: Parcel): TextDesignLinesLayout {
                return TextDesignLinesLayout(source)
            }

            override fun newArray(size: Int): Array<TextDesignLinesLayout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
