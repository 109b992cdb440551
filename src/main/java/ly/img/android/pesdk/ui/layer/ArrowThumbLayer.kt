/*
 * Extends the crop rectangle with two arrow thumbs, one above it and one below it, with the lower
 * one turned 180 degrees. Both thumbs share layerId, so a hit on either reports the same id. Their
 * distance from the rectangle grows with its stored size times thumbScale. setHighlighted switches
 * whether they accept touch and selection.
 */
package ly.img.android.pesdk.ui.layer

internal class ArrowThumbLayer(thumbResId: Int) : CropRectLayer() {

    private val thumbs: List<ArrowThumbUIElement>
    private var width: Float = 0.toFloat()
    private var height: Float = 0.toFloat()
    private var highlighted = false
    private var thumbScale: Float = 0.toFloat()

    init {
        this.thumbs = MutableList(2, {
            ArrowThumbUIElement(ArrowThumbUIElement.THUMB_ALIGNMENT.CENTER, thumbResId).apply {
                this@ArrowThumbLayer.setWidth(28f * this@ArrowThumbLayer.density)

                isTouchable = highlighted
                isSelectable = highlighted
            }
        })

        addElements(thumbs, createChunk())

        layerHeight = layerPadding + 14 * 2 * density

        thumbs[0].elementId = layerId
        thumbs[1].elementId = layerId

        thumbScale = 0.1f
    }

    override fun layoutChildren(width: Float, height: Float) {
        super.layoutChildren(width, height)

        // Uses the size stored by setSize, not the arguments. With a 400 by 300 size and
        // thumbScale 0.1, the margin is 40 unless layerPadding is larger.
        val dyMargin = Math.max(Math.max(this.width, this.height) * thumbScale, layerPadding)

        var elem = thumbs[0]
        elem.x = width / 2
        elem.y = 0 - dyMargin

        elem = thumbs[1]
        elem.x = width / 2
        elem.y = height + dyMargin
        elem.setRotation(180f)
    }

    override fun setSize(width: Float, height: Float) {
        this.width = width
        this.height = height
        super.setSize(width, height)
    }

    companion object {
        @JvmStatic
        val layerId = UILayer.nextId++
    }

    fun setHighlighted(highlighted: Boolean) {
        // The thumb flags are rewritten only when the state changes, so their initial values must
        // match the initial highlighted value.
        if (this.highlighted != highlighted) {
            for (o in thumbs) {
                o.isSelectable = highlighted
                o.isTouchable = highlighted
            }
        }
        this.highlighted = highlighted
    }

    fun setThumbScale(scale: Float) {
        this.thumbScale = scale
    }
}
