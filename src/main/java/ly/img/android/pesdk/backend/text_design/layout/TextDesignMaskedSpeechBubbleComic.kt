/*
 * A speech-bubble design that uses a marker font and two comic bubble sets. The set depends on
 * line length.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedSpeechBubbleComic : TextDesignMaskedSpeechBubble {

  constructor(parcel: Parcel) : super(parcel)

  constructor() : super(IDENTIFIER_COMIC, DEFAULT_FONTS)

  override fun getMaskTypes(words: Words): List<RowType> {
    // The 15-character cutoff sets which bubbles can be drawn. For example, 14 characters allow
    // speechBubble3, 4 or 5, while 15 or more allow only 3 or 4.
    return if (words.countNumberOfCharacters() < 15) maskTypesShort else maskTypesLong
  }

  companion object {
    const val IDENTIFIER_COMIC = "imgly_text_design_masked_speech_bubble_comic"
    private val DEFAULT_FONTS = listOf("imgly_font_permanent_marker")
    private val maskTypesLong = listOf(RowType.speechBubble3, RowType.speechBubble4)
    private val maskTypesShort = listOf(RowType.speechBubble3, RowType.speechBubble4,
        RowType.speechBubble5
    )

    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignMaskedSpeechBubbleComic> {
      override fun createFromParcel(parcel: Parcel) = TextDesignMaskedSpeechBubbleComic(parcel)
      override fun newArray(size: Int): Array<TextDesignMaskedSpeechBubbleComic?> = arrayOfNulls(
          size)
    }
  }

}
