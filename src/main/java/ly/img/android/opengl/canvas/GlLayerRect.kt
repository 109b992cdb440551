// Stand-in for the photo editor SDK's GlLayerRect: absent from the tree.
package ly.img.android.opengl.canvas

import android.graphics.Matrix
import android.graphics.RectF

/** The rectangle a layer is drawn in: a [GlRect] whose texture part is set apart from its shape. */
class GlLayerRect : GlRect() {
    /** Places [rect], mapped by [transformation], in [region]. */
    fun setVertices(rect: RectF, transformation: Matrix?, region: RectF) = draw(rect, transformation, region)

    /** Texture coordinates: [rect], mapped by [transformation], relative to [context]. */
    fun setTextureVertices(rect: RectF, transformation: Matrix?, context: RectF) {
        val mapped = RectF(rect)
        transformation?.mapRect(mapped)
        setTexture(mapped, null, context)
    }
}
