/*
 * Makes an equal-width text design with one default font and no background. It zeroes its bounds
 * in both constructors, after the parent constructor has run.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground

open class TextDesignEqualWidthFat : TextDesignEqualWidth {

  constructor(parcel: Parcel) : super(parcel) {
    // This also runs when the object is rebuilt from a parcel, so restored bounds are reset to
    // zeros as well.
    bounds.set(0f, 0f, 0f, 0f)
  }

  constructor() : super(IDENTIFIER_EQUAL_WIDTH_FAT, DEFAULT_FONTS) {
    bounds.set(0f, 0f, 0f, 0f)
  }

  /**
   * Returning null means the design is built without a background.
   */
  override fun createBackground(): TextDesignBackground? {
    return null
  }

  companion object {
    const val IDENTIFIER_EQUAL_WIDTH_FAT = "imgly_text_design_equal_width_fat"
    private val DEFAULT_FONTS = listOf("imgly_font_ultra")


    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignEqualWidthFat> {
      override fun createFromParcel(parcel: Parcel) = TextDesignEqualWidthFat(parcel)
      override fun newArray(size: Int): Array<TextDesignEqualWidthFat?> = arrayOfNulls(size)
    }
  }
}
