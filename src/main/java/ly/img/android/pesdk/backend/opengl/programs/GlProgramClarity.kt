// Stand-in for the photo editor SDK's GlProgramClarity: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.ColorMatrix
import ly.img.android.g.c.a.a.GlProgramBaseClarity
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlTexture

/**
 * The clarity program (uniform setters in [GlProgramBaseClarity]) under the names the clarity step uses; [draw]
 * fills the viewport. Set the values between [useProgram] and [draw].
 */
class GlProgramClarity : GlProgramBaseClarity() {
    private val viewportQuad = GlRect()
    private val colorMatrix4x4 = FloatArray(16)

    fun useProgram() = use()

    fun setUniformImage(texture: GlTexture) = setImage(texture)

    /** The size of one pixel in texture units. */
    fun setUniformTexelSize(width: Float, height: Float) = setPixelDimension(width, height)

    fun setUniformIntensity(intensity: Float) = setClarity(intensity)

    /** The 4x5 color matrix as a 4x4 matrix (the first four of each row) and an offset in 0..1. */
    fun setUniformColorMatrix(matrix: ColorMatrix) {
        val mat = matrix.array
        for (row in 0 until 4) System.arraycopy(mat, row * 5, colorMatrix4x4, row * 4, 4)
        setColorMatrix(colorMatrix4x4)
        setColorOffset(mat[4] / 255f, mat[9] / 255f, mat[14] / 255f, mat[19] / 255f)
    }

    fun draw() {
        viewportQuad.enable(this)
        viewportQuad.draw()
        viewportQuad.disable()
    }
}
