/*
 * Adds two vertical handle lines to the crop frame, one at each side; both are touchable and share
 * layerId.
 */
package ly.img.android.pesdk.ui.layer

internal class DoubleLineLayer : CropRectLayer() {

    private val handleLines: MutableList<LineUIElement>

    init {
        this.handleLines = MutableList(2, {
            LineUIElement(EdgeUIElement.handleColor, 4f).apply {
                setWidth(28f * this@DoubleLineLayer.density)
                isTouchable = true
                isSelectable = true
                this@DoubleLineLayer.anchor[0] = 0.5f
                this@DoubleLineLayer.anchor[1] = 0.5f
                setRotation(90f)
            }
        })

        addElements(handleLines, createChunk())

        layerHeight = layerPadding + 14 * 2 * density

        handleLines[0].elementId = layerId
        handleLines[1].elementId = layerId

    }

    override fun layoutChildren(width: Float, height: Float) {
        super.layoutChildren(width, height)
        var elem = handleLines[0]
        elem.x = 1f
        // Centres the rotated line vertically: with a height of 200 and a 56 px length (28 dp at
        // density 2), it starts at y 72 and ends at 128.
        elem.y = height / 2 - elem.getLength() / 2f
        elem = handleLines[1]
        // The right handle sits 1 px past the width, mirroring the 1 px offset on the left.
        elem.x = 1f + width
        elem.y = height / 2 - elem.getLength() / 2f
    }

    companion object {
        @JvmField
        val layerId = UILayer.nextId++
    }
}
