/*
 * Blurs an image along one direction from a virtual mipmap texture. The fragment source is inline
 * and carries virtualMipMap2D and #ABSOLUTE markers, which are not plain GLSL. It is passed to
 * FragmentShader with NATIVE_MIP_MAP and paired with the offset vertex shader. Callers set the
 * image (texture plus per-level rectangles), radius, direction, texture size and offset, each on
 * the program in use.
 */
package ly.img.android.g.c.a.a;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

/**
 * Directional blur over a virtual mipmapped image, with u_delta setting the sampling direction.
 * Locations are cached from getUniform and reset to -1 by onHandlesInvalid.
 */
public abstract class GlProgramBaseDirectionalBlur extends GlProgram {
    private int textureImageLocation = -1;
    private int lodRectLocation = -1;
    private int blurRadiusLocation = -1;
    private int deltaLocation = -1;
    private int offsetLocation = -1;
    private int texSizeLocation = -1;

    /**
     * The constructor declares no checked exception, although the vertex shader still comes from a
     * raw resource.
     */
    public GlProgramBaseDirectionalBlur() {
        // Eleven taps run from t = -5 to 5 with weight 1 - abs(t/5), so total is always 5 and both
        // end taps weigh 0. With u_blurRadius 20 and u_delta (1, 0), taps sit 4 pixels apart
        // across plus or minus 20 pixels horizontally, and lod = log2(20/5) = 2. A radius of 5 or
        // less gives lod 0.
        super(
                new ly.img.android.opengl.canvas.VertexShader(R.raw.vertex_shader_offset),
                new ly.img.android.opengl.canvas.FragmentShader(
                        "precision highp float;\n" +
                                "\n" +
                                "virtualMipMap2D#u_image#// use textureVirtualMipMap2D to access it, it's magic. See GlProgramProcessor for more details.\n" +
                                "\n" +
                                "uniform #ABSOLUTE float u_blurRadius;\n" +
                                "\n" +
                                "uniform vec2 u_delta;\n" +
                                "uniform vec2 u_texSize;\n" +
                                "\n" +
                                "varying vec2 v_texCoord;\n" +
                                "\n" +
                                "const float blurSteps = 5.0;\n" +
                                "const float EPSILON = 0.000001;\n" +
                                "\n" +
                                "void main() {\n" +
                                "    vec4 color = vec4(0.0);\n" +
                                "    float total = 0.0;\n" +
                                "\n" +
                                "    float radius = u_blurRadius;\n" +
                                "\n" +
                                "    float percent;\n" +
                                "    float weight;\n" +
                                "    vec4 samplePix;\n" +
                                "\n" +
                                "    float lod = max(log2(radius / blurSteps), 0.0);\n" +
                                "    for (float t = -blurSteps; t <= blurSteps; t++) {\n" +
                                "        percent = t / blurSteps;\n" +
                                "\n" +
                                "        samplePix = textureVirtualMipMap2D(u_image, v_texCoord + u_delta * percent * radius / u_texSize, lod);\n" +
                                "\n" +
                                "        weight = (1.0 - abs(percent));\n" +
                                "        color += samplePix * weight;\n" +
                                "        total += weight;\n" +
                                "    }\n" +
                                "\n" +
                                "    color /= max(total, EPSILON);\n" +
                                "\n" +
                                "    gl_FragColor = clamp(color, 0.0, 1.0);\n" +
                                "}\n",
                        false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1
                )
        );
    }

    @Override
    public void onHandlesInvalid() {
        textureImageLocation = -1;
        lodRectLocation = -1;
        blurRadiusLocation = -1;
        deltaLocation = -1;
        offsetLocation = -1;
        texSizeLocation = -1;
    }

    public void setOffset(float x, float y, float z, float w) {
        if (offsetLocation == -1) {
            // Looks up the bare name offset, which the fragment source here does not declare.
            offsetLocation = getUniform("offset");
        }
        GLES20.glUniform4f(offsetLocation, x, y, z, w);
    }

    public void setBlurRadius(float blurRadius) {
        if (blurRadiusLocation == -1) {
            blurRadiusLocation = getUniform("u_blurRadius");
        }
        // The value is taken in pixels, since the shader divides radius by u_texSize, so
        // setTexSize must match the same texture.
        GLES20.glUniform1f(blurRadiusLocation, blurRadius);
    }

    public void setDelta(float x, float y) {
        if (deltaLocation == -1) {
            deltaLocation = getUniform("u_delta");
        }
        // The radius multiplies this vector, so (1, 0) blurs horizontally and its length scales
        // the reach. With (0, 0), all taps land on the same point.
        GLES20.glUniform2f(deltaLocation, x, y);
    }

    /**
     * These names pair tex and lodRect with u_image from the shader's virtualMipMap2D line.
     * glUniform4iv reads four ints per entry counted by texture.getLevelCount(), so lodRect must hold at least
     * that many times four.
     */
    public void setImage(GlVirtualMipMapTexture texture) {
        if (textureImageLocation == -1) {
            textureImageLocation = getUniform("texu_image");
        }
        if (lodRectLocation == -1) {
            lodRectLocation = getUniform("lodRectu_image");
        }
        texture.bindTexture(textureImageLocation, 33984);
        int[] lodRect = texture.getLevelSizes();
        // The level sizes are read from the given texture on every call and are not cached like
        // the locations.
        GLES20.glUniform4iv(lodRectLocation, texture.getLevelCount(), lodRect, 0);
    }

    public void setTexSize(float width, float height) {
        if (texSizeLocation == -1) {
            texSizeLocation = getUniform("u_texSize");
        }
        // Both components must be nonzero, because the shader divides tap offsets by this size to
        // turn pixels into texture coordinates.
        GLES20.glUniform2f(texSizeLocation, width, height);
    }
}
