// Stand-in for the photo editor SDK's GlShapeDefaults: absent from the tree.
package ly.img.android.opengl.canvas

/** Shapes most GL rects use. */
object GlShapeDefaults {
    /** The whole viewport in clip space, as a triangle strip: top left, bottom left, top right, bottom right. */
    @JvmField
    val DEFAULT_VERTICES = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)
}
