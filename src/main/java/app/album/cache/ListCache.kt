package app.album.cache

import java.util.ArrayList
import java.util.HashMap

class ListCache {
    private var cache = HashMap<String, ArrayList<String>>()

    /**
     * Stores the caller's list instance itself, replacing any list already held under that key.
     */
    fun putList(key: String, list: ArrayList<String>) {
        cache[key] = list
    }
    fun takeList(key: String): ArrayList<String>? {
        val list = cache[key]
        // the returned instance is the cached one, emptied in place
        cache[key]?.clear()
        return list
    }
    fun clearAll() {
        cache.clear()
    }
}
