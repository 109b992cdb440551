// Stand-in for the photo editor SDK's GlVirtualMipMapTexture: absent from the tree.
package ly.img.android.opengl.textures;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.ObjectPool;

/**
 * An image of width x height held as a pyramid of levels in up to 8 textures, one level each (the
 * last may hold the rest), each with a border of mipMapStep texels. A shader reads it through its
 * virtualMipMap2D declaration (see FragmentShader); the levels are drawn with getGlRect() and
 * getShapeDrawProgram().
 */
public class GlVirtualMipMapTexture {
    /** How a shader picks the level: the native mip chain of one texture, or one texture per level. */
    public enum VirtualTextureType { NATIVE_MIP_MAP, TEXTURE_CHOICE }

    public static final int MAX_LEVELS = 8;

    /** Width, height, border and border size of each level, four ints for each of MAX_LEVELS slots. */
    private final int[] levelSizes = new int[MAX_LEVELS * 4];
    private GlFrameBufferTexture[] textures = {new GlFrameBufferTexture()};
    private final GlRect glRect = new GlRect();
    private final GlProgramShapeDraw shapeDrawProgram = new GlProgramShapeDraw();
    private int width;
    private int height;
    private int mipMapStep;
    private int mipMapLevel;
    /** Source units per texel of level 0. */
    private float scaleX = 1f;
    private float scaleY = 1f;

    public int getLevelCount() {
        return textures.length;
    }

    public int[] getLevelSizes() {
        return levelSizes;
    }

    public GlFrameBufferTexture[] getTextures() {
        return textures;
    }

    /** Holds count level textures (1 to MAX_LEVELS); the textures of the levels kept stay as they are. */
    public void setTextureCount(int count) {
        int size = Math.max(1, Math.min(count, MAX_LEVELS));
        if (size == textures.length) {
            return;
        }
        GlFrameBufferTexture[] resized = new GlFrameBufferTexture[size];
        for (int i = 0; i < Math.max(size, textures.length); i++) {
            if (i >= size) {
                textures[i].release();
            } else {
                resized[i] = i < textures.length ? textures[i] : new GlFrameBufferTexture();
            }
        }
        textures = resized;
    }

    /**
     * Binds the level textures to the units from textureUnit on, for the sampler array at location;
     * each gets its mip chain built, for levels sampled through it.
     */
    public void bindTexture(int location, int textureUnit) {
        int[] units = new int[textures.length];
        for (int i = 0; i < textures.length; i++) {
            textures[i].activate();
            GLES20.glActiveTexture(textureUnit + i);
            GLES20.glBindTexture(textures[i].getTarget(), textures[i].getTextureId());
            GLES20.glGenerateMipmap(textures[i].getTarget());
            units[i] = textureUnit - GLES20.GL_TEXTURE0 + i;
        }
        GLES20.glUniform1iv(location, units.length, units, 0);
    }

    public GlRect getGlRect() {
        return glRect;
    }

    public GlProgramShapeDraw getShapeDrawProgram() {
        return shapeDrawProgram;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMipMapStep() {
        return mipMapStep;
    }

    public void setMipMapStep(int mipMapStep) {
        this.mipMapStep = mipMapStep;
    }

    public int getMipMapLevel() {
        return mipMapLevel;
    }

    public void setMipMapLevel(int mipMapLevel) {
        this.mipMapLevel = mipMapLevel;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * One level being drawn: its size in texels, the margins (in source pixels) by which its source
     * region is widened, the sample factor (1 / 2^level) and the insets of the content in the level
     * texture (fractions of its size).
     */
    public static class Tile {
        public static final ObjectPool<Tile> pool = new ObjectPool<>(16, Tile::new);

        private final MultiRect region = MultiRect.permanent();
        private int width;
        private int height;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;
        private int sampleFactor = 1;
        private float texInsetLeft;
        private float texInsetTop;
        private float texInsetRight;
        private float texInsetBottom;

        public MultiRect getRegion() { return region; }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public int getMarginLeft() { return marginLeft; }
        public void setMarginLeft(int margin) { marginLeft = margin; }
        public int getMarginTop() { return marginTop; }
        public void setMarginTop(int margin) { marginTop = margin; }
        public int getMarginRight() { return marginRight; }
        public void setMarginRight(int margin) { marginRight = margin; }
        public int getMarginBottom() { return marginBottom; }
        public void setMarginBottom(int margin) { marginBottom = margin; }
        public int getSampleFactor() { return sampleFactor; }
        public void setSampleFactor(int sampleFactor) { this.sampleFactor = sampleFactor; }
        public float getTexInsetLeft() { return texInsetLeft; }
        public void setTexInsetLeft(float inset) { texInsetLeft = inset; }
        public float getTexInsetTop() { return texInsetTop; }
        public void setTexInsetTop(float inset) { texInsetTop = inset; }
        public float getTexInsetRight() { return texInsetRight; }
        public void setTexInsetRight(float inset) { texInsetRight = inset; }
        public float getTexInsetBottom() { return texInsetBottom; }
        public void setTexInsetBottom(float inset) { texInsetBottom = inset; }

        /** Gives the tile back to the pool. */
        public void recycle() {
            pool.recycle(this);
        }
    }
}
