/*
 * Shares one pool of up to 80 Rects; each obtain sets the bounds, because a reused Rect still
 * holds the values it had when it was recycled.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect

object RectRecycler {
    private val pool = ObjectPool<Rect>(80) { Rect() }
    @JvmStatic
    fun obtain(): Rect = pool.obtain().also { it.set(0, 0, 0, 0) }
    @JvmStatic
    fun obtainFromBounds(left: Int, top: Int, right: Int, bottom: Int): Rect = pool.obtain().also { it.set(left, top, right, bottom) }
    @JvmStatic
    fun obtainCopy(r: Rect): Rect = pool.obtain().also { it.set(r) }
    @JvmStatic
    @Synchronized
    fun recycle(rect: Rect) {
        pool.recycle(rect)
    }
}
