// Stand-in for the photo editor SDK's recycle helper: absent from the tree.
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect

/** Gives a rect obtained from the [RectRecycler] back to it. */
fun Rect.recycle() {
    RectRecycler.recycle(this)
}

/** Hands the item to [pool]: recycling the pool recycles it too. */
fun Recyclable.setRecycler(pool: PooledRecycler) = pool.register(this)
