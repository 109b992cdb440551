// Stand-in for the photo editor SDK's GlProgramMirroredBlur: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.g.c.a.a.GlProgramBaseMirroredBlur
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/** Keeps a band along the line from start to end point sharp and blurs both sides (see [j]). */
class GlProgramMirroredBlur : GlProgramBaseMirroredBlur(), FocusBlurProgram {
    override val state = FocusBlurProgram.State(this)

    /** Binds the texture the next pass reads. */
    override fun setImage(virtualMipMapTexture: GlVirtualMipMapTexture) = super.setImage(virtualMipMapTexture)

    /** Half the width of the sharp band. */
    fun setInnerSize(size: Float) = setSize(state.relativeSize(size))

    /** The width over which the blur fades in beyond the band. */
    fun setFadeSize(size: Float) = setGradientSize(state.relativeSize(size))

    fun setStartPoint(x: Float, y: Float) = setStartPosition(state.relativeX(x), state.relativeY(y))

    fun setEndPoint(x: Float, y: Float) = setEndPosition(state.relativeX(x), state.relativeY(y))
}
