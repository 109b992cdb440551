package com.bridato.syncdrive.android.model.gui.description.dto;

/**
 * A picture or video item, with its pixel width and height (0 while unknown).
 */
public abstract class MediaDescriptionItem<T extends LinkItem> extends DescriptionItem<T> {

    private static final long serialVersionUID = 1L;

    private int mWidth;
    private int mHeight;

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
