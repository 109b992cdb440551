package ly.img.android.data.collection

import ly.img.android.pesdk.backend.model.config.Asset

/**
 * The assets of one type, found by their id (or versioned id). Adding an asset with an id that is
 * already there replaces it; the order of adding is kept.
 */
open class AssetCollection<T : Asset>(private val itemType: Class<T>) : Iterable<T> {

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
}
