/*
 * Feeds the duo-tone fragment shader, which is loaded from raw resources with the default vertex
 * shader. Callers supply a dark and a light RGBA color, an intensity and the source image, and
 * each setter writes to the current GL program when it runs.
 */
package ly.img.android.g.c.a.a;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Uniform setters for the duo-tone shader. Each location is fetched through getUniform once and cached
 * until onHandlesInvalid resets it to -1.
 */
abstract class GlProgramBaseDuoTone extends GlProgram {
    private int darkLocation = -1;
    private int imageLocation = -1;
    private int lightLocation = -1;
    private int intensityLocation = -1;

    public GlProgramBaseDuoTone() throws IOException {
        // Shader loading can throw IOException, and the constructor declares it so that subclasses
        // pass it on.
        super(new ly.img.android.opengl.canvas.VertexShader(R.raw.vertex_shader_default), new ly.img.android.opengl.canvas.FragmentShader(R.raw.fragment_shader_duo_tone));
    }

    @Override
    public void onHandlesInvalid() {
        // Every location field must be listed here, or its setter would keep a stale handle after
        // invalidation.
        darkLocation = -1;
        imageLocation = -1;
        lightLocation = -1;
        intensityLocation = -1;
    }

    public void setDark(float red, float green, float blue, float alpha) {
        if (darkLocation == -1) {
            darkLocation = getUniform("u_dark");
        }
        // The components fill the vec4 in the order given, and no range is enforced here.
        GLES20.glUniform4f(darkLocation, red, green, blue, alpha);
    }

    public void setImage(ly.img.android.opengl.textures.GlTexture texture) {
        if (imageLocation == -1) {
            imageLocation = getUniform("u_image");
        }
        texture.bindTexture(imageLocation, 33984);
    }

    public void setIntensity(float intensity) {
        if (intensityLocation == -1) {
            intensityLocation = getUniform("u_intensity");
        }
        GLES20.glUniform1f(intensityLocation, intensity);
    }

    public void setLight(float red, float green, float blue, float alpha) {
        if (lightLocation == -1) {
            lightLocation = getUniform("u_light");
        }
        GLES20.glUniform4f(lightLocation, red, green, blue, alpha);
    }
}
