/*
 * Holds a float width and height with value equality; width is fixed, while height stays mutable.
 */
package ly.img.android.pesdk.backend.text_design.model

import ly.img.android.pesdk.backend.model.ImageSize

class SizeValue(val width: Float, var height: Float) {
    constructor(size: ImageSize) : this(size.width.toFloat(), size.height.toFloat())

    /**
     * This is plain float division, so a zero height yields Infinity, or NaN when width is also
     * zero.
     */
    val aspectRatio: Float
        get() {
            return width / height
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SizeValue

        if (width != other.width) return false
        return height == other.height
    }

    override fun hashCode(): Int {
        return 31 * width.hashCode() + height.hashCode()
    }

    override fun toString(): String {
        return "SizeValue{ width=$width, height=$height }"
    }
}
