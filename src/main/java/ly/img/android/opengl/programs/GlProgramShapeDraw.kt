// Stand-in for the photo editor SDK's GlProgramShapeDraw: absent from the tree.
package ly.img.android.opengl.programs

import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Draws a texture as it is onto the shape it is used with. useProgram(true) switches to the
 * variant for external (video or camera) textures; begin and end draw over the whole viewport.
 */
open class GlProgramShapeDraw : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(SOURCE)) {
    private val externalProgram = object : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(EXTERNAL_SOURCE)) {
        override fun onHandlesInvalid() {
            // Nothing cached: the uniform location is looked up on each use.
        }
    }
    private var active: GlProgram = this
    private val viewportQuad = GlRect()

    override fun onHandlesInvalid() {
        // Nothing cached: the uniform location is looked up on each use.
    }

    /** Uses the program, the external texture variant when [external]. */
    fun useProgram(external: Boolean) {
        active = if (external) externalProgram else this
        active.use()
    }

    fun getUniformLocation(name: String): Int = active.getUniform(name)

    fun setImage(texture: GlTexture) {
        if (active === this) use()
        texture.bindToSampler(getUniformLocation("u_image"), GLES20.GL_TEXTURE0)
    }

    fun setTexture(texture: GlTexture) = setImage(texture)

    fun setUniformImage(texture: GlTexture) = setImage(texture)

    /** Sets [texture] as what the shape in use draws next. */
    fun draw(texture: GlTexture) = setImage(texture)

    /** Starts a draw over the whole viewport; set the texture, then call [end]. */
    fun begin() {
        viewportQuad.enable(active)
    }

    fun end() {
        viewportQuad.draw()
        viewportQuad.disable()
    }

    companion object {
        private const val SOURCE = "precision mediump float;\n" +
            "uniform sampler2D u_image;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(u_image, v_texCoord);\n" +
            "}\n"
        private const val EXTERNAL_SOURCE = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "uniform samplerExternalOES u_image;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(u_image, v_texCoord);\n" +
            "}\n"
    }
}
