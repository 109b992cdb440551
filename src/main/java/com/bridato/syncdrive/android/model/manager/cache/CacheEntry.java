/*
 * Holds one cached file's name, local path, containing folder, size and metadata, with an access
 * time fixed at creation. FileCacheManagerImpl uses the size as the entry's weight and skips
 * size-zero entries on insert. It deletes the file at cacheFileName when an entry whose folderName
 * matches its cache path is removed, unless the entry is replaced by the same file at the same
 * size.
 */
package com.bridato.syncdrive.android.model.manager.cache;

import android.net.Uri;
import android.text.TextUtils;

import app.text.TextComparer;

/**
 * Class for the objects that go into the file cache. Contains the file name, its size and path in
 * the local file system, and a time-stamp set when the entry is created.
 */
public class CacheEntry {

    protected String fileName;

    private Uri uri;

    protected String etag;

    /**
     * Stays null until setFilePath receives a path containing a slash. FileCacheManagerImpl
     * compares it exactly with its cache path.
     */
    protected String folderName;

    protected String cacheFileName;

    protected long fileSize;

    /**
     * Set only by the constructor and read only by toString.
     */
    protected long lastAccessTime;

    protected String lastModified;

    public CacheEntry() {
        this.fileName = "";
        this.etag = "";
        this.cacheFileName = "";
        this.fileSize = 0;
        this.lastAccessTime = System.currentTimeMillis();
        this.lastModified = "";
    }

    public String getCacheFileName() {
        return cacheFileName;
    }

    public String getEtag() {
        return etag;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getLastModified() {
        return lastModified;
    }

    /**
     * Not thread safe
     */
    public void setFilePath(TextComparer cacheUtils, String filePath) {
        // The full path is stored even when empty. folderName is everything up to and including
        // the last slash, so "/a/b/c.jpg" gives "/a/b/". A path with no slash leaves folderName
        // unchanged.
        cacheFileName = filePath;
        if (false == TextUtils.isEmpty(filePath)) {
            int index = filePath.lastIndexOf('/');
            if (-1 != index) {
                folderName = filePath.substring(0, index + 1);
            }
        }
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        return String.format(
                "{"
                        + " mFileName=%s"
                        + ", mEtag=%s"
                        + ", mLastModified=%s"
                        + ", mCacheFileName=%s"
                        + ", mFileSize=%d"
                        + ", mFolderName=%s"
                        + ", mLastAccessTimeStamp=%d"
                        + " }",
                fileName,
                etag,
                lastModified,
                cacheFileName,
                fileSize,
                folderName,
                lastAccessTime);
    }
}
