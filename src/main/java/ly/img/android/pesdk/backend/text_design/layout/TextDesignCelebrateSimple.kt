/*
 * Builds a celebrate-style text design whose text rows come from the parent class, with one
 * decorative image row put in front of them. createRows draws one of three decoration images from
 * a pooled pseudo-random source and inserts that row at index 0. createRow uses the last default
 * font for very short lines. It sends some lines to a masked row, chosen by a pooled counter
 * together with the parent's maskAppliedValue.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import ly.img.android.common.utils.random.Counter
import ly.img.android.common.utils.random.PseudoRandom
import ly.img.android.pesdk.backend.brush.addToPool
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowDecorative
import ly.img.android.pesdk.backend.text_design.requireAssetById
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignCelebrateSimple : TextDesignBlocksCelebrate {

  /**
   * There is no primary constructor, so this block runs in both secondary constructors after the
   * parent constructor. It resets whatever bounds the parent set to all zeros.
   */
  init {
    bounds.set(0f, 0f, 0f, 0f)
  }

  /**
   * These are the only decoration images createRows can draw. The lambda below reads this list, so
   * one image is picked per createRows call.
   */
  val imageSources = listOf(
      TextDesignRowDecorative.celebrate03,
      TextDesignRowDecorative.celebrate04,
      TextDesignRowDecorative.celebrate05
  )

  /**
   * The source and the counter are both added to the inherited pool, together with the pool's
   * other generators.
   */
  private val pseudoRandomSource = PseudoRandom { imageSources }.also { it.addToPool(pool) }
  private val repeatCounter = Counter(2, 1).also { it.addToPool(pool) }

  constructor(parcel: Parcel) : super(parcel)

  constructor() : super(IDENTIFIER_CELEBRATE_SIMPLE, DEFAULT_FONTS,
      TextDesignBlocksCelebrate.getBanderoles())

  override fun createRows(lines: ArrayList<Words>, lineWidth: Float): List<TextRow> {
    // One image is drawn per call, so every row list gets a single decoration, however many lines
    // it has.
    val decorationImageSource = pseudoRandomSource.next()
    // The row gets the line width and half of it, for example 400f and 200f.
    val rowDecorative = TextDesignRowDecorative(
        lineWidth,
        lineWidth * 0.5f,
        decorationImageSource,
        true
    )
    rowDecorative.prepare()
    // Inserting at index 0 puts the decoration ahead of every text row the parent built, including
    // when the parent returns no rows.
    return super.createRows(lines, lineWidth).also { (it as ArrayList<TextRow>).add(0, rowDecorative) }
  }

  override fun createRow(text: Words, rowIndex: Int, lineWidth: Float,
      lineAttributes: TextAttributes): TextRow {
    val wordCount = text.countNumberOfCharacters()
    // The character count decides the font. For example, 3 characters switch to
    // imgly_font_rasa_regular, while 4 or more keep the font already set.
    if (wordCount < 4) {
      lineAttributes.font = getAssetConfig().requireAssetById(FontAsset::class,
          DEFAULT_FONTS.last())
    }
    // The counter advances on every row, even when the length or maskAppliedValue rules the masked
    // path out.
    val isMasked = repeatCounter.next()

    // For example, 10 characters with maskAppliedValue false and the counter true give a masked
    // row. Thirteen characters always go to the parent.
    return if (wordCount < 13 && !maskAppliedValue && isMasked) {
      createRowWithMask(text, TextDesignBlocks.TextMaskType.masked, lineWidth, lineAttributes)
    } else {
      super.createRow(text, rowIndex, lineWidth, lineAttributes)
    }
  }

  companion object {
    const val IDENTIFIER_CELEBRATE_SIMPLE = "imgly_text_design_celebrate_simple"
    private val DEFAULT_FONTS = listOf("imgly_font_amberlight",
        "imgly_font_rasa_regular"
    )

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignCelebrateSimple> = object : Parcelable.Creator<TextDesignCelebrateSimple> {
      override fun createFromParcel(parcel: Parcel): TextDesignCelebrateSimple =
          TextDesignCelebrateSimple(parcel)

      override fun newArray(size: Int): Array<TextDesignCelebrateSimple?> = arrayOfNulls(size)
    }
  }

}
