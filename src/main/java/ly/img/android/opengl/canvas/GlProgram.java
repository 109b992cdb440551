package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

/**
 * A linked vertex and fragment shader pair. The program is built on first use in the current GL
 * context; subclasses cache uniform locations and forget them in onHandlesInvalid.
 */
public abstract class GlProgram {
    /** Attribute names the vertex shaders declare, bound to fixed locations before linking. */
    public static final String ATTRIBUTE_POSITION = "a_position";
    public static final String ATTRIBUTE_TEXTURE_COORDINATE = "a_texCoord";

    private final VertexShader vertexShader;
    private final FragmentShader fragmentShader;
    private int programHandle = 0;

    protected GlProgram(VertexShader vertexShader, FragmentShader fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Called whenever the program is (re)built or released, so cached locations are read again. */
    public abstract void onHandlesInvalid();

    public int getProgramHandle() {
        if (programHandle == 0) {
            int vertex = vertexShader.compile();
            int fragment = fragmentShader.compile();
            int handle = GLES20.glCreateProgram();
            GLES20.glAttachShader(handle, vertex);
            GLES20.glAttachShader(handle, fragment);
            GLES20.glBindAttribLocation(handle, 0, ATTRIBUTE_POSITION);
            GLES20.glBindAttribLocation(handle, 1, ATTRIBUTE_TEXTURE_COORDINATE);
            GLES20.glLinkProgram(handle);
            // Once linked, the program keeps the compiled stages; the shader objects can go.
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            int[] status = new int[1];
            GLES20.glGetProgramiv(handle, GLES20.GL_LINK_STATUS, status, 0);
            if (status[0] == 0) {
                String log = GLES20.glGetProgramInfoLog(handle);
                GLES20.glDeleteProgram(handle);
                throw new IllegalStateException("Program link failed: " + log);
            }
            programHandle = handle;
            onHandlesInvalid();
        }
        return programHandle;
    }

    /** Whether drawing with this program blends over the target; null leaves the GL state as it is. */
    private Boolean blending = null;

    public void setBlending(boolean blending) {
        this.blending = blending;
    }

    public void use() {
        if (blending != null) {
            if (blending) {
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            } else {
                GLES20.glDisable(GLES20.GL_BLEND);
            }
        }
        GLES20.glUseProgram(getProgramHandle());
    }

    public int getUniform(String name) {
        return GLES20.glGetUniformLocation(getProgramHandle(), name);
    }

    public int getAttribute(String name) {
        return GLES20.glGetAttribLocation(getProgramHandle(), name);
    }

    /** Deletes the program of the current GL context; the next use builds it again. */
    public void release() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        onHandlesInvalid();
    }
}
