/*
 * Keeps up to a fixed number of reusable objects in an atomic slot array. obtain takes the first
 * filled slot, or builds a new object with the creator when every slot is empty. recycle puts an
 * object into the first empty slot. obtainWithPool also links each obtained object onto a
 * PooledRecycler chain, so recycling that chain returns the objects.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Bitmap
import android.graphics.Rect
import java.util.concurrent.atomic.AtomicReferenceArray

open class ObjectPool<T>(size: Int, private val creator: () -> T) {
    private val slots = AtomicReferenceArray<Any?>(size)

    @Suppress("UNCHECKED_CAST")
    open fun obtain(): T {
        val size: Int = slots.length()
        for (i in 0 until size) {
            // getAndSet empties the slot in one step, so two threads never take the same object.
            val obj: Any? = slots.getAndSet(i, null)
            if (obj != null) {
                if (obj is Poolable) {
                    obj.reset();
                }
                return obj as T
            }
        }
        return creator()
    }

    /**
     * Recyclable objects join the chain directly, while Bitmap and Rect are wrapped in a pooled
     * PooledRecycler; any other type throws NotImplementedError.
     */
    fun obtainWithPool(pool: PooledRecycler): T {
        return obtain().also { obj ->
            when (obj) {
                is Recyclable -> {
                    pool.pool.next = obj
                    pool.pool = obj
                }
                is Bitmap -> {
                    val recycler = PooledRecycler.obtain()
                    recycler.content = obj
                    pool.pool.next = recycler
                    pool.pool = recycler
                }
                is Rect -> {
                    val recycler = PooledRecycler.obtain()
                    recycler.content = obj
                    pool.pool.next = recycler
                    pool.pool = recycler
                }
                else -> throw NotImplementedError("Obtain with pool not supported for class:${(obj ?: Unit)::class.java}")
            }
        }
    }


    open fun recycle(toRecycle: T) {
        if (toRecycle is Recyclable) {
            // Detaches and recycles the rest of the chain first, so one call on the head frees
            // every linked item.
            val next = toRecycle.next
            toRecycle.next = null
            next?.recycle()
            toRecycle.reset()
        }
        val size = slots.length()
        for (i in 0 until size) {
            // Fills the first empty slot; if all slots are taken, the object is simply not kept.
            if (slots.compareAndSet(i, null, toRecycle)) {
                return
            }
        }
    }
}
