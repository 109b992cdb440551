// Stand-in for the photo editor SDK's UnusedBitmapPool: absent from the tree.
package ly.img.android.pesdk.utils

import android.graphics.Bitmap

/** Hands out the scratch bitmaps of the editor. */
class UnusedBitmapPool private constructor() {

    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), config)

    companion object {
        private val instance = UnusedBitmapPool()

        @JvmStatic
        fun get(): UnusedBitmapPool = instance
    }
}
