// Stand-in for the photo editor SDK's BrushRegistry: absent from the tree.
package ly.img.android.pesdk.backend.brush

import java.util.WeakHashMap
import ly.img.android.opengl.PixelBuffer
import ly.img.android.pesdk.backend.brush.models.PaintingChunk

/**
 * The pixels of the painting as it stood after a chunk was drawn, kept per chunk so a redraw can
 * start from there. A chunk that is gone takes its cache with it.
 */
object BrushRegistry {
    private val caches = WeakHashMap<PaintingChunk, PixelBuffer>()

    @JvmStatic
    @Synchronized
    fun hasCache(chunk: PaintingChunk): Boolean = caches.containsKey(chunk)

    @JvmStatic
    @Synchronized
    fun setCache(chunk: PaintingChunk, pixels: PixelBuffer) {
        caches[chunk] = pixels
    }

    @JvmStatic
    @Synchronized
    fun clearCache(chunk: PaintingChunk) {
        caches.remove(chunk)
    }

    @JvmStatic
    fun release(chunk: PaintingChunk) = clearCache(chunk)
}
