package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import ly.img.android.AppContext;

/**
 * GLSL source of one shader stage, from a raw resource or a string; compiled for each GL context
 * that asks for it.
 */
public abstract class GlShader {
    private final int shaderType;
    private final int rawResId;
    private String source;

    protected GlShader(int shaderType, int rawResId) {
        this.shaderType = shaderType;
        this.rawResId = rawResId;
    }

    protected GlShader(int shaderType, String source) {
        this.shaderType = shaderType;
        this.rawResId = 0;
        this.source = source;
    }

    public synchronized String getSource() {
        if (source == null) {
            try (InputStream in = AppContext.getAppResources().openRawResource(rawResId);
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                StringBuilder text = new StringBuilder();
                char[] buffer = new char[4096];
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    text.append(buffer, 0, read);
                }
                source = text.toString();
            } catch (IOException e) {
                throw new IllegalStateException("Shader resource can not be read", e);
            }
        }
        return source;
    }

    /**
     * Compiles the source in the current GL context and returns the shader handle; a compile
     * failure throws with the driver's log.
     */
    public int compile() {
        int handle = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(handle, getSource());
        GLES20.glCompileShader(handle);
        int[] status = new int[1];
        GLES20.glGetShaderiv(handle, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(handle);
            GLES20.glDeleteShader(handle);
            throw new IllegalStateException("Shader compile failed: " + log);
        }
        return handle;
    }
}
