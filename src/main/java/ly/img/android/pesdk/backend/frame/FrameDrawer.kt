/*
 * Draws one frame asset into a canvas chunk, using a texture-based renderer when the asset carries
 * a frame and a config-based renderer otherwise. The canvas state is saved first and restored in
 * finally, so the translation is undone even if a renderer throws.
 */
package ly.img.android.pesdk.backend.frame

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.pesdk.backend.model.config.FrameAsset

object FrameDrawer {

    @JvmStatic
    fun draw(frameConfig: FrameAsset, canvas: Canvas, drawRegion: Rect, chunkRect: RectF, opacity: Float, backgroundColorPaint: Paint? = null, mode: Int = 0) {
        val isPreview = mode and 0x20 > 0


        val colorPaint = Paint()
        colorPaint.isAntiAlias = false
        colorPaint.isFilterBitmap = true

        canvas.save()
        try {
            // Shifting by the negative chunk origin lets renderers draw in full-image coordinates
            // while the canvas covers only the chunk.
            canvas.translate(-chunkRect.left, -chunkRect.top)


            val filter = frameConfig.frame

            if (filter != null) {
                // Only this path receives the opacity.
                val filterRendered = TextureFrameRenderer(filter)
                filterRendered.draw(canvas, drawRegion, chunkRect, opacity, colorPaint)
            } else {
                val config = ConfigFrameRenderer(frameConfig)
                config.draw(canvas, drawRegion, chunkRect, colorPaint)
            }
        } finally {
            canvas.restore()
        }
    }


}
