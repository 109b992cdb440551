/*
 * Describes a sticker by an ImageSource and an optional option mode, and parcels both after the
 * base fields. fromUri builds locked assets from a URI, each with a random id.
 */
package ly.img.android.pesdk.backend.model.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import java.util.UUID

/**
 * Sticker asset backed by an [ImageSource].
 */
open class ImageStickerAsset : Asset {
  /**
   * Ordinals are parcelled, so reordering the constants changes what stored parcels read back.
   */
  enum class OPTION_MODE { NO_OPTIONS, SOLID_STICKER, COLORIZED_STICKER, ADJUSTMENT_OPTIONS;
    companion object {
      /**
       * Mutable aliases that point at existing constants; they are not extra enum values.
       */
      @JvmField var TINT_STICKER: OPTION_MODE = SOLID_STICKER
      @JvmField var INK_STICKER: OPTION_MODE = COLORIZED_STICKER
    }
  }

  val source: ImageSource
  val optionMode: OPTION_MODE?
  open val size: Int
    get(){
      // Number of image variants the source reports.
      return this.source.getVariantCount();
    }

  /**
   * A null id throws NullPointerException through the !!.
   */
  constructor(id: String?, stickerSource: ImageSource, optionMode: OPTION_MODE?) : super(id!!) {
    source = stickerSource
    this.optionMode = optionMode
  }

  constructor(id: String?, stickerResId: Int, optionMode: OPTION_MODE?) : super(id!!) {
    source = ImageSource.create(stickerResId)
    this.optionMode = optionMode
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    source = parcel.readParcelable(ImageSource::class.java.classLoader)!!
    // -1 stands for a null option mode; any other value indexes OPTION_MODE.values().
    optionMode = parcel.readInt()
      .let { if (it == -1) null else OPTION_MODE.values()[it] }
  }

  override fun getAssetType(): Class<out Asset> = ImageStickerAsset::class.java

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equal only for the same runtime class, source and option mode; the asset id is not compared,
    // matching hashCode.
    if (javaClass != other?.javaClass) return false

    other as ImageStickerAsset

    if (source != other.source) return false
    if (optionMode != other.optionMode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = source.hashCode()
    result = 31 * result + (optionMode?.hashCode() ?: 0)
    return result
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(source, flags)
    dest.writeInt(optionMode?.ordinal ?: -1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField var defaultOptionMode = OPTION_MODE.NO_OPTIONS

    @Suppress("DEPRECATION")
    @JvmField val CREATOR = object : Parcelable.Creator<ImageStickerAsset> {
      override fun createFromParcel(source: Parcel) = ImageStickerAsset(source)
      override fun newArray(size: Int) = arrayOfNulls<ImageStickerAsset>(size)
    }

    /**
     * Create an ImageStickerAsset from an uri
     */
    @JvmStatic
    fun fromUri(uri: Uri): ImageStickerAsset {
      val sourceImage = ImageSource.create(uri)
      sourceImage.fixExifRotation()
      // Each call gets a fresh random UUID suffix, so assets from repeated uploads of the same URI
      // differ by id.
      val asset = ImageStickerAsset("imgly_upload_" + UUID.randomUUID().toString(), sourceImage, defaultOptionMode)
      // Marks the uploaded asset as locked; the flag is parcelled along with it.
      asset.lock()
      return asset
    }
  }
}
