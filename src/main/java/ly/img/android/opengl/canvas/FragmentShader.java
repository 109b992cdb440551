package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

public class FragmentShader extends GlShader {
    public FragmentShader(int rawResId) {
        super(GLES20.GL_FRAGMENT_SHADER, rawResId);
    }

    public FragmentShader(String source) {
        super(GLES20.GL_FRAGMENT_SHADER, source);
    }

    /**
     * A source that reads a virtual mip map texture: "virtualMipMap2D#NAME#" declares its
     * textureCount samplers (texNAME) and level rects (lodRectNAME), textureVirtualMipMap2D(NAME,
     * coord, lod) reads it with lod as bias from its first texture, and #ABSOLUTE or #RELATIVE (a
     * value in pixels or relative to the image) marks highp.
     * An external source reads an external (camera or video) image.
     */
    public FragmentShader(String source, boolean external, GlVirtualMipMapTexture.VirtualTextureType type, int textureCount) {
        super(GLES20.GL_FRAGMENT_SHADER, (external ? "#extension GL_OES_EGL_image_external : require\n" : "")
                + source.replaceAll("virtualMipMap2D#(\\w+)#", "uniform " + (external ? "samplerExternalOES" : "sampler2D")
                        + " tex$1[" + textureCount + "];\nuniform ivec4 lodRect$1[" + textureCount + "];\n")
                .replaceAll("textureVirtualMipMap2D\\((\\w+),", "texture2D(tex$1[0],")
                .replace("#ABSOLUTE", "highp").replace("#RELATIVE", "highp"));
    }
}
