/*
 * Wraps an optional BlendMode in a parcelable asset whose equality and hash depend on the blend
 * mode alone.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.BlendMode

/**
 * An asset holding a [BlendMode].
 */
open class BlendModeAsset : Asset {

  private val blendMode: BlendMode?

  constructor(id: String?, blendMode: BlendMode?) : super(id!!) {
    this.blendMode = blendMode
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    // -1 marks a null mode; any other value indexes BlendMode.values(), so the enum order must be
    // the same when writing and reading.
    blendMode = parcel.readInt()
        .let { if (it == -1) null else BlendMode.values()[it] }
  }

  override fun getAssetType(): Class<out Asset> = BlendModeAsset::class.java

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only exact BlendModeAsset instances match, and the asset id is not compared.
    if (other == null || BlendModeAsset::class.java != other.javaClass) return false

    other as BlendModeAsset

    if (blendMode != other.blendMode) return false

    return true
  }

  override fun hashCode(): Int {
    return blendMode?.hashCode() ?: 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // Written after the base fields, in the order the parcel constructor reads them back.
    dest.writeInt(blendMode?.ordinal ?: -1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @Suppress("DEPRECATION")
    @JvmField val CREATOR = object : Parcelable.Creator<BlendModeAsset> {
      override fun createFromParcel(source: Parcel) = BlendModeAsset(source)
      override fun newArray(size: Int) = arrayOfNulls<BlendModeAsset>(size)
    }
  }
}
