// Stand-in for the photo editor SDK's GlProgramGaussianBlur: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.g.c.a.a.GlProgramBaseDirectionalBlur
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/** Blurs the whole image (the directional blur of [GlProgramBaseDirectionalBlur] across, then down). */
class GlProgramGaussianBlur : GlProgramBaseDirectionalBlur(), FocusBlurProgram {
    override val state = FocusBlurProgram.State(this)

    /** Binds the texture the next pass reads. */
    override fun setImage(virtualMipMapTexture: GlVirtualMipMapTexture) = super.setImage(virtualMipMapTexture)
}
