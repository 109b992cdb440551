/*
 * Describes a frame by a texture or image source together with an aspect ratio. It also checks
 * whether a crop aspect matches the frame's ratio limit. matchesLimit takes the frame's own ratio
 * from its ratio source or from the source image size, then compares it with the crop aspect using
 * the shared tolerance. Equality and hashing rest on the hash field, which the public constructor
 * sets to Integer.MIN_VALUE.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.MathContext
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.FrameTexture
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.utils.DecimalDifference

open class FrameAsset : Asset {

  private val flipped: Boolean
  val frame: FrameTexture?
  val ratio: Float
  private val cropped: Boolean
  val hash: Int
  val frameSource: ImageSource?
  val secondSource: ImageSource?

  // if the ratio source is unlimited, limitRect is the ratio limit of the image
  private val ratioSource: CropAspectAsset?
  private var limitRect: Rect? = null
  private var sizeRect: Rect? = null

  @JvmOverloads
  constructor(id: String, frame: FrameTexture?, ratio: Float, cropped: Boolean = false) : super(id) {
    this.frameSource = null
    this.secondSource = null
    this.ratioSource = null
    this.frame = frame
    this.ratio = ratio
    this.cropped = cropped
    this.flipped = false
    // Every asset built with this constructor gets this same hash, so hashCode alone does not tell
    // them apart; equals also compares the sources, ratio and frame.
    this.hash = Integer.MIN_VALUE
  }

  /**
   * Field order must mirror writeToParcel exactly, ending with sizeRect.
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    flipped = parcel.readByte().toInt() != 0
    frameSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    secondSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    ratioSource = parcel.readParcelable(CropAspectAsset::class.java.classLoader)
    limitRect = parcel.readParcelable(Rect::class.java.classLoader)
    hash = parcel.readInt()
    frame = parcel.readParcelable(FrameTexture::class.java.classLoader)
    ratio = parcel.readFloat()
    cropped = parcel.readInt() != 0
    sizeRect = parcel.readParcelable(Rect::class.java.classLoader)
  }

  override fun getAssetType(): Class<out Asset> {
    return FrameAsset::class.java
  }

  open fun hasFrameOrSource(): Boolean {
    return frame != null || isNone
  }

  /**
   * True if there is no ratio source or it is unlimited.
   */
  open val isNotUnlimited: Boolean
    get() = ratioSource == null || ratioSource!!.isUnlimited

  open val isNone: Boolean
    get() = frameSource == null && frame == null

  open val isCropped: Boolean
    get() = cropped

  open val isFlipped: Boolean
    get() = flipped

  open fun matchesLimit(other: CropAspectAsset?): Boolean {
    // The same ratio source, including both being null, matches at once; a null other with a
    // non-null ratio source does not match.
    if (ratioSource !== other) {
      if (other == null) return false

      var lockRatioDecimal = other.ratioDecimal
      val myRatioDecimal: BigDecimal? = when {
        // With a frame, or with no source at all, no own ratio is used, and the other ratio is
        // compared with itself below, giving a difference of zero.
        hasFrameOrSource() -> null
        ratioSource?.isUnlimited == false -> ratioSource!!.ratioDecimal
        else -> {
          // The limit is computed once from the source image size and then kept; the Rect taken
          // from RectRecycler stays in sizeRect and is parcelled with the asset.
          if (limitRect == null) {
            if(sizeRect == null){
              val size = frameSource?.size ?: ImageSize.EMPTY
              sizeRect = RectRecycler.obtainFromBounds(0, 0, size.width, size.height)
            }
            limitRect = sizeRect

          }
          // Width over height at 7 significant digits; e.g. a 300x200 source gives 1.5.
          limitRect!!.let { r -> BigDecimal(r.width()).divide(BigDecimal(r.height()), MathContext.DECIMAL32) }
        }
      }

      // Absolute gap between the two ratios; e.g. 1.5 against 1.5005 gives 0.0005, which
      // DecimalDifference then checks against tolerance (default 0.001).
      lockRatioDecimal = lockRatioDecimal.subtract(myRatioDecimal ?: other.ratioDecimal).abs()

      val difference = DecimalDifference.create(lockRatioDecimal)
      if (!difference.isWithin(BigDecimal(tolerance))) return false
    }
    return true
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (FrameAsset::class.java != other?.javaClass) return false

    other as FrameAsset

    if (hash != other.hash) return false
    if (frameSource != other.frameSource) return false
    if (secondSource != other.secondSource) return false

    return ratio == other.ratio && frame == other.frame
  }

  override fun hashCode(): Int {
    return hash
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeByte(if (flipped) 1.toByte() else 0)
    dest.writeParcelable(frameSource, flags)
    dest.writeParcelable(secondSource, flags)
    dest.writeParcelable(ratioSource, flags)
    dest.writeParcelable(limitRect, flags)
    dest.writeInt(hash)
    dest.writeParcelable(frame, flags)
    dest.writeFloat(ratio)
    dest.writeInt(if (cropped) 1 else 0)
    dest.writeParcelable(sizeRect, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * Placeholder with no frame and no source, so isNone is true for it.
     */
    @JvmField
    val NONE = FrameAsset("imgly_frame_none", null, 1f)

    /**
     * The bound that matchesLimit passes to isWithin; it is shared by all instances and can be
     * changed at runtime.
     */
    @JvmField
    var tolerance: Double = 0.001

    @Suppress("DEPRECATION")
    @JvmField
    val CREATOR = object : Parcelable.Creator<FrameAsset> {
      override fun createFromParcel(source: Parcel): FrameAsset = FrameAsset(source)
      override fun newArray(size: Int): Array<FrameAsset?> = arrayOfNulls(size)
    }

  }
}
