/*
 * A multiline design that uppercases its text and draws rows without any mask image. Each row's
 * alignment comes from the inherited pseudoRandomAlignment. Sizing to content is turned off for
 * the whole design.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMultiline : TextDesignMasked {

  constructor(parcel: Parcel) : super(parcel)

  constructor() : super(IDENTIFIER_MULTILINE, DEFAULT_FONTS)

  override fun formatText(text: String): String {
    // Uppercasing happens after the parent's formatting, so the parent's output is what gets
    // uppercased.
    return super.formatText(text).uppercase()
  }

  override fun shouldSizeToContent(): Boolean {
    return false
  }

  override fun createRow(text: Words, rowIndex: Int, lineWidth: Float,
      lineAttributes: TextAttributes): TextRow {
    // Alignment is drawn again for every row, so lines in one design can be aligned differently.
    lineAttributes.align = pseudoRandomAlignment.next()
    // A null image with empty insets gives a plain text row with no mask shape. The multiline flag
    // lets the row span several lines.
    return TextDesignRowMultiline(
        text,
        lineWidth,
        lineAttributes,
        imageSource = null,
        imageInsets = MultiRect.obtainEmpty(),
        color = -1,
        verticalOffset = 0f,
        multiline = true
    ).apply {
      // autoColor and masked are both switched off, so the row's color stays the -1 passed to the
      // constructor.
      autoColor = false
      masked = false
    }
  }

  companion object {
    const val IDENTIFIER_MULTILINE = "imgly_text_design_multiline"
    private val DEFAULT_FONTS = listOf("imgly_font_abril_fatface_regular")
    private val ALIGNMENTS = arrayOf(Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT)

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignMultiline> = object : Parcelable.Creator<TextDesignMultiline> {
      override fun createFromParcel(parcel: Parcel): TextDesignMultiline = TextDesignMultiline(parcel)
      override fun newArray(size: Int): Array<TextDesignMultiline?> = arrayOfNulls(size)
    }
  }

}
