/*
 * A text design layout built on TextDesignSunshine, with its own identifier and font list, an
 * equal relative inset of 0.3 on every side, a background taken from three particle background
 * kinds and a pair of decorative images taken from three fixed pairs. Both random choices are made
 * by pseudo-random generators that are added to the random pool from getRandomPool(). Edge
 * decoration is turned on and decorative rows are turned off.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.brush.BrushUtils
import ly.img.android.pesdk.backend.decoder.ImageSource

open class TextDesignParticles : TextDesignSunshine {
  /**
   * The no-argument constructor passes the fixed identifier and this class's font list to the
   * superclass.
   */
  constructor() : super(IDENTIFIER_PARTICLES, DEFAULT_FONTS)

  companion object {
    @Suppress("unused")
    @JvmField
    val IDENTIFIER_PARTICLES = "imgly_text_design_particles"
    private val DEFAULT_FONTS = listOf(
        "imgly_font_permanent_marker",
        "imgly_font_wolesbro",
        "imgly_font_wolesbro",
        "imgly_font_montserrat_light"
    )

    // Android's Parcelable machinery looks this field up by name to rebuild instances, and
    // @JvmField exposes it as a static field rather than a companion getter.
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignParticles> =
        object : Parcelable.Creator<TextDesignParticles> {
          override fun createFromParcel(source: Parcel) = TextDesignParticles(source)
          override fun newArray(size: Int) = arrayOfNulls<TextDesignParticles?>(size)
        }
  }

  /**
   * Kotlin runs this block after whichever super constructor was called, so an instance read from
   * a Parcel also has its insets set back to 0.3 on all four sides.
   */
  init {
    getRelativeInsets().let {
      it.setTop(0.3f)
      it.setLeft(0.3f)
      it.setBottom(0.3f)
      it.setRight(0.3f)
    }
  }

  constructor(parcel: Parcel) : super(parcel)

  /**
   * This must be declared before pseudoRandomBackground, whose initializer captures it.
   */
  private val particleBackgrounds: List<ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackground> = listOf(
      ly.img.android.pesdk.backend.text_design.model.background.TextDesignBrushParticlesBackground(),
      ly.img.android.pesdk.backend.text_design.model.background.TextDesignCircleParticlesBackground(),
      ly.img.android.pesdk.backend.text_design.model.background.TextDesignTriangleParticlesBackground()
  )

  /**
   * The lambda returns the same list field on every call, so the three background objects are
   * created once per design instance and reused.
   */
  private val pseudoRandomBackground: ly.img.android.util.random.pseudo.PseudoRandomList<ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackground> =
      ly.img.android.util.random.pseudo.PseudoRandomList { particleBackgrounds }
          .also { BrushUtils.addToPool(it, getRandomPool()) }

  /**
   * Returns one of the three particle background objects chosen by pseudoRandomBackground.
   */
  override fun createBackground(): ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground? = pseudoRandomBackground.next()

  /**
   * The range 0..2 must match the three branches in pickDecorativeImages(). A wider range would reach the else branch
   * and throw.
   */
  private val pseudoRandomDecoType: ly.img.android.util.random.pseudo.PseudoRandomRange = ly.img.android.util.random.pseudo.PseudoRandomRange { 0..2 }
      .also { BrushUtils.addToPool(it, getRandomPool()) }

  override fun usesEdgeDecoration(): Boolean = true

  override fun hasDecorativeRows(): Boolean = false

  /**
   * Each call draws one value and returns a two-element array for it; for example, a draw of 1
   * gives holder_03 and holder_04.
   */
  override fun pickDecorativeImages(): Array<ImageSource> {
    return when (pseudoRandomDecoType.next()) {
      0 -> arrayOf(
          ImageSource.create(R.drawable.imgly_text_design_particle_holder_01),
          ImageSource.create(R.drawable.imgly_text_design_particle_holder_02)
      )
      1 -> arrayOf(
          ImageSource.create(R.drawable.imgly_text_design_particle_holder_03),
          ImageSource.create(R.drawable.imgly_text_design_particle_holder_04)
      )
      2 -> arrayOf(
          ImageSource.create(R.drawable.imgly_text_design_particle_holder_05),
          ImageSource.create(R.drawable.imgly_text_design_particle_holder_06)
      )
      else -> throw RuntimeException("Random out of range")
    }
  }
}
