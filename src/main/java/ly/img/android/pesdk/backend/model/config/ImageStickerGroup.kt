/*
 * A sticker asset that also holds an ordered list of child sticker assets, exposed by index
 * through the asset list interface. The list is written to a parcel after the superclass fields
 * and read back in the same order. Equality compares source, child list and option mode.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

/**
 * An [Asset] that functions as container for a group of [ImageStickerAsset]s.
 */
class ImageStickerGroup : ImageStickerAsset, Asset.AssetList {

    private val assets: List<ImageStickerAsset>

    /**
     * Out-of-range indexes throw from List.get rather than returning null.
     */
    override fun getAsset(index: Int): Asset? {
        return assets[index]
    }

    override fun size(): Int {
        return assets.size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Exact class comparison, so a subclass instance is never equal to an ImageStickerGroup.
        if (other == null || ImageStickerGroup::class.java != other.javaClass) {
            return false
        }

        val that = other as ImageStickerGroup?

        return source == that!!.source && assets == that.assets && optionMode == that.optionMode
    }

    /**
     * Leaves out source, which keeps equal groups hashing alike because both other fields are also
     * compared in equals.
     */
    override fun hashCode(): Int {
        var result = assets.hashCode()
        result = 31 * result + (optionMode?.hashCode() ?: 0)
        return result
    }

    fun getStickerAsset(index: Int): ImageStickerAsset {
        return assets[index]
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(assets)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the list in the same order writeToParcel wrote it, and the cast relies on every
     * parceled element being an ImageStickerAsset.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        assets = parcel.readArrayList(ImageStickerAsset::class.java.classLoader) as ArrayList<out ImageStickerAsset>
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerGroup> = object : Parcelable.Creator<ImageStickerGroup> {
            override fun createFromParcel(source: Parcel): ImageStickerGroup? {
                return ImageStickerGroup(source)
            }

            override fun newArray(size: Int): Array<ImageStickerGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
