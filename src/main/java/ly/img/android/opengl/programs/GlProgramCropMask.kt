// Stand-in for the photo editor SDK's GlProgramCropMask: absent from the tree.
package ly.img.android.opengl.programs

import android.graphics.Color
import android.graphics.RectF
import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Draws an image with everything outside a circle covered by the mask color. The circle's center
 * and radius are in output pixels (top left origin) divided by the scale. Call [setExternalTexture]
 * before [useProgram], set the values, then [draw].
 */
class GlProgramCropMask {
    private class Variant(source: String) : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(source)) {
        override fun onHandlesInvalid() {
            // Nothing cached: uniform locations are looked up on each set.
        }
    }

    private val program = Variant(SOURCE.replace("SAMPLER", "sampler2D"))
    private val externalProgram = Variant(EXTERNAL + SOURCE.replace("SAMPLER", "samplerExternalOES"))
    private var active: GlProgram = program
    private val shape = GlRect()

    /** Whether the image is an external (video or camera) texture. */
    fun setExternalTexture(external: Boolean) {
        active = if (external) externalProgram else program
    }

    fun useProgram() = shape.enable(active)

    /** Places [region] with the [texture] part of the image in a [width] x [height] output. */
    fun setShape(region: RectF, texture: RectF, width: Int, height: Int) = shape.setShape(region, texture, width, height)

    fun setUniformMaskColor(color: Int) = GLES20.glUniform4f(active.getUniform("u_maskColor"),
        Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f)

    fun setUniformSize(width: Int, height: Int) = GLES20.glUniform2f(active.getUniform("u_size"), width.toFloat(), height.toFloat())

    fun setUniformRadius(radius: Float) = GLES20.glUniform1f(active.getUniform("u_radius"), radius)

    fun setUniformScale(scale: Float) = GLES20.glUniform1f(active.getUniform("u_scale"), scale)

    fun setUniformCenter(x: Float, y: Float) = GLES20.glUniform2f(active.getUniform("u_center"), x, y)

    fun setUniformImage(texture: GlTexture) = texture.bindToSampler(active.getUniform("u_image"), GLES20.GL_TEXTURE0)

    fun draw() {
        shape.draw()
        shape.disable()
    }

    companion object {
        private const val EXTERNAL = "#extension GL_OES_EGL_image_external : require\n"
        private const val SOURCE = "precision highp float;\n" +
            "uniform SAMPLER u_image;\n" +
            "uniform vec4 u_maskColor;\n" +
            "uniform vec2 u_size;\n" +
            "uniform vec2 u_center;\n" +
            "uniform float u_radius;\n" +
            "uniform float u_scale;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    vec2 pos = vec2(gl_FragCoord.x, u_size.y - gl_FragCoord.y) / u_scale;\n" +
            "    float outside = smoothstep(u_radius - 0.5, u_radius + 0.5, distance(pos, u_center));\n" +
            "    gl_FragColor = mix(texture2D(u_image, v_texCoord), u_maskColor, outside);\n" +
            "}\n"
    }
}
