package ly.img.android.opengl.textures;

import android.opengl.GLES20;

/**
 * A GL texture of the given target. The handle is created on first bind in the current GL
 * context; subclasses fill it and say its size.
 */
public abstract class GlTexture2 {
    /** The largest texture side the device supports, 0 until it was queried. */
    public static int maxTextureSize = 0;
    /** The largest texture side the editor uses; never above maxTextureSize once that is known. */
    public static int textureSizeLimit = Integer.MAX_VALUE;

    protected final int textureTarget;
    private int textureHandle = 0;

    protected GlTexture2(int textureTarget) {
        this.textureTarget = textureTarget;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract boolean isExternal();

    public int getTextureHandle() {
        if (textureHandle == 0) {
            int[] handles = new int[1];
            GLES20.glGenTextures(1, handles, 0);
            textureHandle = handles[0];
        }
        return textureHandle;
    }

    /** Binds this texture to textureUnit (GL_TEXTURE0 + n) and points the sampler uniform at it. */
    public void bindTexture(int location, int textureUnit) {
        bindToSampler(location, textureUnit);
    }

    public void bindToSampler(int location, int textureUnit) {
        GLES20.glActiveTexture(textureUnit);
        GLES20.glBindTexture(textureTarget, getTextureHandle());
        GLES20.glUniform1i(location, textureUnit - GLES20.GL_TEXTURE0);
    }

    public void release() {
        if (textureHandle != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureHandle}, 0);
            textureHandle = 0;
        }
        onRelease();
    }

    protected void onRelease() {
    }
}
