package com.minonia.mobilecomponents.android.dvapi.repo;

import java.io.InputStream;

/**
 * A file's content as the server sends it: the name to store it under, its content type and the
 * stream to read it from, and whether it is a preview rather than the original.
 */
public class FileContentInfo {

    private String mFilename;
    private ContentType mContentType;
    private InputStream mStream;
    private boolean mPreviewLink;

    public FileContentInfo(String filename, ContentType contentType) {
        mFilename = filename;
        mContentType = contentType;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public void setContentType(ContentType contentType) {
        mContentType = contentType;
    }

    public InputStream getStream() {
        return mStream;
    }

    public void setStream(InputStream stream) {
        mStream = stream;
    }

    public boolean isPreviewLink() {
        return mPreviewLink;
    }

    public void setPreviewLink(boolean previewLink) {
        mPreviewLink = previewLink;
    }
}
