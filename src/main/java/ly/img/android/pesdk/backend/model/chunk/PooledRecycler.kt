package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Chain node that hands back its content (a Rect to RectRecycler, a Bitmap via Bitmap.recycle) and
 * then returns itself to the companion pool.
 */
class PooledRecycler() : Recyclable {
    override var next: Recyclable? = null
    var content: Any? = null
    var pool: Recyclable = this
    private val recyclables = ArrayList<Recyclable>()

    /** The items handed to this recycler by its user; they go back with it (see [register]). */
    fun getRecyclables(): MutableList<Recyclable> = recyclables

    override fun recycle() {
        when (val myContent = content) {
            null -> Unit
            is Rect -> RectRecycler.recycle(myContent)
            is Bitmap -> myContent.recycle()
        }
        content = null
        Companion.recycle(this)
    }

    override fun reset() {
        content = null
        recyclables.clear()
        pool = this
    }

    /** Appends [item] to the chain, so recycling this recycles it too; the tail is not added twice. */
    fun register(item: Recyclable) {
        if (pool !== item) {
            pool.next = item
            pool = item
        }
    }

    companion object : ObjectPool<PooledRecycler>(10000, { PooledRecycler() }) {
        /** The pool the recyclers come from. */
        val sharedPool: ObjectPool<PooledRecycler>
            get() = this
    }
}
