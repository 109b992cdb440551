/*
 * Builds a crop frame from four L-shaped corner elements and four lines joining them, with each
 * group in its own chunk. On layout, the corners move to the corners of the given size, and each
 * line is fitted between the bounds of two neighbouring corners with a 5 dp gap at both ends. The
 * layer is anchored at its centre. Its default and minimum sizes leave room for two corners plus
 * the gaps.
 */
package ly.img.android.pesdk.ui.layer

open class CropRectLayer : UILayer() {

    private val topLeftEdge: UIElement
    private val topRightEdge: UIElement
    private val bottomLeftEdge: UIElement
    private val bottomRightEdge: UIElement
    private val lines: MutableList<LineUIElement>

    init {
        // Each corner carries a fixed id from the companion object, shared by every instance of
        // the class, so each corner reports its own id.
        this.topLeftEdge = addElement(EdgeUIElement(EdgeUIElement.Type.TOP_LEFT).apply {
            elementId = topLeftId
        }, createChunk())

        this.topRightEdge = addElement(EdgeUIElement(EdgeUIElement.Type.TOP_RIGHT).apply {
            elementId = topRightId
        }, createChunk())

        this.bottomLeftEdge = addElement(EdgeUIElement(EdgeUIElement.Type.BOTTOM_LEFT).apply {
            elementId = bottomLeftId
        }, createChunk())

        this.bottomRightEdge = addElement(EdgeUIElement(EdgeUIElement.Type.BOTTOM_RIGHT).apply {
            elementId = bottomRightId
        }, createChunk())

        this.lines = MutableList(4, { LineUIElement(lineSizeDp = 2f) })

        addElements(lines, createChunk())

        // line gap on both sides plus edge size on both sides
        val defaultSize = 5f * 2 + 14f * 2
        setDefaultWidth(density * defaultSize)
        setDefaultHeight(defaultSize * density)

        anchor[0] = 0.5f
        anchor[1] = 0.5f
    }

    override fun layoutChildren(width: Float, height: Float) {
        // The top-left corner is not moved here; the other three are placed using the width and
        // height passed in.
        topRightEdge.x = width
        topRightEdge.y = 0f

        bottomRightEdge.x = width
        bottomRightEdge.y = height

        bottomLeftEdge.x = 0f
        bottomLeftEdge.y = height

        //Top Line
        val topLeftBounds = topLeftEdge.bounds
        val topRightBounds = topRightEdge.bounds
        // Runs from the right edge of the top-left bounds to the left edge of the top-right
        // bounds, shortened by 5 dp at each end; at density 2, that gap is 10 px per end.
        lines[0].setLine(
                topLeftBounds.right + 5 * density,
                topLeftBounds.top,
                topRightBounds.left - 5 * density,
                topRightBounds.top,
                LineUIElement.ThicknessDirection.TOP)
        // Bounds come from a pool and are recycled right after use, so they must not be kept.
        topLeftBounds.recycle()
        topRightBounds.recycle()

        //Bottom Line
        val bottomLeftBounds = bottomLeftEdge.bounds
        val bottomRightBounds = bottomRightEdge.bounds
        lines[1].setLine(
                bottomLeftBounds.right + 5 * density,
                bottomLeftBounds.bottom,
                bottomRightBounds.left - 5 * density,
                bottomRightBounds.bottom,
                LineUIElement.ThicknessDirection.TOP)
        bottomLeftBounds.recycle()
        bottomRightBounds.recycle()

        //Left Line
        val leftTopBounds = topLeftEdge.bounds
        val leftBottomBounds = bottomLeftEdge.bounds
        lines[2].setLine(
                leftTopBounds.left,
                leftTopBounds.bottom + 5 * density,
                leftBottomBounds.left,
                leftBottomBounds.top - 5 * density,
                LineUIElement.ThicknessDirection.TOP)
        leftTopBounds.recycle()
        leftBottomBounds.recycle()

        //Right Line
        val rightTopBounds = topRightEdge.bounds
        val rightBottomBounds = bottomRightEdge.bounds
        // Drawn from bottom to top, which setLine turns into a 270-degree rotation rather than 90.
        lines[3].setLine(
                rightBottomBounds.right,
                rightBottomBounds.top - 5 * density,
                rightTopBounds.right,
                rightTopBounds.bottom + 5 * density,
                LineUIElement.ThicknessDirection.TOP)
        rightTopBounds.recycle()
        rightBottomBounds.recycle()
    }

    companion object {
        private val topLeftId = UILayer.nextId++
        private val topRightId = UILayer.nextId++
        private val bottomLeftId = UILayer.nextId++
        private val bottomRightId = UILayer.nextId++
    }

    /**
     * Adds 16 dp, two 8 dp margins, to the parent minimum; minHeight does the same.
     */
    override val minWidth: Float
        get() = super.minWidth + 8 * 2 * density


    override val minHeight: Float
        get() = super.minHeight + 8 * 2 * density
}
