// Stand-in for the photo editor SDK's RelativeContext: absent from the tree.
package ly.img.android.pesdk.utils

import android.graphics.Rect

/**
 * Converts between pixels of [rect] and relative units: positions from the rect's corner and
 * lengths, both divided by the rect's longer side, so one scale serves both axes.
 */
class RelativeContext(rect: Rect) {
    private val left = rect.left.toDouble()
    private val top = rect.top.toDouble()
    private val base = rect.width().coerceAtLeast(rect.height()).coerceAtLeast(1).toDouble()

    fun toAbsoluteLength(relative: Double): Double = relative * base

    fun toRelativeLength(absolute: Double): Double = absolute / base

    fun toAbsoluteX(relative: Double): Double = left + relative * base

    fun toAbsoluteY(relative: Double): Double = top + relative * base

    fun toRelativeX(absolute: Double): Double = (absolute - left) / base

    fun toRelativeY(absolute: Double): Double = (absolute - top) / base

    /** Converts the point {x, y} from relative units to pixels in place. */
    fun toAbsolutePoint(point: FloatArray) {
        point[0] = toAbsoluteX(point[0].toDouble()).toFloat()
        point[1] = toAbsoluteY(point[1].toDouble()).toFloat()
    }

    /** Converts the point {x, y} from pixels to relative units in place. */
    fun toRelativePoint(point: FloatArray) {
        point[0] = toRelativeX(point[0].toDouble()).toFloat()
        point[1] = toRelativeY(point[1].toDouble()).toFloat()
    }

    fun transformPoints(point: FloatArray) = toRelativePoint(point)
}
