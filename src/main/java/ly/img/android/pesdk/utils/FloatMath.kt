package ly.img.android.pesdk.utils

/**
 * Clamps a double
 *
 * @param value The double that should be clamped
 * @param min   The minimum that value can be
 * @param max   The maximum that value can be
 * @return The clamped double
 */
fun clampDouble(value: Double, min: Double, max: Double): Double {
    var ret = value
    // min <= max is not checked; if min > max, values below min give min and all others give max.
    if (ret < min) {
        // Clamp to min
        ret = min
    } else if (ret > max) {
        // Clamp to max
        ret = max
    }
    return ret
}

/**
 * Clamps a float
 *
 * @param value The float that should be clamped
 * @param min   The minimum that value can be
 * @param max   The maximum that value can be
 * @return The clamped float
 */
fun clampFloat(value: Float, min: Float, max: Float): Float {
    var ret = value
    // min <= max is not checked; if min > max, values below min give min and all others give max.
    if (ret < min) {
        // Clamp to min
        ret = min
    } else if (ret > max) {
        // Clamp to max
        ret = max
    }
    return ret
}

/** The float clamped to min and max, as [clampFloat] with the value as receiver. */
@JvmName("clampFloatTo")
fun Float.clampFloat(min: Float, max: Float): Float = clampFloat(this, min, max)


/**
 * Interpolates a value between a start position start and a end position end by using a linear interpolation.
 *
 * @param position           The value (position) in [a,b] to be interpolated between (aa,bb)
 * @param a  The starting position
 * @param b    The ending position
 * @param aa    The starting position
 * @param bb    The ending position
 * @return The interpolated y value
 */
fun interpolate(position: Float, a: Float, b: Float, aa: Float, bb: Float): Float {
    return when {
        // An empty source range returns the target midpoint instead of dividing by zero.
        // Otherwise, e.g., interpolate(5, 0, 10, 0, 1) is 0.5.
        a == b -> (aa + bb) / 2f
        else -> aa + ((bb - aa) * (position - a) / (b - a))
    }
}
