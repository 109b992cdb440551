// Stand-in for the photo editor SDK's asset collection: absent from the tree.
package ly.img.android.data.collection

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.Asset

/**
 * The assets of one type, found by their id (or versioned id). Adding an asset with an id that is
 * already there replaces it; the order of adding is kept.
 */
open class AssetCollection<T : Asset>(private val itemType: Class<T>) : Iterable<T>, Parcelable {

    private val items = LinkedHashMap<String, T>()

    fun getItemType(): Class<T> = itemType

    @Synchronized
    fun addItem(item: T) {
        items[item.assetId] = item
    }

    fun add(item: T) = addItem(item)

    @Synchronized
    operator fun get(id: String?): T? =
        if (id == null) null else items[id] ?: items.values.firstOrNull { it.versionedId == id }

    fun getAsset(id: String?): T? = get(id)

    fun findById(id: String?): T? = get(id)

    fun getById(id: String?): T? = get(id)

    val size: Int
        @Synchronized get() = items.size

    @Synchronized
    override fun iterator(): Iterator<T> = items.values.toList().iterator()

    /** The type, then the assets in their order: the collection travels with the editor's settings. */
    @Synchronized
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(itemType)
        dest.writeList(items.values.toList())
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssetCollection<*>> {
            override fun createFromParcel(source: Parcel): AssetCollection<*> {
                val collection = AssetCollection(source.readSerializable() as Class<Asset>)
                val assets = ArrayList<Asset>()
                source.readList(assets, Asset::class.java.classLoader)
                assets.forEach { collection.addItem(it) }
                return collection
            }

            override fun newArray(size: Int): Array<AssetCollection<*>?> = arrayOfNulls(size)
        }
    }
}
