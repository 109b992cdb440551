// Stand-in for the photo editor SDK's TextureFrameRenderer: absent from the tree.
package ly.img.android.pesdk.backend.frame

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/** Draws a texture frame: its image stretched over the frame region, faded by the opacity. */
class TextureFrameRenderer(private val frame: FrameTexture) {

    fun draw(canvas: Canvas, drawRegion: Rect, chunkRect: RectF, opacity: Float, paint: Paint) {
        val source = frame.imageSource ?: return
        val target = RectF(drawRegion)
        if (!RectF.intersects(target, chunkRect)) return
        val bitmap = source.getBitmap(drawRegion.width().coerceAtLeast(1), drawRegion.height().coerceAtLeast(1), true) ?: return
        val alpha = paint.alpha
        paint.alpha = (opacity.coerceIn(0f, 1f) * 255).toInt()
        canvas.drawBitmap(bitmap, null, target, paint)
        paint.alpha = alpha
    }
}
