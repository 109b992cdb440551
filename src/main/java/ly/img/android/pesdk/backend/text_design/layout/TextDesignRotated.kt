package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.brush.b_2
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignRotated : TextDesign {
  constructor() : super(B, C)

  constructor(source: Parcel) : super(source)

  companion object {
    @Suppress("unused")
    @JvmField
    val B = "imgly_text_design_rotated"
    private val C = listOf("imgly_font_campton_bold")

    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignRotated> =
        object : Parcelable.Creator<TextDesignRotated> {
          override fun createFromParcel(source: Parcel) = TextDesignRotated(source)
          override fun newArray(size: Int) = arrayOfNulls<TextDesignRotated?>(size)
        }
  }

  init {
    // 0.5 / 60 is about 0.00833.
    N(0.5f / 60.0f)
    A().also {
      it.G0(0.1f)
      it.A0(0.0f)
      it.u0(0.0f)
      it.E0(0.0f)
    }
  }

  /**
   * Each draw from this source picks one of these four form types.
   */
  private var pseudoRandomRowType: ly.img.android.g.c.d.a<TextDesignRowForm.FormType> =
      ly.img.android.g.c.d.a {
        arrayOf(
            TextDesignRowForm.FormType.rect,
            TextDesignRowForm.FormType.doubleRect,
            TextDesignRowForm.FormType.doubleRectFirstPunctuated,
            TextDesignRowForm.FormType.doubleRectSecondPunctuated
        )
      }
          .also { b_2.a(it, B()) }

  override fun J(inputText: String): String {
    // Upper-casing uses the device's default locale.
    return super.J(inputText).toUpperCase()
  }

  override fun D(lines: ArrayList<Words>, lineHeight: Float): List<ly.img.android.pesdk.backend.text_design.d.f.a.a> {
    // The cast below requires super.D to return an ArrayList. Any other List type throws
    // ClassCastException.
    val listRows = super.D(lines, lineHeight)

    // These are two separate draws, so the first and last rows may get the same form type.
    val firstRowFormType = pseudoRandomRowType.b()
    val lastRowFormType = pseudoRandomRowType.b()
    val firstRow = TextDesignRowForm(lineHeight, 30.0f, -0.1f, firstRowFormType)
        .also { it.j() }
    val lastRow = TextDesignRowForm(lineHeight, 30.0f, -0.1f, lastRowFormType)
        .also { it.j() }

    /** Add rows at top and bottom position. */
    (listRows as ArrayList<ly.img.android.pesdk.backend.text_design.d.f.a.a>).add(0, firstRow)
    // The insert at index 0 happens first. For n text rows the result has n + 2 rows, with text
    // rows at indices 1 to n.
    listRows.add(lastRow)

    return listRows
  }

  override fun K(words: Words, paddingLeft: Int, lineHeight: Float,
                 attributes: ly.img.android.pesdk.backend.text_design.d.e.a): ly.img.android.pesdk.backend.text_design.d.f.a.a {
    return ly.img.android.pesdk.backend.text_design.d.f.a.b_2(words, lineHeight, attributes)
        .also { it.l(-0.1f) }
  }
}
