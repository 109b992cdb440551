// Stand-in for the photo editor SDK's GlProgramStickerDraw: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.Color
import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Draws a sticker texture, tinted by a color filter. A plain program: the background color, aspect
 * ratio and crop parameters are handed over as uniforms, but it draws the texture as it is, so
 * they change nothing.
 */
class GlProgramStickerDraw : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(SOURCE)) {
    private val locations = HashMap<String, Int>()

    override fun onHandlesInvalid() {
        locations.clear()
    }

    private fun location(name: String) = locations.getOrPut(name) { getUniform(name) }

    /** Only 2D textures are drawn by this program. */
    fun setTextureType(type: Int) {
        require(type == GLES20.GL_TEXTURE_2D) { "Unsupported texture type $type" }
    }

    fun setTexture(texture: GlTexture) {
        use()
        texture.bindToSampler(location("u_image"), GLES20.GL_TEXTURE0)
    }

    /** An ARGB tint that replaces the sticker colors, keeping its alpha; 0 for none. */
    fun setColorFilter(color: Int) {
        GLES20.glUniform4f(location("u_tint"), Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f)
    }

    /** RGBA, each 0 to 1. */
    fun setBackgroundColor(color: FloatArray) {
        GLES20.glUniform4f(location("u_background"), color[0], color[1], color[2], color[3])
    }

    /** Width to height of the region. */
    fun setAspectRatio(aspect: Float) {
        GLES20.glUniform1f(location("u_aspect"), aspect)
    }

    fun setCropParameters(offsetX: Float, offsetY: Float, scaleX: Float, scaleY: Float) {
        GLES20.glUniform4f(location("u_crop"), offsetX, offsetY, scaleX, scaleY)
    }

    companion object {
        private const val SOURCE = "precision mediump float;\n" +
            "uniform sampler2D u_image;\n" +
            "uniform vec4 u_tint;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    vec4 c = texture2D(u_image, v_texCoord);\n" +
            "    if (u_tint.a > 0.0) c = vec4(u_tint.rgb * c.a, c.a * u_tint.a);\n" +
            "    gl_FragColor = c;\n" +
            "}\n"
    }
}
