// Stand-in for the photo editor SDK's StampProgram: absent from the tree.
package ly.img.android.render.engine.programs.brush

import android.opengl.GLES20
import ly.img.android.opengl.canvas.FragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.VertexShader
import ly.img.android.opengl.textures.GlTexture

/** Draws each point as a brush stamp: the stamp texture's alpha in the brush color, [radius] pixels wide. */
class StampProgram : GlProgram(VertexShader(VERTEX), FragmentShader(FRAGMENT)) {

    override fun onHandlesInvalid() {
        // Nothing cached: the uniform locations are looked up on each use.
    }

    /** Makes this the current program, so the setters below apply to it. */
    fun reset() = use()

    fun setTexture(texture: GlTexture) {
        texture.bindToSampler(getUniform("u_stamp"), GLES20.GL_TEXTURE0)
    }

    fun setColor(red: Float, green: Float, blue: Float, alpha: Float) {
        GLES20.glUniform4f(getUniform("u_color"), red, green, blue, alpha)
    }

    fun setRadius(radius: Float) {
        GLES20.glUniform1f(getUniform("u_size"), radius)
    }

    companion object {
        private const val VERTEX = "attribute vec4 a_position;\n" +
            "uniform float u_size;\n" +
            "void main() {\n" +
            "    gl_Position = a_position;\n" +
            "    gl_PointSize = u_size;\n" +
            "}\n"
        private const val FRAGMENT = "precision mediump float;\n" +
            "uniform sampler2D u_stamp;\n" +
            "uniform vec4 u_color;\n" +
            "void main() {\n" +
            "    float a = texture2D(u_stamp, gl_PointCoord).a * u_color.a;\n" +
            "    gl_FragColor = vec4(u_color.rgb * a, a);\n" +
            "}\n"
    }
}
