/*
 * Draws one corner of the crop frame as an L-shaped stroked path whose two arms are 14 dp long.
 * Every corner uses the same path, and the type adds a fixed rotation that turns it to face its
 * own corner. Width, height and rotation cannot be changed from outside.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.tracfone.simple.cloud.R
import ly.img.android.AppContext
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.distance

internal class EdgeUIElement(private val type: Type) : UIElement() {
    private val path = Path()

    init {
        isTouchable = true

        paint.apply {
            color = handleColor
            style = Paint.Style.STROKE
            strokeWidth = density * 2f
        }
        // Goes from (0, thickness) up to the origin, then right by the length, which gives the
        // arms of a top-left corner.
        with(path) {
            moveTo(0f, thickness)
            lineTo(0f, 0f)
            lineTo(getLength(), 0f)
        }
    }

    override fun setHeight(height: Float) {
        throw RuntimeException("Set height is not supported, change EdgeUIElement.EDGE_HEIGHT_IN_DP instead.")
    }

    override fun setWidth(width: Float) {
        throw RuntimeException("Set width is not supported, change EdgeUIElement.EDGE_WIDTH_IN_DP instead.")
    }

    override fun distanceTo(vectorPos: TransformedVector): Float {
        val tmp = TransformedVector.obtain()
        tmp.setContext(transformation)
        tmp.setDestinationPosition(vectorPos.sourceX, vectorPos.sourceY)
        val distance = distance(0f, 0f, tmp.sourceX, tmp.sourceY)
        tmp.recycle()
        return distance
    }

    override val thickness get() = 14f * density
    override val color get() = paint.color

    override fun getLength(): Float = 14f * density

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }


    /**
     * Quarter turns from the top-left shape: at 90 degrees, the arms point right and down become
     * down and left, matching a top-right corner.
     */
    override fun getRotation(): Float = super.getRotation() + when (type) {
        Type.TOP_LEFT -> 0
        Type.TOP_RIGHT -> 90
        Type.BOTTOM_RIGHT -> 180
        Type.BOTTOM_LEFT -> 270
    }

    /**
     * Rotation requests are ignored, so the type offset cannot be overridden.
     */
    override fun setRotation(rotation: Float) = Unit

    internal enum class Type {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    companion object {
        @JvmField
        var EDGE_WIDTH_IN_DP = 14f
        @JvmField
        var EDGE_HEIGHT_IN_DP = 14f
        @JvmField
        var handleColor = AppContext.getAppResources().getColor(R.color.imgly_sprite_handle_thumb_color, AppContext.getAppContext().theme)
    }
}
