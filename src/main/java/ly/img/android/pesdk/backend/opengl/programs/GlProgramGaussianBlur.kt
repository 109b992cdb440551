// Stand-in for the photo editor SDK's GlProgramGaussianBlur: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.g.c.a.a.g_2
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/** Blurs the whole image (the directional blur of [g_2] across, then down). */
class GlProgramGaussianBlur : g_2(), FocusBlurProgram {
    override val state = FocusBlurProgram.State(this)

    /** Binds the texture the next pass reads. */
    override fun setImage(virtualMipMapTexture: GlVirtualMipMapTexture) = super.setImage(virtualMipMapTexture)
}
