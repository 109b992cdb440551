/*
 * Blurs everything outside a band around a line, sampling a virtual mipmap texture. Callers set
 * the line's two points, the band half-width u_size, the ramp width u_gradientSize, the blur
 * radius and direction, the texture size, the offset and the image. The inline fragment source
 * uses virtualMipMap2D, #ABSOLUTE and #RELATIVE markers, which are not plain GLSL, and is passed
 * to FragmentShader with NATIVE_MIP_MAP. Each setter writes a uniform of the program in use, so
 * the program must be made current first.
 */
package ly.img.android.g.c.a.a;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

/**
 * Band blur: sharp within u_size of the line through start and end, ramping to full u_blurRadius
 * over u_gradientSize beyond that. Locations are cached from getUniform and reset to -1 by onHandlesInvalid.
 */
public abstract class GlProgramBaseMirroredBlur extends GlProgram {

    /**
     * setImage fills both image fields, and a -1 in either triggers only that field's own lookup.
     */
    private int textureImageLocation = -1;
    private int lodRectLocation = -1;
    private int blurRadiusLocation = -1;
    private int sizeLocation = -1;
    private int gradientSizeLocation = -1;
    private int deltaLocation = -1;
    private int endPositionLocation = -1;
    private int offsetLocation = -1;
    private int texSizeLocation = -1;
    private int startPositionLocation = -1;

    /**
     * normal is the unit perpendicular of end minus start, so dot(v_texCoord - start, normal) is
     * the signed distance to the line, in texture coordinates with no aspect correction. With size
     * 0.1, gradient 0.2 and distance 0.2, (0.2 - 0.1) / 0.2 = 0.5 gives half the radius, and
     * distances under 0.1 give none. Start and end must differ for normalize, and gradientSize
     * must be nonzero. Tap weights and mip level match GlProgramBaseDirectionalBlur.
     */
    public GlProgramBaseMirroredBlur() {
        // abs() makes the blur equal on both sides of the line, and only the perpendicular
        // distance counts, so the band runs past both points. With blurRadius 30 and a distance of
        // at least u_size + u_gradientSize, the radius is 30 and lod = log2(30/5), about 2.58.
        // Taps then step 30 * 0.2 = 6 pixels for a unit u_delta.
        super(
                new ly.img.android.opengl.canvas.VertexShader(R.raw.vertex_shader_offset),
                new ly.img.android.opengl.canvas.FragmentShader(
                        "precision highp float;\n" +
                                "\n" +
                                "virtualMipMap2D#u_image#// use textureVirtualMipMap2D to access it, it's magic. See GlProgramProcessor for more details.\n" +
                                "uniform #ABSOLUTE float u_blurRadius;\n" +
                                "uniform #RELATIVE float u_gradientSize;\n" +
                                "uniform #RELATIVE float u_size;\n" +
                                "\n" +
                                "uniform #RELATIVE vec2 u_startPosition;\n" +
                                "uniform #RELATIVE vec2 u_endPosition;\n" +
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
                                "    vec2 normal = normalize(vec2(u_startPosition.y - u_endPosition.y, u_endPosition.x - u_startPosition.x));\n" +
                                "\n" +
                                "    float radius = u_blurRadius * smoothstep(\n" +
                                "    0.0,\n" +
                                "    1.0,\n" +
                                "    (abs(dot(v_texCoord - u_startPosition, normal)) - u_size) / u_gradientSize\n" +
                                "    );\n" +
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

    public void setSize(float size) {
        if (sizeLocation == -1) {
            sizeLocation = getUniform("u_size");
        }
        // A size of 0 leaves only the line itself sharp, and the blur rises over gradientSize on
        // each side.
        GLES20.glUniform1f(sizeLocation, size);
    }

    /**
     * The position {x, y} goes through the float[] overload, and glUniform2fv reads its first
     * two floats.
     */
    public void setStartPosition(float x, float y) {
        setStartPosition(new float[]{x, y});
    }

    public void setTexSize(float width, float height) {
        if (texSizeLocation == -1) {
            texSizeLocation = getUniform("u_texSize");
        }
        // Used only to turn tap offsets from pixels into texture coordinates. It must be nonzero,
        // since the shader divides by it.
        GLES20.glUniform2f(texSizeLocation, width, height);
    }

    @Override
    public void onHandlesInvalid() {
        // This must cover all ten location fields, because a missed one would keep a handle from
        // before the invalidation.
        textureImageLocation = -1;
        lodRectLocation = -1;
        blurRadiusLocation = -1;
        sizeLocation = -1;
        gradientSizeLocation = -1;
        deltaLocation = -1;
        endPositionLocation = -1;
        offsetLocation = -1;
        texSizeLocation = -1;
        startPositionLocation = -1;
    }

    public void setOffset(float x, float y, float z, float w) {
        if (offsetLocation == -1) {
            // offset has no u_ prefix and is not declared in the fragment source above.
            offsetLocation = getUniform("offset");
        }
        GLES20.glUniform4f(offsetLocation, x, y, z, w);
    }

    public void setBlurRadius(float blurRadius) {
        if (blurRadiusLocation == -1) {
            blurRadiusLocation = getUniform("u_blurRadius");
        }
        // The value is taken in pixels: the shader scales it by percent and divides by u_texSize,
        // and a radius of 5 or less keeps lod at 0.
        GLES20.glUniform1f(blurRadiusLocation, blurRadius);
    }

    public void setDelta(float x, float y) {
        if (deltaLocation == -1) {
            deltaLocation = getUniform("u_delta");
        }
        // The direction is independent of the line through start and end, so (0, 1) blurs
        // vertically whatever the band's orientation.
        GLES20.glUniform2f(deltaLocation, x, y);
    }

    public void setEndPosition(float x, float y) {
        // Allocates a two-float array per call and delegates, so both overloads share one cached
        // location.
        setEndPosition(new float[]{x, y});
    }

    public void setGradientSize(float gradientSize) {
        if (gradientSizeLocation == -1) {
            gradientSizeLocation = getUniform("u_gradientSize");
        }
        // Smaller values harden the edge: with 0.05 instead of 0.2, the ramp from no blur to full
        // radius spans a quarter of the distance.
        GLES20.glUniform1f(gradientSizeLocation, gradientSize);
    }

    /**
     * Same binding as GlProgramBaseDirectionalBlur: tex and lodRect prefixes on u_image. lodRect needs four ints per entry
     * counted by texture.getLevelCount().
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
        GLES20.glUniform4iv(lodRectLocation, texture.getLevelCount(), lodRect, 0);
    }

    public void setStartPosition(float[] position) {
        if (startPositionLocation == -1) {
            startPositionLocation = getUniform("u_startPosition");
        }
        // Only position[0] and position[1] are read, so any floats after those two in a longer
        // array are ignored.
        GLES20.glUniform2fv(startPositionLocation, 1, position, 0);
    }

    public void setEndPosition(float[] position) {
        if (endPositionLocation == -1) {
            endPositionLocation = getUniform("u_endPosition");
        }
        // When start and end are set in separate calls they may briefly be equal, and only the
        // values in place at draw time matter.
        GLES20.glUniform2fv(endPositionLocation, 1, position, 0);
    }
}
