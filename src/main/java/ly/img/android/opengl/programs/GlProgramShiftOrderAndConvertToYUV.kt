// Stand-in for the photo editor SDK's GlProgramShiftOrderAndConvertToYUV: absent from the tree.
package ly.img.android.opengl.programs

import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Draws a texture over the whole viewport as JPEG YCbCr (full range BT.601) in the red, green and
 * blue channels, with rows and columns swapped, in the order a JPEG encoder reads them back.
 */
class GlProgramShiftOrderAndConvertToYUV : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(SOURCE)) {
    private val viewportQuad = GlRect()

    override fun onHandlesInvalid() {
        // Nothing cached: the uniform location is looked up on each draw.
    }

    /** Draws [texture] converted; call between use() and unuse(). */
    fun draw(texture: GlTexture) {
        viewportQuad.enable(this)
        texture.bindToSampler(getUniform("u_image"), GLES20.GL_TEXTURE0)
        viewportQuad.draw()
        viewportQuad.disable()
    }

    fun unuse() = GLES20.glUseProgram(0)

    companion object {
        private const val SOURCE = "precision highp float;\n" +
            "uniform sampler2D u_image;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    vec3 c = texture2D(u_image, v_texCoord.yx).rgb;\n" +
            "    float y = dot(c, vec3(0.299, 0.587, 0.114));\n" +
            "    float cb = dot(c, vec3(-0.168736, -0.331264, 0.5)) + 0.5;\n" +
            "    float cr = dot(c, vec3(0.5, -0.418688, -0.081312)) + 0.5;\n" +
            "    gl_FragColor = vec4(y, cb, cr, 1.0);\n" +
            "}\n"
    }
}
