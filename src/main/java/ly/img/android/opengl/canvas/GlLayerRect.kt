// Stand-in for the photo editor SDK's GlLayerRect: absent from the tree.
package ly.img.android.opengl.canvas

/** The rectangle a layer is drawn in: a [GlRect] whose texture part is set apart from its shape. */
class GlLayerRect : GlRect()
