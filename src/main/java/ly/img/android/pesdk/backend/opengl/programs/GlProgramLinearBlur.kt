// Stand-in for the photo editor SDK's GlProgramLinearBlur: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.g.c.a.a.GlProgramBaseLinearBlur
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/** Blurs more the farther a point lies from the start point towards the end point (see [i]). */
class GlProgramLinearBlur : GlProgramBaseLinearBlur(), FocusBlurProgram {
    override val state = FocusBlurProgram.State(this)

    /** Binds the texture the next pass reads. */
    override fun setImage(virtualMipMapTexture: GlVirtualMipMapTexture) = super.setImage(virtualMipMapTexture)

    fun setStartPoint(x: Float, y: Float) = setStartPosition(state.relativeX(x), state.relativeY(y))

    fun setEndPoint(x: Float, y: Float) = setEndPosition(state.relativeX(x), state.relativeY(y))
}
