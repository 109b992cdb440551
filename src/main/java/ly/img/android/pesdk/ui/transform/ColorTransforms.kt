package ly.img.android.pesdk.ui.transform

import android.graphics.ColorMatrix
import androidx.annotation.ArrayRes
import ly.img.android.AppContext

/**
 * Helpers of the editor's transforms: color matrices, line crossings and the operator stacks.
 */
object ColorTransforms {

    /** A matrix that changes the saturation by [offset] (0 keeps it, -1 removes it). */
    @JvmStatic
    fun createSaturationMatrix(offset: Float) = ColorMatrix().apply { setSaturation(1f + offset) }

    /** A matrix that changes the contrast by [offset] around the middle gray (0 keeps it). */
    @JvmStatic
    fun createContrastMatrix(offset: Float): ColorMatrix {
        val scale = 1f + offset
        val translate = 128f * (1f - scale)
        return ColorMatrix(floatArrayOf(
            scale, 0f, 0f, 0f, translate,
            0f, scale, 0f, 0f, translate,
            0f, 0f, scale, 0f, translate,
            0f, 0f, 0f, 1f, 0f
        ))
    }

    /** A matrix that multiplies the alpha by [opacity]. */
    @JvmStatic
    fun opacity(opacity: Float) = ColorMatrix().apply { setScale(1f, 1f, 1f, opacity) }

    /** The x where the line through (coords[0], coords[1]) and (coords[2], coords[3]) meets [y]. */
    @JvmStatic
    fun lineXForY(coords: FloatArray, y: Float) =
        coords[0] + (y - coords[1]) * (coords[2] - coords[0]) / (coords[3] - coords[1])

    /** The y where the line through (coords[0], coords[1]) and (coords[2], coords[3]) meets [x]. */
    @JvmStatic
    fun lineYForX(coords: FloatArray, x: Float) =
        coords[1] + (x - coords[0]) * (coords[3] - coords[1]) / (coords[2] - coords[0])

    /** The bytes one export pass may hold in memory: a quarter of the heap. */
    @JvmStatic
    fun getTimeBudget() = Runtime.getRuntime().maxMemory() / 4

    /**
     * The classes named in a string-array resource, in order. An entry that names another
     * string-array instead of a class adds that array's classes in its place.
     */
    @JvmStatic
    fun <T> recursiveCollect(@ArrayRes arrayRes: Int, type: Class<T>): Array<Class<out T>> {
        val context = AppContext.getAppContext()
        val result = ArrayList<Class<out T>>()
        for (name in context.resources.getStringArray(arrayRes)) {
            val nested = context.resources.getIdentifier(name, "array", context.packageName)
            if (nested != 0) {
                result.addAll(recursiveCollect(nested, type))
            } else {
                result.add(Class.forName(name).asSubclass(type))
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result.toArray(arrayOfNulls<Class<out T>>(0)) as Array<Class<out T>>
    }
}
