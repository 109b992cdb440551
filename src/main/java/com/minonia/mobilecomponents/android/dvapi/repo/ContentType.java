/*
 * Holds a content's mime type and byte size, both given at construction and changeable later
 * through setters, plus a chunked flag that only setChunked changes.
 */
package com.minonia.mobilecomponents.android.dvapi.repo;

import java.io.Serializable;

/**
 * Mime type and size of a file's content, and whether it is sent in chunks.
 */
public class ContentType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mType;
    private long mSize;
    /**
     * The constructor leaves this false, so content counts as not chunked until setChunked(true)
     * is called.
     */
    private boolean mChunked;

    public ContentType(String type, long size) {
        mType = type;
        mSize = size;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public boolean isChunked() {
        return mChunked;
    }

    public void setChunked(boolean chunked) {
        mChunked = chunked;
    }
}
