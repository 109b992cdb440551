/*
 * Vertex stage of a GlProgram, from a raw resource id or a GLSL string.
 */
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

public class VertexShader extends GlShader {
    public VertexShader(int rawResId) {
        super(GLES20.GL_VERTEX_SHADER, rawResId);
    }

    public VertexShader(String source) {
        super(GLES20.GL_VERTEX_SHADER, source);
    }
}
