/*
 * Holds an asset's id, its optional user tag and a locked flag, and parcels them as the first
 * fields that subclasses extend. Equality depends on the runtime class and the id.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Base class of all assets.
 */
abstract class Asset : Parcelable {

  /**
   * An identifier for adding some data that is defined by the user.
   */
  var tag: String? = null

  /**
   * Unique asset id
   */
  val assetId: String

  private var locked: Boolean = false

  constructor(id: String) {
    assetId = id
  }

  protected constructor(parcel: Parcel) {
    // Reads fields in the order writeToParcel writes them: tag, then id, then the locked byte.
    tag = parcel.readString()
    assetId = parcel.readString()!!
    locked = parcel.readByte().toInt() == 1
  }

  protected fun lock() {
    locked = true
  }

  @Suppress("USELESS_CAST")
  abstract fun getAssetType(): Class<out Asset>

  open fun getVersion(): SemVersion? = null

  /**
   * Appends the version when there is one; e.g. id "frame" with version 1.2.3 gives
   * "frame-v1_2_3".
   */
  val versionedId: String
    get() = getVersion()?.let { "$assetId-v${it.major}_${it.minor}_${it.patch}" } ?: assetId

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Objects of different runtime classes never match, even when their ids are equal.
    if (javaClass != other?.javaClass) return false

    other as Asset

    if (assetId != other.assetId) return false

    return true
  }

  override fun hashCode(): Int {
    return assetId.hashCode()
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(tag)
    dest.writeString(assetId)
    dest.writeByte(if (locked) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  interface AssetList {
    fun getAsset(index: Int): Asset?
    fun size(): Int
  }
}
