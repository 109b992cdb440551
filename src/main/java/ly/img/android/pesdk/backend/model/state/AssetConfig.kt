package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.data.collection.AssetCollection
import ly.img.android.pesdk.backend.model.config.Asset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Holds the [Asset]s of the editor, grouped by their asset type.
 *
 * Constructor for a [AssetConfig] holder.
 */
class AssetConfig(parcel: Parcel?) : ImglySettings(parcel) {

    /**
     * Asset collections keyed by asset type. By default only crop aspects exist: free crop and
     * seven fixed ratios.
     */
    private val assetMaps: HashMap<Class<out Asset>, AssetCollection<in Asset>> by ImglySettings.SettingsProperty(
        HashMap<Class<out Asset>, AssetCollection<in Asset>>().also { maps ->
            val cropAspectAssets = AssetCollection(CropAspectAsset::class.java)
            val freeCropAsset = CropAspectAsset.FREE_CROP
            cropAspectAssets.addItem(freeCropAsset)

            cropAspectAssets.addItem(CropAspectAsset("imgly_crop_1_1", 1, 1, false))
            cropAspectAssets.addItem(CropAspectAsset("imgly_crop_16_9", 16, 9, false))
            cropAspectAssets.addItem(CropAspectAsset("imgly_crop_9_16", 9, 16, false))
            cropAspectAssets.addItem(CropAspectAsset("imgly_crop_4_3", 4, 3, false))
            cropAspectAssets.addItem(CropAspectAsset("imgly_crop_3_4", 3, 4, false))
            cropAspectAssets.addItem(CropAspectAsset("imgly_crop_3_2", 3, 2, false))
            cropAspectAssets.addItem(CropAspectAsset("imgly_crop_2_3", 2, 3, false))

            // The cast is unchecked; it only lets a typed collection sit in the shared map.
            maps[CropAspectAsset::class.java] = cropAspectAssets as AssetCollection<in Asset>
        },
        HashMap::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>()
    )

    constructor() : this(null)

    /**
     * A list of [Asset]s to an instance of a [AssetConfig].
     *
     * @param configs One or more [Asset]s to be stored.
     */
    fun addAssets(vararg configs: Asset) {
        // Caches the last collection so a run of assets of one type does a single map lookup. An
        // empty call changes nothing.
        var lastList: AssetCollection<in Asset>? = null

        for (asset in configs) {
            val assetType = asset.getAssetType()
            if (lastList == null || assetType != lastList.getItemType()) {
                var collection = assetMaps[assetType]
                // A type not seen before gets a new collection stored in the map, so later lookups
                // find it.
                if (collection == null) {
                    collection = AssetCollection(assetType) as AssetCollection<in Asset>
                    assetMaps[assetType] = collection
                }
                lastList = collection
            }

            // Never null here, because the first iteration always sets it.
            lastList!!.addItem(asset)
        }
    }

    /**
     * Returns the [Asset] found for given id or null if nothing found.
     * @param type The type of the asset you search.
     * @param id The id of the asset you search.
     */
    fun <T : Asset> getAsset(type: Class<T>, id: String?): T? {
        // Unlike getAssetCollection, an unknown type yields null and no collection is created.
        val result = assetMaps[type]
        return result?.findById(id) as T?
    }

    /**
     * Returns the [AssetCollection] for the given type, creating it if needed.
     *
     * @param type the type of [Asset]s that should be returned.
     * @param <T> automatically cast to given class as [T]
     * @return the collection of [Asset]s
     */
    fun <T : Asset> getAssetCollection(type: Class<T>): AssetCollection<T> {
        val maps = assetMaps
        var results = maps[type]
        // The new collection is stored before returning, so assets added to it later are visible
        // through getAsset.
        if (results == null) {
            results = AssetCollection(type) as AssetCollection<in Asset>
            maps[type] = results
        }

        return results as AssetCollection<T>
    }

    /**
     * Returns the [Asset] found for given id.
     * If no asset of given type with the given id exists,
     * a [RuntimeException] is thrown.
     * @param type The type of the asset you search.
     * @param id The id of the asset you search.
     */
    fun <T : Asset> requireAsset(type: Class<T>, id: String): T {
        val asset = getAsset(type, id)

        if (asset != null) {
            return asset
        } else {
            // Thrown both for an unknown type and for an unknown id.
            throw RuntimeException("No asset found with ID \"$id\" and type \"$type\"")
        }
    }

    override fun hasSettingsToApply(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Used to make sure to create Objects from the Parcel Class
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AssetConfig> = object : Parcelable.Creator<AssetConfig> {
            override fun createFromParcel(source: Parcel): AssetConfig? {
                return AssetConfig(source)
            }

            override fun newArray(size: Int): Array<AssetConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

}
