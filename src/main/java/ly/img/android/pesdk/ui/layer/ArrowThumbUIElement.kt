/*
 * Draws a resource bitmap as a touchable white thumb sized to the bitmap. Its alignment sets the
 * anchor: centered, or centered horizontally with the bottom edge on the position.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import ly.img.android.AppContext
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.utils.ImageDefaults
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.distance

internal class ArrowThumbUIElement(private val type: THUMB_ALIGNMENT, refId: Int) : UIElement() {
    protected override val color: Int get() = Color.WHITE
    private val thumbBitmap: Bitmap = ImageDefaults.loadBitmap(AppContext.getResources(), refId)

    init {
        when (type) {
            THUMB_ALIGNMENT.CENTER -> {
                anchor[0] = 0.5f
                anchor[1] = 0.5f
            }
            THUMB_ALIGNMENT.BOTTOM -> {
                anchor[0] = 0.5f
                anchor[1] = 1.0f
            }
        }
        setWidth(thumbBitmap.width.toFloat())
        setHeight(thumbBitmap.height.toFloat())
        isTouchable = true
    }

    override fun distanceTo(vectorPos: TransformedVector): Float {
        val tmp = TransformedVector.obtain()
        tmp.setContext(transformation)
        // Maps the touch point into the element's local space and measures from the local origin
        // there, so the distance is in local units.
        tmp.setDestinationPosition(vectorPos.sourceX, vectorPos.sourceY)
        val distance = distance(0f, 0f, tmp.sourceX, tmp.sourceY)

        tmp.recycle()
        return distance
    }

    override fun draw(canvas: Canvas) {
        // The destination rect matches the bitmap's own pixel size. The rect is pooled, so it is
        // recycled right after drawing.
        val rect = MultiRect.obtainFromInts(0, 0, thumbBitmap.width, thumbBitmap.height)
        canvas.drawBitmap(thumbBitmap, null, rect, paint)
        rect.recycle()
    }

    internal enum class THUMB_ALIGNMENT {
        CENTER, BOTTOM
    }
}
