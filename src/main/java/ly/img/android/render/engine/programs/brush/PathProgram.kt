// Stand-in for the photo editor SDK's PathProgram: absent from the tree.
package ly.img.android.render.engine.programs.brush

import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/** Draws a painted chunk (its texture) with the chunk's alpha. */
class PathProgram : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(FRAGMENT)) {

    override fun onHandlesInvalid() {
        // Nothing cached: the uniform locations are looked up on each use.
    }

    /** Makes this the current program, so the setters below apply to it. */
    fun reset() = use()

    fun setChunkTexture(texture: GlTexture) {
        texture.bindToSampler(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    fun setAlpha(alpha: Float) {
        GLES20.glUniform1f(getUniform("u_alpha"), alpha)
    }

    companion object {
        private const val FRAGMENT = "precision mediump float;\n" +
            "uniform sampler2D u_image;\n" +
            "uniform float u_alpha;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(u_image, v_texCoord) * u_alpha;\n" +
            "}\n"
    }
}
