/*
 * Feeds a 3D lookup-table shader. Callers set the tile counts, texture resolution, intensity and
 * two textures (the source image and the LUT) through the setters. GLES20 uniform calls act on the
 * program currently in use, so this program must be made current on the GL thread before any
 * setter runs.
 */
package ly.img.android.g.c.a.a;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Uniform setters for the 3D lookup-table shader. Each location field caches the result of getUniform for
 * its name. -1 means it has not been fetched yet, so it is fetched on the next call.
 */
abstract class GlProgramBase3DLut extends GlProgram {
    private int vTileCountLocation = -1;
    private int texResLocation = -1;
    private int hTileCountLocation = -1;
    private int imageLocation = -1;
    private int intensityLocation = -1;
    private int lutTextureLocation = -1;

    public GlProgramBase3DLut() throws IOException {
        // Both shaders are read from raw resources, and a failure surfaces as the IOException that
        // subclass constructors must pass on or handle.
        super(new ly.img.android.opengl.canvas.VertexShader(R.raw.vertex_shader_default), new ly.img.android.opengl.canvas.FragmentShader(R.raw.fragment_shader_3d_lut));
    }

    @Override
    public void onHandlesInvalid() {
        // Every location field must be listed here. One that is left out would keep a handle from
        // before the invalidation, and its setter would keep writing to that stale location.
        vTileCountLocation = -1;
        texResLocation = -1;
        hTileCountLocation = -1;
        imageLocation = -1;
        intensityLocation = -1;
        lutTextureLocation = -1;

    }

    public void setHorizontalTileCount(float count) {
        // If getUniform itself returns -1, the field stays -1 and the lookup runs again on every
        // call.
        if (hTileCountLocation == -1) {
            hTileCountLocation = getUniform("u_hTileCount");
        }
        GLES20.glUniform1f(hTileCountLocation, count);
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

    public void setLutTexture(ly.img.android.opengl.textures.GlTexture texture) {
        if (lutTextureLocation == -1) {
            lutTextureLocation = getUniform("u_lutTexture");
        }
        texture.bindTexture(lutTextureLocation, 33985);
    }

    public void setTextureResolution(float resolution) {
        if (texResLocation == -1) {
            texResLocation = getUniform("u_texRes");
        }
        GLES20.glUniform1f(texResLocation, resolution);
    }

    public void setVerticalTileCount(float count) {
        if (vTileCountLocation == -1) {
            vTileCountLocation = getUniform("u_vTileCount");
        }
        GLES20.glUniform1f(vTileCountLocation, count);
    }
}
