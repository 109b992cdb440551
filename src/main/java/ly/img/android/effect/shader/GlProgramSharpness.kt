// Stand-in for the photo editor SDK's GlProgramSharpness: absent from the tree.
package ly.img.android.effect.shader

import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Sharpens an image by unsharp masking: the difference to the mean of the four neighbours one
 * texel away, times the sharpness, is added. Set the values between [useProgram] and [blitToViewPort].
 */
class GlProgramSharpness : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(SOURCE)) {
    private val viewportQuad = GlRect()

    override fun onHandlesInvalid() {
        // Nothing cached: uniform locations are looked up on each set.
    }

    fun useProgram() = use()

    fun setUniformImage(texture: GlTexture) = texture.bindToSampler(getUniform("u_image"), GLES20.GL_TEXTURE0)

    /** The size of one pixel in texture units. */
    fun setUniformTexelSize(width: Float, height: Float) = GLES20.glUniform2f(getUniform("u_texelSize"), width, height)

    fun setUniformSharpness(sharpness: Float) = GLES20.glUniform1f(getUniform("u_sharpness"), sharpness)

    /** Draws the image over the whole viewport. */
    fun blitToViewPort() {
        viewportQuad.enable(this)
        viewportQuad.draw()
        viewportQuad.disable()
    }

    companion object {
        private const val SOURCE = "precision mediump float;\n" +
            "uniform sampler2D u_image;\n" +
            "uniform vec2 u_texelSize;\n" +
            "uniform float u_sharpness;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    vec4 c = texture2D(u_image, v_texCoord);\n" +
            "    vec3 n = texture2D(u_image, v_texCoord + vec2(u_texelSize.x, 0.0)).rgb\n" +
            "        + texture2D(u_image, v_texCoord - vec2(u_texelSize.x, 0.0)).rgb\n" +
            "        + texture2D(u_image, v_texCoord + vec2(0.0, u_texelSize.y)).rgb\n" +
            "        + texture2D(u_image, v_texCoord - vec2(0.0, u_texelSize.y)).rgb;\n" +
            "    gl_FragColor = vec4(clamp(c.rgb + (c.rgb - n * 0.25) * u_sharpness, 0.0, 1.0), c.a);\n" +
            "}\n"
    }
}
