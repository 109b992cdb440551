/*
 * Feeds the hatch fragment shader with the source image and three floats, width, height and delta.
 * The shader is loaded from raw resources together with the default vertex shader.
 */
package ly.img.android.g.c.a.a;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Uniform setters for the hatch shader. Locations are cached from getUniform until onHandlesInvalid resets them to -1.
 */
abstract class GlProgramBaseHatch extends GlProgram {
    private int heightLocation = -1;
    private int imageLocation = -1;
    private int widthLocation = -1;
    private int deltaLocation = -1;

    public GlProgramBaseHatch() throws IOException {
        super(new ly.img.android.opengl.canvas.VertexShader(R.raw.vertex_shader_default), new ly.img.android.opengl.canvas.FragmentShader(R.raw.fragment_shader_hatch));
    }

    @Override
    public void onHandlesInvalid() {
        heightLocation = -1;
        imageLocation = -1;
        widthLocation = -1;
        deltaLocation = -1;
    }

    public void setDelta(float delta) {
        if (deltaLocation == -1) {
            // Three of the four names (delta, height, width) have no u_ prefix, so a rename must
            // keep these strings and the shader's uniform names in step.
            deltaLocation = getUniform("delta");
        }
        // If getUniform returns -1, the field stays -1 and the lookup is retried on every call.
        GLES20.glUniform1f(deltaLocation, delta);
    }

    public void setHeight(float height) {
        if (heightLocation == -1) {
            heightLocation = getUniform("height");
        }
        GLES20.glUniform1f(heightLocation, height);
    }

    public void setImage(ly.img.android.opengl.textures.GlTexture texture) {
        if (imageLocation == -1) {
            imageLocation = getUniform("u_image");
        }
        texture.bindTexture(imageLocation, 33984);
    }

    public void setWidth(float width) {
        if (widthLocation == -1) {
            widthLocation = getUniform("width");
        }
        GLES20.glUniform1f(widthLocation, width);
    }
}
