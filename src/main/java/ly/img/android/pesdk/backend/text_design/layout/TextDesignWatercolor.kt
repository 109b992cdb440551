/*
 * A speech-bubble variant with centered text and three watercolor mask images. Every row is
 * masked, because it replaces the pooled counter.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignWatercolor : TextDesignMaskedSpeechBubble {

  constructor(parcel: Parcel) : super(parcel)

  constructor() : super(IDENTIFIER_WATERCOLOR, DEFAULT_FONTS)

  override fun getAlignment(): Paint.Align {
    // All rows are centered instead of the parent's left alignment.
    return Paint.Align.CENTER
  }

  override fun getMaskTypes(words: Words): List<RowType> {
    // The list ignores the text, so any line length can get any of the three watercolor images.
    return maskTypes
  }

  override fun isRandomized(): Boolean {
    // Returning true masks every row, so the parent's variantCounter is never advanced.
    return true
  }

  companion object {
    const val IDENTIFIER_WATERCOLOR = "imgly_text_design_watercolor"
    private val DEFAULT_FONTS = listOf("imgly_font_permanent_marker",
        "imgly_font_wolesbro", "imgly_font_wolesbro")
    private val maskTypes = listOf(RowType.watercolor01, RowType.watercolor02, RowType.watercolor03)

    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignWatercolor> {
      override fun createFromParcel(parcel: Parcel) = TextDesignWatercolor(parcel)
      override fun newArray(size: Int): Array<TextDesignWatercolor?> = arrayOfNulls(size)
    }
  }

}
