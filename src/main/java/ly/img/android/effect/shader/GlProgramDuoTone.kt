// Stand-in for the photo editor SDK's GlProgramDuoTone: absent from the tree.
package ly.img.android.effect.shader

import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Draws [image] with [brightness] and [contrast] (percent, -100 to 100, 0 leaves it as it is),
 * then tones it from black to white by its luminance, mixed in by [intensity] (0 keeps the colors).
 * Set the values while the program is in use.
 */
class GlProgramDuoTone : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(SOURCE)) {
    override fun onHandlesInvalid() {
        // Nothing cached: uniform locations are looked up on each set.
    }

    var image: GlTexture? = null
        set(value) {
            field = value
            value?.bindToSampler(getUniform("u_image"), GLES20.GL_TEXTURE0)
        }
    var intensity: Float = 1f
        set(value) {
            field = value
            GLES20.glUniform1f(getUniform("u_intensity"), value)
        }
    var brightness: Int = 0
        set(value) {
            field = value
            GLES20.glUniform1f(getUniform("u_brightness"), value / 100f)
        }
    var contrast: Int = 0
        set(value) {
            field = value
            GLES20.glUniform1f(getUniform("u_contrast"), value / 100f)
        }

    companion object {
        private const val SOURCE = "precision mediump float;\n" +
            "uniform sampler2D u_image;\n" +
            "uniform float u_intensity;\n" +
            "uniform float u_brightness;\n" +
            "uniform float u_contrast;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    vec4 c = texture2D(u_image, v_texCoord);\n" +
            "    vec3 rgb = clamp((c.rgb - 0.5) * (1.0 + u_contrast) + 0.5 + u_brightness, 0.0, 1.0);\n" +
            "    float luma = dot(rgb, vec3(0.299, 0.587, 0.114));\n" +
            "    gl_FragColor = vec4(mix(rgb, vec3(luma), u_intensity), c.a);\n" +
            "}\n"
    }
}
