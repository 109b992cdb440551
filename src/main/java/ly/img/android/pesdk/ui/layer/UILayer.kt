// Stand-in for the photo editor SDK's UI layer (a group of handles drawn over the canvas): absent from the tree.
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.utils.TransformedVector

/**
 * An element made of elements. They are kept in chunks, drawn chunk by chunk in the order the
 * chunks were created, in the layer's own coordinates; setSize lays them out again.
 */
abstract class UILayer : UIElement() {
    private val chunks = ArrayList<MutableList<UIElement>>()
    private var defaultWidth = 0f
    private var defaultHeight = 0f

    /** The least height the handles of the layer need. */
    protected var layerHeight = 0f

    /** The room kept around the content of the layer. */
    protected val layerPadding: Float get() = 8f * density

    protected open val minWidth: Float get() = defaultWidth

    protected open val minHeight: Float get() = Math.max(defaultHeight, layerHeight)

    protected fun createChunk(): MutableList<UIElement> = ArrayList<UIElement>().also { chunks.add(it) }

    protected fun <T : UIElement> addElement(element: T, chunk: MutableList<UIElement>): T {
        chunk.add(element)
        return element
    }

    protected fun addElements(elements: List<UIElement>, chunk: MutableList<UIElement>) {
        chunk.addAll(elements)
    }

    protected fun setDefaultWidth(width: Float) {
        defaultWidth = width
    }

    protected fun setDefaultHeight(height: Float) {
        defaultHeight = height
    }

    /** Maps the coordinates of [setCenter] to the screen. */
    private val contextTransformation = Transformation.permanent()

    fun setTransformation(transformation: Transformation) {
        contextTransformation.set(transformation)
    }

    /** Puts the layer's anchor on the point, given in the coordinates of [setTransformation]. */
    fun setCenter(x: Float, y: Float) {
        val point = floatArrayOf(x, y)
        contextTransformation.mapPoints(point)
        this.x = point[0]
        this.y = point[1]
    }

    /** A vector from this layer's coordinates (source) to its parent's (destination); recycle it. */
    fun obtainVector(): TransformedVector = TransformedVector.obtain().also { it.setContext(transformation) }

    /** The touchable element nearest to the point (in the parent's coordinates), if within 24dp. */
    fun findElementAt(point: FloatArray): UIElement? {
        val local = obtainVector()
        local.setDestinationPosition(point[0], point[1])
        var found: UIElement? = null
        var nearest = 24f * density
        for (chunk in chunks) for (element in chunk) {
            val distance = if (element.isTouchable) element.distanceTo(local) else Float.MAX_VALUE
            if (distance <= nearest) {
                nearest = distance
                found = element
            }
        }
        local.recycle()
        return found
    }

    /** Places the elements for the given size of the layer. */
    protected abstract fun layoutChildren(width: Float, height: Float)

    /** Sizes the layer, at least to its minimum size, and lays out its elements. */
    open fun setSize(width: Float, height: Float) {
        val w = Math.max(width, minWidth)
        val h = Math.max(height, minHeight)
        setWidth(w)
        setHeight(h)
        layoutChildren(w, h)
    }

    override fun distanceTo(vectorPos: TransformedVector): Float {
        val local = TransformedVector.obtain()
        local.setContext(transformation)
        local.setDestinationPosition(vectorPos.sourceX, vectorPos.sourceY)
        var nearest = Float.MAX_VALUE
        for (chunk in chunks) for (element in chunk) {
            if (element.isTouchable) nearest = Math.min(nearest, element.distanceTo(local))
        }
        local.recycle()
        return nearest
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(transformation)
        for (chunk in chunks) for (element in chunk) {
            canvas.save()
            canvas.concat(element.transformation)
            element.draw(canvas)
            canvas.restore()
        }
        canvas.restore()
    }

    companion object {
        /** The next free element id; ids are taken from it by incrementing. */
        @JvmStatic
        var nextId = 1
    }
}
