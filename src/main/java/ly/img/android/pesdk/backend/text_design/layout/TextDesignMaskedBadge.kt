/*
 * Lays out every text line as a centered badge. Each row draws its badge image from a pooled
 * pseudo-random source over four badge types, and the row's masked flag comes from a pooled
 * counter. Both generators are registered in the inherited pool when the object is built.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.common.utils.random.Counter
import ly.img.android.common.utils.random.PseudoRandom
import ly.img.android.pesdk.backend.brush.addToPool
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedBadge : TextDesignMasked {

  private val randomMaskType = PseudoRandom { maskTypes }.also { it.addToPool(pool) }
  private val maskCounter = Counter().also { it.addToPool(pool) }

  constructor(parcel: Parcel) : super(parcel)

  constructor() : super(IDENTIFIER_MASKED_BADGE, DEFAULT_FONTS)

  override fun createRow(text: Words, rowIndex: Int, lineWidth: Float,
      lineAttributes: TextAttributes): TextRow {
    // The badge type is drawn once per row, so neighbouring lines can get different badges.
    val rowType = randomMaskType.next()
    lineAttributes.align = Paint.Align.CENTER
    // The badge image, its insets scaled to the line width, and its cap insets all come from the
    // same rowType.
    return TextDesignRowMultiline(
        text,
        lineWidth,
        lineAttributes,
        rowType.image,
        rowType.getScaledRelativeInsets(lineWidth),
        rowType.capInsets,
        -1,
        fitScale = 0.9f
    ).apply {
      attributes.align = attributes.align
      // Whether a row is masked depends only on the counter's sequence, not on the text.
      masked = maskCounter.next()
    }
  }

  companion object {
    const val IDENTIFIER_MASKED_BADGE = "imgly_text_design_masked_badge"
    private val DEFAULT_FONTS = listOf("imgly_font_campton_bold")
    /**
     * This list is public and the PseudoRandom lambda above reads it, so it fixes the four badges
     * the design can pick from.
     */
    val maskTypes = listOf(RowType.badge1, RowType.badge2, RowType.badge3, RowType.badge4)

    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignMaskedBadge> {
      override fun createFromParcel(parcel: Parcel) = TextDesignMaskedBadge(parcel)
      override fun newArray(size: Int): Array<TextDesignMaskedBadge?> = arrayOfNulls(size)
    }
  }

}
