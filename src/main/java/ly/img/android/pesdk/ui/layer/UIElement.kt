// Stand-in for the photo editor SDK's UI element (one handle of an on-canvas UI layer): absent from the tree.
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import ly.img.android.AppContext
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.utils.TransformedVector

/**
 * A shape of width x height in its own coordinates, placed in its parent at (x, y): the point at
 * anchor (a fraction of the size) sits on (x, y), and the shape turns by the rotation around pivot
 * (also a fraction of the size).
 */
abstract class UIElement {
    protected val density: Float = AppContext.getResources().displayMetrics.density
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val anchor = floatArrayOf(0f, 0f)
    val pivot = floatArrayOf(0.5f, 0.5f)
    var x = 0f
    var y = 0f
    var elementId = 0
    var isTouchable = false
    var isSelectable = false
    private var elementWidth = 0f
    private var elementHeight = 0f
    private var elementRotation = 0f
    private val matrix = Transformation.permanent()

    protected open val color: Int get() = paint.color

    /** How thick the shape is across its length. */
    protected open val thickness: Float get() = elementHeight

    protected open fun setWidth(width: Float) {
        elementWidth = width
    }

    protected open fun setHeight(height: Float) {
        elementHeight = height
    }

    protected open fun getLength(): Float = elementWidth

    open fun getRotation(): Float = elementRotation

    open fun setRotation(rotation: Float) {
        elementRotation = rotation
    }

    /** Maps this element's own coordinates into its parent's; kept by the element, not to recycle. */
    val transformation: Transformation
        get() = matrix.apply {
            val width = getLength()
            setTranslate(-anchor[0] * width, -anchor[1] * elementHeight)
            postRotate(getRotation(), (pivot[0] - anchor[0]) * width, (pivot[1] - anchor[1]) * elementHeight)
            postTranslate(x, y)
        }

    /** The bounds in the parent's coordinates, a pooled rect the caller recycles. */
    val bounds: MultiRect
        get() {
            val rect = RectF(0f, 0f, getLength(), elementHeight)
            transformation.mapRect(rect)
            return MultiRect.obtain(rect)
        }

    /** The distance of the point (the vector's source position, in the parent's coordinates) to this element. */
    abstract fun distanceTo(vectorPos: TransformedVector): Float

    /** Draws in the element's own coordinates. */
    abstract fun draw(canvas: Canvas)
}
