/*
 * Drives the adjustment fragment shader: six scalar tone controls (temperature, gamma, highlights,
 * shadows, whites, blacks), a 4x4 color matrix plus a vec4 offset, and the source image.
 * GlProgramAdjust fills the matrix and offset from a ColorMatrix and leaves the rest to callers.
 * Every setter writes a uniform of the current GL program, so this program must be in use first.
 */
package ly.img.android.g.c.a.a;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Uniform setters for the adjustment shader. Each location is cached from getUniform on first use, -1 means
 * not fetched, and onHandlesInvalid clears all of them.
 */
abstract class GlProgramBaseAdjust extends GlProgram {
    private int temperatureLocation = -1;
    private int gammaLocation = -1;
    private int highlightsLocation = -1;
    private int shadowsLocation = -1;
    private int whitesLocation = -1;
    private int colorOffsetLocation = -1;
    private int colorMatrixLocation = -1;
    private int imageLocation = -1;
    private int blacksLocation = -1;

    public GlProgramBaseAdjust() throws IOException {

        // Both shader sources are raw resources, and a read failure reaches callers as the
        // declared IOException.
        super(new ly.img.android.opengl.canvas.VertexShader(R.raw.vertex_shader_default), new ly.img.android.opengl.canvas.FragmentShader(R.raw.fragment_shader_adjust));
    }

    public void setTemperature(float temperature) {
        // A -1 returned by getUniform leaves the cache unset, so the lookup repeats on every call.
        if (temperatureLocation == -1) {
            temperatureLocation = getUniform("u_temperature");
        }
        GLES20.glUniform1f(temperatureLocation, temperature);
    }

    public void setWhites(float whites) {
        if (whitesLocation == -1) {
            whitesLocation = getUniform("u_whites");
        }
        GLES20.glUniform1f(whitesLocation, whites);
    }

    @Override
    public void onHandlesInvalid() {
        // Resets all nine locations. A setter whose field was skipped here would keep writing to a
        // location from before the handles became invalid.
        temperatureLocation = -1;
        gammaLocation = -1;
        highlightsLocation = -1;
        shadowsLocation = -1;
        whitesLocation = -1;
        colorOffsetLocation = -1;
        colorMatrixLocation = -1;
        imageLocation = -1;
        blacksLocation = -1;
    }

    public void setBlacks(float blacks) {
        if (blacksLocation == -1) {
            blacksLocation = getUniform("u_blacks");
        }
        GLES20.glUniform1f(blacksLocation, blacks);
    }

    public void setColorMatrix(float[] mat) {
        if (colorMatrixLocation == -1) {
            colorMatrixLocation = getUniform("u_colorMatrix");
        }
        // Sends exactly one matrix read from mat[0..15] with transpose false, so mat needs at
        // least 16 floats and GL takes them column by column.
        GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, mat, 0);
    }

    /**
     * GlProgramAdjust passes offsets already divided by 255, so values here are in 0..1 units.
     */
    public void setColorOffset(float red, float green, float blue, float alpha) {
        if (colorOffsetLocation == -1) {
            colorOffsetLocation = getUniform("u_colorOffset");
        }
        // The four floats fill the shader's vec4 in red, green, blue, alpha order, and no range
        // check is made here.
        GLES20.glUniform4f(colorOffsetLocation, red, green, blue, alpha);
    }

    public void setGamma(float gamma) {
        if (gammaLocation == -1) {
            gammaLocation = getUniform("u_gamma");
        }
        GLES20.glUniform1f(gammaLocation, gamma);
    }

    public void setHighlights(float highlights) {
        if (highlightsLocation == -1) {
            highlightsLocation = getUniform("u_highlights");
        }
        GLES20.glUniform1f(highlightsLocation, highlights);
    }

    public void setImage(ly.img.android.opengl.textures.GlTexture texture) {
        if (imageLocation == -1) {
            imageLocation = getUniform("u_image");
        }
        texture.bindTexture(imageLocation, 33984);
    }

    public void setShadows(float shadows) {
        if (shadowsLocation == -1) {
            shadowsLocation = getUniform("u_shadows");
        }
        GLES20.glUniform1f(shadowsLocation, shadows);
    }
}
