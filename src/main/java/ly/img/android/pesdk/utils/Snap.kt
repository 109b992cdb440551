package ly.img.android.pesdk.utils

import android.graphics.Rect
import kotlin.math.sqrt

/**
 * Cut rectangle edge on horizontal line
 *
 * @param rect rectangle to cut
 * @param line1 line value in vertical orientation
 * @param line2 line value in vertical orientation
 */
fun snapRectToEdge(rect: Rect, line1: Float, line2: Float) {
    // Acts only when a rounded line falls within the rect's vertical span. If the lines' midpoint
    // is above the centre, the top moves to line2; otherwise the bottom moves to line1.
    if (rect.contains(rect.left, Math.round(line1)) || rect.contains(rect.left, Math.round(line2))) {
        val y = (line1 + line2) / 2f
        val yl = rect.centerY()
        if (y < yl) {
            rect.top = Math.round(line2)
        } else {
            rect.bottom = Math.round(line1)
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    val dx = x1 - x2
    val dy = y1 - y2
    return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
}

/**
 * Calculates the nearest snap position.
 *
 * @param position          The position that should be snapped
 * @param sortedSnapPoints  A sorted array with predefined snap position
 * @param threshold         Threshold distance in positive and negative direction for a position to register as snapped.
 * @param repeat            `true` if repeat small snap positions
 * @param snapped           Optional output, its first element is set to `true` if the position has snapped, otherwise `false`
 * @return The snapped position
 */
fun snapToPoints(
    position: Float,
    sortedSnapPoints: FloatArray,
    threshold: Float,
    repeat: Boolean,
    snapped: BooleanArray?
): Float {
    var snappedPos = position
    snapped?.set(0, false)

    // Needs at least one snap point; an empty array throws.
    if (sortedSnapPoints[0] > snappedPos) {
        // Start is left from first point

        if (snappedPos >= sortedSnapPoints[0] - threshold) {
            // Snap to 0-point
            snappedPos = sortedSnapPoints[0]
            snapped?.set(0, true)
        } else {
            // Position is on the left site of the first snap point.
            snappedPos += threshold
        }

        return snappedPos
    }

    // Each gap [a, b] snaps within threshold of either end and stretches [a+t, b-t] onto [a, b].
    // E.g. a=0, b=1, t=0.1 and position 0.55 give 0.5625.
    for (index in 0 until sortedSnapPoints.size - 1) {

        var a = sortedSnapPoints[index]
        var b = sortedSnapPoints[index + 1]
        var an = a + threshold
        var bn = b - threshold
        var end = b

        // In repeat mode every earlier gap shifts the input left by 2*threshold, and the gap
        // accepts 2*threshold more on the right.
        if (repeat) {
            bn += (2 * threshold)
            end = b + (2 * threshold)
            snappedPos = position - index * threshold * 2
        }

        if (snappedPos in a..end) {
            if (snappedPos in an..bn) {
                snappedPos = interpolate(snappedPos, an, bn, a, b)
            } else if (snappedPos <= an) {
                // Backward snap
                snapped?.set(0, true)
                snappedPos = a
            } else {
                // Forward snap
                snapped?.set(0, true)
                snappedPos = b
            }
            return snappedPos
        }
    }


    // Too far right from last element
    snappedPos -= 3 * threshold

    // Snap to last point
    if (snappedPos <= sortedSnapPoints.last()) {
        // Reached past every gap, after the 3*threshold shift; anything not beyond the last point
        // lands on it. In repeat mode the shift from the last gap is still included.
        snapped?.set(0, true)
        snappedPos = sortedSnapPoints.last()
    }

    return snappedPos
}

/**
 * This function calculates the snapping position of a position and returns the snapped position.
 * In case of repeat snapping every snap points of idx + 1 will be fisheyed
 *
 * For example: If the snapPoints array is [0.1, 1.0] and a position of 0.25 is given with
 * a threshold of 0.1 (threshold = 0.1 will normally mean 0.1 in both directions,
 * but because its repeat mode, the left side is ignored and snaps forward )
 * The normal repeat mode will return 0.35 as result.
 *
 * If a position 0.36 is given the result will be 0.46 to repeat the snap-interpolation
 * with fisheye of factor 2
 *
 * @param position position to be snapped
 * @param sortedSnapPoints snap positions to snap to
 * @param threshold threshold to snap
 * @param repeat true if repeat mode is enabled
 */
fun findSnapPosition(
    position: Float,
    sortedSnapPoints: FloatArray,
    threshold: Float,
    repeat: Boolean
): Float {
    val firstSnapPoint = sortedSnapPoints.first()

    // Left of the first point, the position moves left by threshold, the opposite of snapToPoints.
    if (firstSnapPoint > position) {
        // Start is left from first point
        return position - threshold
    }

    val max = sortedSnapPoints.size - 1
    for (idx in 0 until max) {
        var a = sortedSnapPoints[idx]
        var b = sortedSnapPoints[idx + 1]
        var an = a + threshold
        var bn = b - threshold
        var shiftA = 0f

        if (repeat) {
            shiftA = 2f * threshold * idx
            an += shiftA
            bn += 2f * threshold + shiftA
        }

        // Values within 0.00001 of an end return that snap point. Inner values spread [a, b] back
        // onto [a+t, b-t], e.g. 0.5625 gives 0.55 for a=0, b=1, t=0.1.
        if (position >= a && position <= b) {
            return when {
                position <= a + 0.00001f -> a + shiftA
                position >= b - 0.00001f -> when {
                    repeat -> b + shiftA + 2f * threshold
                    else -> b + shiftA
                }
                else -> interpolate(position, a, b, an, bn)
            }
        }
    }

    // Past the last point, repeat mode adds 2*threshold per gap plus threshold.
    return if (repeat) {
        position + ((sortedSnapPoints.size - 1) * 2f * threshold) + threshold
    } else {
        position
    }
}

/**
 * Treats baseSize as the radius, e.g. baseSize 1 and arc π give 180 degrees; a zero radius gives 0
 * instead of dividing by zero.
 */
fun degreesFromArc(baseSize: Float, arc: Float) =
    (if (baseSize != 0f) arc * 360.0 / (baseSize * Math.PI * 2.0) else 0.0).toFloat()
