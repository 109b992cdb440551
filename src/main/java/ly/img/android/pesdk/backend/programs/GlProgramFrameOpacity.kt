// Stand-in for the photo editor SDK's GlProgramFrameOpacity: absent from the tree.
package ly.img.android.pesdk.backend.programs

import android.graphics.ColorMatrix
import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/** Draws the frame texture through a color matrix (its opacity). */
class GlProgramFrameOpacity : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(R.raw.fragment_shader_frame_opacity)) {
    private var imageLocation = -1
    private var matrixLocation = -1
    private var offsetLocation = -1

    override fun onHandlesInvalid() {
        imageLocation = -1
        matrixLocation = -1
        offsetLocation = -1
    }

    /** Uses the program; [clear] also clears the target first. */
    fun useProgram(clear: Boolean) {
        use()
        if (clear) {
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
    }

    fun bindImage(texture: GlTexture) {
        if (imageLocation == -1) imageLocation = getUniform("u_image")
        texture.bindToSampler(imageLocation, GLES20.GL_TEXTURE0)
    }

    /** The 4x5 color matrix: its first four columns multiply the color, the fifth (0..255) is added. */
    fun applyColorMatrix(colorMatrix: ColorMatrix) {
        val m = colorMatrix.array
        val matrix = FloatArray(16)
        val offset = FloatArray(4)
        for (row in 0 until 4) {
            for (col in 0 until 4) matrix[row * 4 + col] = m[row * 5 + col]
            offset[row] = m[row * 5 + 4] / 255f
        }
        if (matrixLocation == -1) matrixLocation = getUniform("u_colorMatrix")
        if (offsetLocation == -1) offsetLocation = getUniform("u_colorOffset")
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0)
        GLES20.glUniform4fv(offsetLocation, 1, offset, 0)
    }
}
