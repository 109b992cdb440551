// Stand-in for the photo editor SDK's GlProgramLayerDraw: absent from the tree.
package ly.img.android.opengl.programs

import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.constant.BlendMode

/**
 * Draws an overlay texture over a base texture with a blend mode, mixed in by an intensity.
 * Without a base texture the overlay is drawn as it is, faded by the intensity.
 */
class GlProgramLayerDraw : GlProgram(VertexShader(R.raw.vertex_shader_layer), FragmentShader(SOURCE)) {
    /**
     * Uniform locations by name, read from the linked program on first ask and kept until the
     * program is linked again or released, since a location belongs to one link.
     */
    private val locations = HashMap<String, Int>()

    /**
     * GlProgram calls this after each link and each release, so locations from an earlier link are
     * dropped.
     */
    override fun onHandlesInvalid() {
        locations.clear()
    }

    /**
     * getUniform builds the program if needed; a name the shader lacks gives -1, which is cached
     * too and makes the matching glUniform call do nothing.
     */
    private fun location(name: String) = locations.getOrPut(name) { getUniform(name) }

    /**
     * Each setter writes to the program currently in use, so call use() first.
     */
    fun setOverlayTexture(texture: GlTexture) {
        texture.bindToSampler(location("u_overlay"), GLES20.GL_TEXTURE0)
    }

    /**
     * With a null base, u_hasBase 0 makes the shader output the overlay times the intensity,
     * skipping the blend; intensity 0.5 halves every channel, alpha included.
     */
    fun setBaseTexture(texture: GlTexture?) {
        GLES20.glUniform1f(location("u_hasBase"), if (texture != null) 1f else 0f)
        texture?.bindToSampler(location("u_base"), GLES20.GL_TEXTURE1)
    }

    /**
     * The blend result is mix(base, blended, overlay alpha × intensity), so 0 shows the base
     * alone.
     */
    fun setIntensity(intensity: Float) {
        GLES20.glUniform1f(location("u_intensity"), intensity)
    }

    /**
     * The shader rounds u_mode + 0.5 to an int and has formulas for 1 to 8; any other ordinal
     * keeps the overlay color before mixing.
     */
    fun setBlendMode(blendMode: BlendMode) {
        GLES20.glUniform1f(location("u_mode"), blendMode.ordinal.toFloat())
    }

    companion object {
        // The modes follow the order of BlendMode.
        private const val SOURCE = "precision mediump float;\n" +
            "uniform sampler2D u_overlay;\n" +
            "uniform sampler2D u_base;\n" +
            "uniform float u_hasBase;\n" +
            "uniform float u_intensity;\n" +
            "uniform float u_mode;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    vec4 o = texture2D(u_overlay, v_texCoord);\n" +
            "    if (u_hasBase < 0.5) { gl_FragColor = o * u_intensity; return; }\n" +
            "    vec3 b = texture2D(u_base, v_texCoord).rgb;\n" +
            "    vec3 c = o.rgb;\n" +
            "    int m = int(u_mode + 0.5);\n" +
            "    if (m == 1) c = min(b, o.rgb);\n" +
            "    else if (m == 2) c = 1.0 - (1.0 - b) * (1.0 - o.rgb);\n" +
            "    else if (m == 3) c = mix(2.0 * b * o.rgb, 1.0 - 2.0 * (1.0 - b) * (1.0 - o.rgb), step(0.5, b));\n" +
            "    else if (m == 4) c = max(b, o.rgb);\n" +
            "    else if (m == 5) c = b * o.rgb;\n" +
            "    else if (m == 6) c = 1.0 - min(vec3(1.0), (1.0 - b) / max(o.rgb, vec3(0.001)));\n" +
            "    else if (m == 7) c = (1.0 - 2.0 * o.rgb) * b * b + 2.0 * o.rgb * b;\n" +
            "    else if (m == 8) c = mix(2.0 * b * o.rgb, 1.0 - 2.0 * (1.0 - b) * (1.0 - o.rgb), step(0.5, o.rgb));\n" +
            "    gl_FragColor = vec4(mix(b, c, o.a * u_intensity), 1.0);\n" +
            "}\n"
    }
}
