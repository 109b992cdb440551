/*
 * Feeds the clarity fragment shader, which is loaded with the default vertex shader from raw
 * resources. Callers supply a clarity amount, a 4x4 color matrix with a vec4 offset, the source
 * image and the pixel dimensions.
 */
package ly.img.android.g.c.a.a;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Each location field caches getUniform for one uniform name, and -1 means not fetched yet.
 * onHandlesInvalid resets all five, so the next setter looks its name up again.
 */
public abstract class GlProgramBaseClarity extends GlProgram {
    private int colorOffsetLocation = -1;
    private int colorMatrixLocation = -1;
    private int imageLocation = -1;
    private int clarityLocation = -1;
    private int pixelDimensionLocation = -1;

    public GlProgramBaseClarity() throws IOException {
        super(new ly.img.android.opengl.canvas.VertexShader(R.raw.vertex_shader_default), new ly.img.android.opengl.canvas.FragmentShader(R.raw.fragment_shader_clarity));
    }

    @Override
    public void onHandlesInvalid() {
        colorOffsetLocation = -1;
        colorMatrixLocation = -1;
        imageLocation = -1;
        clarityLocation = -1;
        pixelDimensionLocation = -1;
    }

    public void setClarity(float clarity) {
        if (clarityLocation == -1) {
            clarityLocation = getUniform("u_clarity");
        }
        GLES20.glUniform1f(clarityLocation, clarity);
    }

    public void setColorMatrix(float[] mat) {
        if (colorMatrixLocation == -1) {
            colorMatrixLocation = getUniform("u_colorMatrix");
        }
        // Reads one matrix of 16 floats from mat, starting at index 0, so mat must hold at least
        // that many.
        GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, mat, 0);
    }

    public void setColorOffset(float red, float green, float blue, float alpha) {
        if (colorOffsetLocation == -1) {
            colorOffsetLocation = getUniform("u_colorOffset");
        }
        GLES20.glUniform4f(colorOffsetLocation, red, green, blue, alpha);
    }

    public void setImage(ly.img.android.opengl.textures.GlTexture texture) {
        if (imageLocation == -1) {
            imageLocation = getUniform("u_image");
        }
        texture.bindTexture(imageLocation, 33984);
    }

    public void setPixelDimension(float width, float height) {
        if (pixelDimensionLocation == -1) {
            pixelDimensionLocation = getUniform("u_pixelDimension");
        }
        // Width and height become the x and y of the shader's vec2 as given, with no scaling here.
        GLES20.glUniform2f(pixelDimensionLocation, width, height);
    }
}
