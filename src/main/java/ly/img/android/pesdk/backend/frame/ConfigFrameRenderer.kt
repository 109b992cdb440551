// Stand-in for the photo editor SDK's ConfigFrameRenderer: absent from the tree.
package ly.img.android.pesdk.backend.frame

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.pesdk.backend.model.config.FrameAsset

/** Draws a frame asset from its images: the frame image over the region, then its second image. */
class ConfigFrameRenderer(private val frameConfig: FrameAsset) {

    fun draw(canvas: Canvas, drawRegion: Rect, chunkRect: RectF, paint: Paint) {
        val target = RectF(drawRegion)
        if (frameConfig.isNone || !RectF.intersects(target, chunkRect)) return
        val width = drawRegion.width().coerceAtLeast(1)
        val height = drawRegion.height().coerceAtLeast(1)
        for (source in listOfNotNull(frameConfig.frameSource, frameConfig.secondSource)) {
            val bitmap = source.getBitmap(width, height, true) ?: continue
            canvas.drawBitmap(bitmap, null, target, paint)
        }
    }
}
