/*
 * A single-font text design that uppercases its text, lays out each line as a plain TextRow with
 * an offset of -0.1, and adds one TextDesignRowForm row above the text rows and one below them.
 * The form type of each added row is drawn from four types by a pseudo-random generator added to
 * the random pool from getRandomPool(). Line spacing and insets are set in init.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.brush.BrushUtils
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignRotated : TextDesign {
  constructor() : super(IDENTIFIER_ROTATED, DEFAULT_FONTS)

  constructor(source: Parcel) : super(source)

  companion object {
    @Suppress("unused")
    @JvmField
    val IDENTIFIER_ROTATED = "imgly_text_design_rotated"
    private val DEFAULT_FONTS = listOf("imgly_font_campton_bold")

    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignRotated> =
        object : Parcelable.Creator<TextDesignRotated> {
          override fun createFromParcel(source: Parcel) = TextDesignRotated(source)
          override fun newArray(size: Int) = arrayOfNulls<TextDesignRotated?>(size)
        }
  }

  /**
   * This block runs after either super constructor, so values restored from a Parcel are replaced
   * by these.
   */
  init {
    // This works out to about 0.00833.
    setRelativeLineSpacing(0.5f / 60.0f)
    getRelativeInsets().also {
      it.setTop(0.1f)
      it.setLeft(0.0f)
      it.setBottom(0.0f)
      it.setRight(0.0f)
    }
  }

  /**
   * Each next() returns one of these four form types, and every createRowsWithDecorations call
   * uses up two of them.
   */
  private var pseudoRandomRowType: ly.img.android.util.random.pseudo.PseudoRandomArray<TextDesignRowForm.FormType> =
      ly.img.android.util.random.pseudo.PseudoRandomArray {
        arrayOf(
            TextDesignRowForm.FormType.rect,
            TextDesignRowForm.FormType.doubleRect,
            TextDesignRowForm.FormType.doubleRectFirstPunctuated,
            TextDesignRowForm.FormType.doubleRectSecondPunctuated
        )
      }
          .also { BrushUtils.addToPool(it, getRandomPool()) }

  /**
   * Kotlin's uppercase() does not depend on locale, so for example 'i' becomes 'I' whatever the
   * device language is.
   */
  override fun transformText(inputText: String): String {
    return super.transformText(inputText).uppercase()
  }

  override fun createRowsWithDecorations(lines: ArrayList<Words>, lineHeight: Float): List<ly.img.android.pesdk.backend.text_design.model.row.base.TextRow> {
    // The superclass result is cast to ArrayList and changed in place below, so it must be an
    // ArrayList; the returned list is two rows longer than it.
    val listRows = super.createRowsWithDecorations(lines, lineHeight)

    // The first draw goes to the top row and the second to the bottom row, so changing this order
    // changes which type lands where.
    val firstRowFormType = pseudoRandomRowType.next()
    val lastRowFormType = pseudoRandomRowType.next()
    val firstRow = TextDesignRowForm(lineHeight, 30.0f, -0.1f, firstRowFormType)
        .also { it.prepare() }
    val lastRow = TextDesignRowForm(lineHeight, 30.0f, -0.1f, lastRowFormType)
        .also { it.prepare() }

    /** Add rows at top and bottom position. */
    (listRows as ArrayList<ly.img.android.pesdk.backend.text_design.model.row.base.TextRow>).add(0, firstRow)
    listRows.add(lastRow)

    return listRows
  }

  /**
   * Every text row gets an offset of -0.1, the same value given to the two form rows.
   */
  override fun createRow(words: Words, paddingLeft: Int, lineHeight: Float,
                 attributes: ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes): ly.img.android.pesdk.backend.text_design.model.row.base.TextRow {
    return ly.img.android.pesdk.backend.text_design.model.row.base.TextRow(words, lineHeight, attributes)
        .also { it.offset = -0.1f }
  }
}
