package ly.img.android.pesdk.backend.model.chunk

import android.animation.TypeEvaluator
import android.graphics.Matrix
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * A pooled Matrix. Instances from obtain() go back to the pool with recycle(); permanent ones are
 * owned by their holder and ignore recycle().
 */
class Transformation private constructor(private val permanent: Boolean) : Matrix(), Recyclable {

    constructor() : this(false)

    override var next: Recyclable? = null

    override fun recycle() {
        if (!permanent) Companion.recycle(this)
    }

    /** A pooled copy of this transformation. */
    fun copy(): Transformation = obtain(this)

    /** Appends this transformation to the pool's chain, so recycling the pool recycles it too. */
    fun setRecycler(pool: PooledRecycler) {
        pool.pool.next = this
        pool.pool = this
    }

    /**
     * Scales (mirrored horizontally when flip is set) and rotates around sourcePos, then moves
     * sourcePos onto destinationPos.
     */
    fun setTransform(scale: Float, rotation: Float, flip: Boolean, sourcePos: FloatArray, destinationPos: FloatArray) {
        reset()
        postTranslate(-sourcePos[0], -sourcePos[1])
        postScale(if (flip) -scale else scale, scale)
        postRotate(rotation)
        postTranslate(destinationPos[0], destinationPos[1])
    }

    /**
     * Scales rect around its center, aspect kept, to the largest size whose outline mapped through
     * this transformation still lies inside bounds. Without allowGrow the rect only shrinks.
     */
    fun fitToRotatedBounds(rect: RectF, bounds: RectF, allowGrow: Boolean) {
        val cx = rect.centerX()
        val cy = rect.centerY()
        val center = floatArrayOf(cx, cy)
        mapPoints(center)
        val corners = floatArrayOf(rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom)
        mapPoints(corners)
        var scale = Float.MAX_VALUE
        for (i in corners.indices step 2) {
            val dx = corners[i] - center[0]
            val dy = corners[i + 1] - center[1]
            if (dx > 0) scale = min(scale, (bounds.right - center[0]) / dx)
            if (dx < 0) scale = min(scale, (bounds.left - center[0]) / dx)
            if (dy > 0) scale = min(scale, (bounds.bottom - center[1]) / dy)
            if (dy < 0) scale = min(scale, (bounds.top - center[1]) / dy)
        }
        if (scale == Float.MAX_VALUE) return
        scale = max(scale, 0f)
        if (!allowGrow) scale = min(scale, 1f)
        val halfW = rect.width() / 2f * scale
        val halfH = rect.height() / 2f * scale
        rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
    }

    /** A pooled inverse of this transformation; the identity when it has none. */
    /** Maps the four points [src] onto the four points [dst] ({x0, y0, ... x3, y3}). */
    fun setPoints(src: FloatArray, dst: FloatArray): Boolean = setPolyToPoly(src, 0, dst, 0, 4)

    fun createInverted(): Transformation = obtain().also { if (!invert(it)) it.reset() }

    /**
     * Replaces rect by the bounds of its outline mapped through this transformation, rounded out to
     * whole pixels when roundOut is set.
     */
    fun applyToRect(rect: RectF, roundOut: Boolean) {
        mapRect(rect)
        if (roundOut) {
            rect.set(kotlin.math.floor(rect.left), kotlin.math.floor(rect.top), kotlin.math.ceil(rect.right), kotlin.math.ceil(rect.bottom))
        }
    }

    companion object : ObjectPool<Transformation>(100, { Transformation(false) }) {

        /** Blends the nine matrix values linearly; each step gives a new pooled transformation. */
        @JvmField
        val property = TypeEvaluator<Transformation> { fraction, start, end ->
            val a = FloatArray(9)
            val b = FloatArray(9)
            start.getValues(a)
            end.getValues(b)
            for (i in a.indices) a[i] += (b[i] - a[i]) * fraction
            obtain().also { it.setValues(a) }
        }

        @JvmStatic
        override fun obtain(): Transformation = super.obtain().also { it.reset() }

        @JvmStatic
        fun obtain(matrix: Matrix?): Transformation = obtain().also { if (matrix != null) it.set(matrix) }

        @JvmStatic
        fun obtainMatrix(): Transformation = obtain()

        /** A pooled transformation added to the pool's chain. */
        @JvmStatic
        fun obtainIn(pool: PooledRecycler): Transformation = obtain().also { it.setRecycler(pool) }

        /** A transformation its holder keeps: not taken from the pool and never returned to it. */
        @JvmStatic
        fun permanent(): Transformation = Transformation(true)

        @JvmStatic
        fun identity(): Transformation = permanent()
    }
}
