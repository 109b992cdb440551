/*
 * Lays out every text line as a speech-bubble row. The bubble type, alignment and masking each
 * come from an open method, so subclasses can change them one at a time. createRow picks a bubble
 * from getMaskTypes with the pooled randomizer. It sets the alignment and a 0.9 scale, then asks
 * isRandomized whether the row is masked. By default that answer comes from a pooled counter.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.common.utils.random.Counter
import ly.img.android.common.utils.random.Randomizer
import ly.img.android.pesdk.backend.brush.addToPool
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedSpeechBubble : TextDesignMasked {
  private val variantCounter = Counter().also { it.addToPool(pool) }
  private val randomizer = Randomizer().also { it.addToPool(pool) }

  constructor(parcel: Parcel) : super(parcel)

  /**
   * The no-argument constructor goes through the two-argument one, which subclasses call with
   * their own identifier and fonts.
   */
  constructor() : this(IDENTIFIER_SPEECH_BUBBLE, DEFAULT_FONTS)

  constructor(identifier: String, defaultFontIds: List<String>) : super(identifier,
      defaultFontIds)

  override fun createRow(text: Words, rowIndex: Int, lineWidth: Float,
      lineAttributes: TextAttributes): TextRow {
    // The pick is made from the list for this text, so an override of getMaskTypes can offer
    // different bubbles depending on the line.
    val rowType: RowType = randomizer.pick(getMaskTypes(text))
    lineAttributes.align = getAlignment()
    // The 0.9f scale is set on the shared lineAttributes before the row is built.
    lineAttributes.scale = 0.9f

    return TextDesignRowMultiline(
        text,
        lineWidth,
        lineAttributes,
        rowType.image,
        rowType.getScaledRelativeInsets(lineWidth),
        rowType.capInsets,
        -1,
        minHeight = rowType.minimumHeightRatio * lineWidth,
        multiline = rowType.sizeToFitContent,
        fitScale = 1f
    ).apply {
      // The masked flag is set through isRandomized, so subclasses can replace the counter.
      masked = isRandomized()
    }
  }

  open fun getAlignment(): Paint.Align {
    return Paint.Align.LEFT
  }

  open fun isRandomized(): Boolean {
    // The pooled counter advances once per row.
    return variantCounter.next()
  }

  open fun getMaskTypes(words: Words): List<RowType> = maskTypes

  //region oberride
  override fun shouldSizeToContent(): Boolean {
    // This override returns false for the design as a whole. Each row's sizing is passed in
    // through multiline = rowType.sizeToFitContent.
    return false
  }
  //endregion

  companion object {
    const val IDENTIFIER_SPEECH_BUBBLE = "imgly_text_design_masked_speech_bubble"
    private val DEFAULT_FONTS = listOf(
        "imgly_font_roboto_black", "imgly_font_roboto_light",
        "imgly_font_roboto_black_italic", "imgly_font_roboto_light_italic")
    private val maskTypes = listOf(RowType.speechBubbleSmall2, RowType.speechBubbleSmall)

    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignMaskedSpeechBubble> {
      override fun createFromParcel(parcel: Parcel) = TextDesignMaskedSpeechBubble(parcel)
      override fun newArray(size: Int): Array<TextDesignMaskedSpeechBubble?> = arrayOfNulls(size)
    }
  }

}
