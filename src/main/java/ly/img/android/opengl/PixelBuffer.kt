// Stand-in for the photo editor SDK's PixelBuffer: absent from the tree.
package ly.img.android.opengl

import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** RGBA pixels read from the bound frame buffer. */
class PixelBuffer(val width: Int, val height: Int) {
    private val buffer: ByteBuffer = ByteBuffer.allocateDirect(width.coerceAtLeast(0) * height.coerceAtLeast(0) * 4).order(ByteOrder.nativeOrder())

    /** Reads width x height pixels from (x, y) of the bound frame buffer. */
    fun readFromFrameBuffer(x: Int, y: Int) {
        buffer.position(0)
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        buffer.position(0)
    }

    /** Writes the pixels read last into [pixels] as ARGB colors, in the order they were read. */
    fun copyTo(pixels: IntArray) {
        for (i in 0 until minOf(pixels.size, width * height)) {
            val o = i * 4
            pixels[i] = ((buffer.get(o + 3).toInt() and 0xFF) shl 24) or ((buffer.get(o).toInt() and 0xFF) shl 16) or
                ((buffer.get(o + 1).toInt() and 0xFF) shl 8) or (buffer.get(o + 2).toInt() and 0xFF)
        }
    }

    /** The pixels as a bitmap; GL rows run bottom up, so they are flipped. */
    fun toBitmap(): Bitmap {
        if (width <= 0 || height <= 0) return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        buffer.position(0)
        val raw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        raw.copyPixelsFromBuffer(buffer)
        buffer.position(0)
        val flip = android.graphics.Matrix().apply { preScale(1f, -1f) }
        val result = Bitmap.createBitmap(raw, 0, 0, width, height, flip, false)
        if (result !== raw) raw.recycle()
        return result
    }
}
