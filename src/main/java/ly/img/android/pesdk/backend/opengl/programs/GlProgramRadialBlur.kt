// Stand-in for the photo editor SDK's GlProgramRadialBlur: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/**
 * Keeps a circle around the center sharp and blurs more outside it, fading in over the fade size;
 * the taps are those of the directional blur programs.
 */
class GlProgramRadialBlur : GlProgram(
    VertexShader(R.raw.vertex_shader_offset),
    FragmentShader(SOURCE, false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1)
), FocusBlurProgram {
    /**
     * The shared values that FocusBlurProgram's default methods read and write: render takes
     * radius, radiusFactor, region width, texture width and levels from here, and relativeX,
     * relativeY and relativeSize turn positions into the 0..1 coordinates of the region before the
     * setters below send them.
     */
    override val state = FocusBlurProgram.State(this)

    override fun onHandlesInvalid() {
        // Nothing cached: uniform locations are looked up on each set.
    }

    /**
     * FocusBlurProgram.render calls this with the radius in texels, capped at 5 * 2^levels; with 3
     * levels the cap is 40, where the shader reads lod log2(40 / 5) = 3.
     */
    override fun setBlurRadius(blurRadius: Float) = GLES20.glUniform1f(getUniform("u_blurRadius"), blurRadius)

    /**
     * render sends (1, 0) on the first pass and (0, 1) on the second, so the shader's taps run
     * across and then down.
     */
    override fun setDelta(x: Float, y: Float) = GLES20.glUniform2f(getUniform("u_delta"), x, y)

    /**
     * The shader uses this size both to make the sharp circle round in pixels and to turn the
     * radius from texels into texture units; a radius of 20 on a texture 1000 wide moves the
     * outermost tap 0.02 away.
     */
    override fun setTexSize(width: Float, height: Float) = GLES20.glUniform2f(getUniform("u_texSize"), width, height)

    /**
     * Binds the texture the next pass reads to texture unit 0.
     */
    fun setImage(virtualMipMapTexture: GlVirtualMipMapTexture) =
        virtualMipMapTexture.bindTexture(getUniform("texu_image"), GLES20.GL_TEXTURE0)

    /**
     * Converted through the region, so setImageRegion has to run first; with a region left of 100
     * and width of 200, x = 150 becomes 0.25.
     */
    fun setCenter(x: Float, y: Float) = GLES20.glUniform2f(getUniform("u_center"), state.relativeX(x), state.relativeY(y))

    /** The radius of the sharp circle. */
    fun setInnerSize(size: Float) = GLES20.glUniform1f(getUniform("u_innerSize"), state.relativeSize(size))

    /**
     * Divided by max(u_fadeSize, 0.000001) in the shader, so a fade of 0 gives a hard edge instead
     * of a division by zero.
     */
    fun setFadeSize(size: Float) = GLES20.glUniform1f(getUniform("u_fadeSize"), state.relativeSize(size))

    companion object {
        // The y distance is scaled by height over width, making d a distance in widths; smoothstep
        // grows the radius from 0 at the inner size to the full blur at the inner plus the fade
        // size; eleven taps at t = -5..5 weigh 1 - |t/5|, with the two outer taps at 0, so the
        // weights total 5.
        private const val SOURCE = "precision highp float;\n" +
            "virtualMipMap2D#u_image#\n" +
            "uniform #ABSOLUTE float u_blurRadius;\n" +
            "uniform #RELATIVE vec2 u_center;\n" +
            "uniform #RELATIVE float u_innerSize;\n" +
            "uniform #RELATIVE float u_fadeSize;\n" +
            "uniform vec2 u_delta;\n" +
            "uniform vec2 u_texSize;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    vec2 d = v_texCoord - u_center;\n" +
            "    d.y *= u_texSize.y / u_texSize.x;\n" +
            "    float radius = u_blurRadius * smoothstep(0.0, 1.0, (length(d) - u_innerSize) / max(u_fadeSize, 0.000001));\n" +
            "    float lod = max(log2(radius / 5.0), 0.0);\n" +
            "    vec4 color = vec4(0.0);\n" +
            "    float total = 0.0;\n" +
            "    for (float t = -5.0; t <= 5.0; t++) {\n" +
            "        float weight = 1.0 - abs(t / 5.0);\n" +
            "        color += textureVirtualMipMap2D(u_image, v_texCoord + u_delta * t / 5.0 * radius / u_texSize, lod) * weight;\n" +
            "        total += weight;\n" +
            "    }\n" +
            "    gl_FragColor = clamp(color / total, 0.0, 1.0);\n" +
            "}\n"
    }
}
