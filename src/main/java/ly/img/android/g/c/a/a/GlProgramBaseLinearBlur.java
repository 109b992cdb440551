package ly.img.android.g.c.a.a;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

/**
 * Linear-gradient blur: no blur at u_startPosition, and full u_blurRadius at u_endPosition and
 * beyond it along that line. Locations are cached from getUniform and reset to -1 by onHandlesInvalid.
 */
public abstract class GlProgramBaseLinearBlur extends GlProgram {

    private int textureImageLocation = -1;
    private int lodRectLocation = -1;
    private int blurRadiusLocation = -1;
    private int deltaLocation = -1;
    private int endPositionLocation = -1;
    private int offsetLocation = -1;
    private int texSizeLocation = -1;
    private int startPositionLocation = -1;

    /**
     * Each pixel is projected onto start-to-end, with y divided by width/height (2 for a 1600x800
     * texture). The result is clamped to 0..1 and passed through smoothstep. Halfway gives half
     * the radius, and a quarter of the way gives about 0.16 of it. Start and end must differ,
     * otherwise the projection divides by zero. Near the start the radius stays under 5, so only
     * mip level 0 is read. Tap weights match GlProgramBaseDirectionalBlur.
     */
    public GlProgramBaseLinearBlur() {
        super(
                new ly.img.android.opengl.canvas.VertexShader(R.raw.vertex_shader_offset),
                new ly.img.android.opengl.canvas.FragmentShader(
                        "precision highp float;\n" +
                                "\n" +
                                "virtualMipMap2D#u_image#// use textureVirtualMipMap2D to access it, it's magic. See GlProgramProcessor for more details.\n" +
                                "uniform #ABSOLUTE float u_blurRadius;\n" +
                                "\n" +
                                "uniform #RELATIVE vec2 u_startPosition;\n" +
                                "uniform #RELATIVE vec2 u_endPosition;\n" +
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
                                "    float aspect = u_texSize.x / u_texSize.y;\n" +
                                "\n" +
                                "    vec2 vector = u_endPosition - u_startPosition;\n" +
                                "    vector.y /= aspect;\n" +
                                "\n" +
                                "    vec2 vector2 = v_texCoord - u_startPosition;\n" +
                                "    vector2.y /= aspect;\n" +
                                "\n" +
                                "    float radius = smoothstep(0.0, 1.0, abs(clamp(dot(vector2, vector) / dot(vector, vector), 0.0, 1.0))) * u_blurRadius;\n" +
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

    /**
     * glUniform2fv reads the first two floats of position.
     */
    public void setStartPosition(float[] position) {
        if (startPositionLocation == -1) {
            startPositionLocation = getUniform("u_startPosition");
        }
        GLES20.glUniform2fv(startPositionLocation, 1, position, 0);
    }

    public void setTexSize(float width, float height) {
        if (texSizeLocation == -1) {
            texSizeLocation = getUniform("u_texSize");
        }
        GLES20.glUniform2f(texSizeLocation, width, height);
    }

    /**
     * Clears every cached location, so the next setter calls getUniform again.
     */
    @Override
    public void onHandlesInvalid() {
        textureImageLocation = -1;
        lodRectLocation = -1;
        blurRadiusLocation = -1;
        deltaLocation = -1;
        endPositionLocation = -1;
        offsetLocation = -1;
        texSizeLocation = -1;
        startPositionLocation = -1;
    }

    /**
     * offset has no declaration in the fragment source above.
     */
    public void setOffset(float x, float y, float z, float w) {
        if (offsetLocation == -1) {
            offsetLocation = getUniform("offset");
        }
        GLES20.glUniform4f(offsetLocation, x, y, z, w);
    }

    public void setBlurRadius(float blurRadius) {
        if (blurRadiusLocation == -1) {
            blurRadiusLocation = getUniform("u_blurRadius");
        }
        GLES20.glUniform1f(blurRadiusLocation, blurRadius);
    }

    public void setDelta(float x, float y) {
        if (deltaLocation == -1) {
            deltaLocation = getUniform("u_delta");
        }
        GLES20.glUniform2f(deltaLocation, x, y);
    }

    /**
     * The position {x, y} is sent through the array overload, and only its first two floats
     * reach the uniform.
     */
    public void setEndPosition(float x, float y) {
        setEndPosition(new float[]{x, y});
    }

    public void setEndPosition(float[] position) {
        if (endPositionLocation == -1) {
            endPositionLocation = getUniform("u_endPosition");
        }
        GLES20.glUniform2fv(endPositionLocation, 1, position, 0);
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

    public void setStartPosition(float x, float y) {
        setStartPosition(new float[]{x, y});
    }
}
