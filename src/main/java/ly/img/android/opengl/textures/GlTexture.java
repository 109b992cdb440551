package ly.img.android.opengl.textures;

import android.opengl.GLES20;

/**
 * A GL texture of the given target. The handle is created on first bind in the current GL
 * context; subclasses fill it and say its size.
 */
public abstract class GlTexture {
    /** The largest texture side the device supports, 0 until it was queried. */
    public static int maxTextureSize = 0;
    /** The largest texture side the editor uses; never above maxTextureSize once that is known. */
    public static int textureSizeLimit = Integer.MAX_VALUE;
    /** The texture side used at most: the smaller of maxTextureSize and textureSizeLimit. */
    public static int maxAllowedTextureSize = Integer.MAX_VALUE;
    /** The largest texture height the editor uses, as for textureSizeLimit. */
    public static int maxTextureHeight = Integer.MAX_VALUE;

    /** Caps the texture side used at size: maxAllowedTextureSize becomes the smaller of it and textureSizeLimit. */
    public static void clampTextureSize(int size) {
        maxAllowedTextureSize = Math.min(size, textureSizeLimit);
    }

    protected final int textureTarget;
    private int textureHandle = 0;
    /** Filter and wrap modes, applied when the storage is allocated. */
    protected int minFilter = GLES20.GL_NEAREST;
    protected int magFilter = GLES20.GL_NEAREST;
    protected int wrapS = GLES20.GL_CLAMP_TO_EDGE;
    protected int wrapT = GLES20.GL_CLAMP_TO_EDGE;

    protected GlTexture(int textureTarget) {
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

    public int getTarget() {
        return textureTarget;
    }

    public int getTextureId() {
        return getTextureHandle();
    }

    /** Filter and wrap modes for the next storage allocation. */
    public void setParameters(int minFilter, int magFilter, int wrapS, int wrapT) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
    }

    /** Sampling filter for minifying and magnifying, e.g. GL_LINEAR. */
    public void setFilter(int filter) {
        setParameters(filter, filter, wrapS, wrapT);
    }

    /** Creates the texture in the current GL context on first use, with its storage, and binds it. */
    public void activate() {
        boolean created = textureHandle == 0;
        GLES20.glBindTexture(textureTarget, getTextureHandle());
        if (created) {
            createFrameBuffer(GLES20.GL_TEXTURE0);
        }
    }

    /** Sets up what stands behind a texture just created; here its sampling modes. */
    protected void createFrameBuffer(int unit) {
        allocateStorage(minFilter, magFilter, wrapS, wrapT);
    }

    /** Binds the texture and applies the filter and wrap modes. */
    protected void allocateStorage(int minFilter, int magFilter, int wrapS, int wrapT) {
        GLES20.glBindTexture(textureTarget, getTextureHandle());
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, wrapS);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, wrapT);
    }

    /** Sends the GL commands issued so far to the driver. */
    protected void flushPending() {
        GLES20.glFlush();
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
