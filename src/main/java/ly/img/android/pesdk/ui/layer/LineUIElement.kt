/*
 * Draws a straight stroked line from its local origin along the x axis and places it by position,
 * width and rotation. setLine turns two end points into that form. distanceTo returns a hit
 * distance measured across the line's thickness band.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.tracfone.simple.cloud.R
import ly.img.android.AppContext
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.distance

internal class LineUIElement(private val defaultColor: Int = AppContext.getResources().getColor(R.color.imgly_sprite_handle_line_color, AppContext.getContext().theme), lineSizeDp: Float = 2f) : UIElement() {

    @ColorInt
    private var lineColor = defaultColor

    override val color get() = defaultColor

    enum class ThicknessDirection {
        TOP,
        CENTER,
        BOTTOM
    }

    init {
        // Puts the pivot at the start, so rotation turns the line about its first end point.
        pivot[0] = 0f
        pivot[1] = 0f

        setHeight(density * lineSizeDp)

        paint.apply {
            color = this@LineUIElement.lineColor
            style = Paint.Style.STROKE
            strokeWidth = lineSizeDp * density
        }
    }

    public override fun setWidth(width: Float) {
        super.setWidth(width)
    }

    override fun distanceTo(vectorPos: TransformedVector): Float {
        val tmp = TransformedVector.obtain()
        tmp.setContext(transformation)
        tmp.setDestinationPosition(vectorPos.sourceX, vectorPos.sourceY)
        // Short lines get extra hit range: at density 2, a 28 px line gets a threshold of 12 and
        // accepts local x from -12 to 40; lines of 40 px or more get none.
        val threshold = Math.max(20f * density - super.getLength(), 0f)
        val heightInc = super.getLength() + threshold
        val dist = if (tmp.sourceX in -threshold..heightInc) {
            // Returns zero inside the thickness band and otherwise the distance beyond it; points
            // past the ends return Float.MAX_VALUE, so they never count as the nearest hit.
            Math.max(Math.abs(thickness / 2 - tmp.sourceY) - thickness / 2, 0f)
        } else {
            Float.MAX_VALUE
        }
        tmp.recycle()
        return dist
    }

    fun setLine(left: Float, top: Float, right: Float, bottom: Float, type: ThicknessDirection) {
        super.x = left
        super.y = top + when (type) {
            ThicknessDirection.TOP -> 0f
            ThicknessDirection.CENTER -> thickness / 2f
            ThicknessDirection.BOTTOM -> thickness
        }

        pivot[1] = when (type) {
            ThicknessDirection.TOP -> 0f
            ThicknessDirection.CENTER -> .5f
            ThicknessDirection.BOTTOM -> 1f
        }

        super.setWidth(distance(left, top, right, bottom))

        // Uses the angle of the vector from (left, top) to (right, bottom): a line from (0,0) to
        // (0,10) gives atan2(-10, 0) = -90, plus 180 = 90 degrees.
        super.setRotation(Math.toDegrees(Math.atan2((top - bottom).toDouble(), (left - right).toDouble())).toFloat() + 180f)
    }


    public override fun getLength(): Float {
        return super.getLength()
    }

    override fun draw(canvas: Canvas) {
        paint.color = this.lineColor
        // Draws in local space from the origin to the length; position and rotation come from the
        // element's transformation.
        canvas.drawLine(0f, 0f, super.getLength(), 0f, paint)
    }
}
