package com.minonia.mobilecomponents.android.dvapi.repo;

import android.net.Uri;

import java.io.Serializable;

/**
 * A file or folder path on the server (a branch), or a downloaded file in the local cache with
 * its content uri, size and last modified time.
 */
public class Path implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mPath;
    private String mUri; // the content uri's text, so the path stays serializable
    private long mSize;
    private long mDateLastModified;
    private String mThumbnailUrl;

    public Path() {
    }

    public Path(String path) {
        mPath = path;
    }

    public Path(String path, long size) {
        mPath = path;
        mSize = size;
    }

    public Path(String path, Uri uri) {
        mPath = path;
        mUri = uri == null ? null : uri.toString();
    }

    public Path(String path, Uri uri, long size, long dateLastModified) {
        mPath = path;
        mUri = uri == null ? null : uri.toString();
        mSize = size;
        mDateLastModified = dateLastModified;
    }

    /** The part after the last '/', or the whole path when it has none: "/a/b.jpg" gives "b.jpg". */
    public static String retrieveFileNameFromPath(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The part before the last '/': "/a/b.jpg" gives "/a", "/b.jpg" and "b.jpg" give "". */
    public static String retrieveParentFromPath(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf('/');
        return index > 0 ? path.substring(0, index) : "";
    }

    /** The text after the last '.' of the name, or "" when the name has none (or only a leading one). */
    public static String retrieveExtension(String name) {
        if (name == null) {
            return "";
        }
        String fileName = retrieveFileNameFromPath(name);
        int index = fileName.lastIndexOf('.');
        return index > 0 ? fileName.substring(index + 1) : "";
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    /**
     * The file path the branch names: the path parameter of a file's address, as sent
     * (".../file?path=%2Fa%2Fb.jpg" gives "%2Fa%2Fb.jpg"), or the path itself when it has none.
     */
    public String getFilePath() {
        int at = mPath == null ? -1 : mPath.indexOf("?path=");
        return at < 0 ? mPath : mPath.substring(at + "?path=".length());
    }

    /** The path whose content is fetched. */
    public String getContentPath() {
        return mPath;
    }

    public String getFileName() {
        return retrieveFileNameFromPath(mPath);
    }

    public Uri getUri() {
        return mUri == null ? null : Uri.parse(mUri);
    }

    public long getSize() {
        return mSize;
    }

    public long getDateLastModified() {
        return mDateLastModified;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        mThumbnailUrl = thumbnailUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Path)) {
            return false;
        }
        Path other = (Path) o;
        return (mPath == null ? other.mPath == null : mPath.equals(other.mPath))
                && (mUri == null ? other.mUri == null : mUri.equals(other.mUri));
    }

    @Override
    public int hashCode() {
        return mPath == null ? 0 : mPath.hashCode();
    }

    @Override
    public String toString() {
        return mPath;
    }
}
