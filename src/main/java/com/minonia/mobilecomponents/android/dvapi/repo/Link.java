package com.minonia.mobilecomponents.android.dvapi.repo;

import java.io.Serializable;

/**
 * A link of a server item: its href (path), relation ("content", "content.alternate", ...), mime
 * type and, for pictures, the pixel width and height it serves.
 */
public class Link implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mPath;
    private final String mRel;
    private final String mContentType;
    private final String mWidth;
    private final String mHeight;

    public Link(String path, String rel, String contentType, String width) {
        this(path, rel, contentType, width, null);
    }

    public Link(String path, String rel, String contentType, String width, String height) {
        mPath = path;
        mRel = rel;
        mContentType = contentType;
        mWidth = width;
        mHeight = height;
    }

    public String getPath() {
        return mPath;
    }

    public String getRel() {
        return mRel;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getWidth() {
        return mWidth;
    }

    public String getHeight() {
        return mHeight;
    }
}
