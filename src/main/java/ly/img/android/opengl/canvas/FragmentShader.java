package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

public class FragmentShader extends GlShader {
    public FragmentShader(int rawResId) {
        super(GLES20.GL_FRAGMENT_SHADER, rawResId);
    }

    public FragmentShader(String source) {
        super(GLES20.GL_FRAGMENT_SHADER, source);
    }
}
