// Stand-in for the photo editor SDK's GlProgram3DLut: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import android.opengl.GLES20
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Maps the colors of [image] through a 3D color lookup table laid out as
 * [horizontalTileCount] x [verticalTileCount] square tiles in [lutTexture] (one tile per blue
 * step, red across and green down each tile), [textureResolution] px wide; [intensity] mixes the
 * mapped color over the original. Set the values while the program is in use.
 */
class GlProgram3DLut : GlProgram(VertexShader(R.raw.vertex_shader_default), FragmentShader(SOURCE)) {
    override fun onHandlesInvalid() {
        // Nothing cached: uniform locations are looked up on each set.
    }

    var image: GlTexture? = null
        set(value) {
            field = value
            value?.bindToSampler(getUniform("u_image"), GLES20.GL_TEXTURE0)
        }
    var lutTexture: GlTexture? = null
        set(value) {
            field = value
            value?.bindToSampler(getUniform("u_lut"), GLES20.GL_TEXTURE1)
        }
    var horizontalTileCount: Int = 8
        set(value) {
            field = value
            GLES20.glUniform1f(getUniform("u_tilesX"), value.toFloat())
        }
    var verticalTileCount: Int = 8
        set(value) {
            field = value
            GLES20.glUniform1f(getUniform("u_tilesY"), value.toFloat())
        }
    var textureResolution: Int = 512
        set(value) {
            field = value
            GLES20.glUniform1f(getUniform("u_resolution"), value.toFloat())
        }
    var intensity: Float = 1f
        set(value) {
            field = value
            GLES20.glUniform1f(getUniform("u_intensity"), value)
        }

    companion object {
        private const val SOURCE = "precision highp float;\n" +
            "uniform sampler2D u_image;\n" +
            "uniform sampler2D u_lut;\n" +
            "uniform float u_tilesX;\n" +
            "uniform float u_tilesY;\n" +
            "uniform float u_resolution;\n" +
            "uniform float u_intensity;\n" +
            "varying vec2 v_texCoord;\n" +
            "vec2 tileCoord(float slice, vec2 rg) {\n" +
            "    float tileSize = u_resolution / u_tilesX;\n" +
            "    vec2 tile = vec2(mod(slice, u_tilesX), floor(slice / u_tilesX));\n" +
            "    vec2 inTile = (rg * (tileSize - 1.0) + 0.5) / tileSize;\n" +
            "    return (tile + inTile) / vec2(u_tilesX, u_tilesY);\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 c = texture2D(u_image, v_texCoord);\n" +
            "    float blue = c.b * (u_tilesX * u_tilesY - 1.0);\n" +
            "    vec3 low = texture2D(u_lut, tileCoord(floor(blue), c.rg)).rgb;\n" +
            "    vec3 high = texture2D(u_lut, tileCoord(ceil(blue), c.rg)).rgb;\n" +
            "    vec3 mapped = mix(low, high, fract(blue));\n" +
            "    gl_FragColor = vec4(mix(c.rgb, mapped, u_intensity), c.a);\n" +
            "}\n"
    }
}
