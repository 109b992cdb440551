/*
 * Carries what is needed to fetch or preview one file, plus the screen size and a connection that
 * is not serialized. Only the path, content token and preview flag are added to the key in
 * getContents. Their setters are the only ones here that set the inherited needsRehash flag.
 * equals needs the same type, equal toString text and the parent's equals.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

/**
 * Query for one item (a file to fetch or preview): its server path, name, size, content token and
 * how it is to be downloaded.
 */
public class ItemQueryDto extends QueryDto {

    private static final long serialVersionUID = 1L;

    private Path mPath;
    private String mFileName;
    private long mSize;
    private String mContentToken;
    private String mMimeType;
    private String mTranscodedPath;
    private String mShareUid;
    private String mServer;
    private boolean mOnlyPreview;
    private boolean mOriginalLink;
    private boolean mForTemporaryCache;
    private boolean mForceReDownload;
    private boolean mIsProgressive;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Transient, so it is null after deserialization, and it takes no part in the key.
     */
    private transient ConnectionWrapper mConnectionWrapper;

    public Path getPath() {
        return mPath;
    }

    public void setPath(Path path) {
        // The path is part of the key in getContents, so changing it sets needsRehash. Setters of
        // fields outside the key leave the flag alone.
        needsRehash.set(true);
        mPath = path;
    }

    public String getFileName() {
        // Falls back to the path's file path only when no name was set; with neither set, it
        // returns null. A name set explicitly, even an empty one, wins over the path.
        return mFileName == null && mPath != null ? mPath.getFilePath() : mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public void setContentToken(String contentToken) {
        // The content token is part of the key, like the path.
        needsRehash.set(true);
        mContentToken = contentToken;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public String getTranscodedPath() {
        return mTranscodedPath;
    }

    public void setTranscodedPath(String transcodedPath) {
        mTranscodedPath = transcodedPath;
    }

    public String getShareUid() {
        return mShareUid;
    }

    public void setShareUid(String shareUid) {
        mShareUid = shareUid;
    }

    public String getServer() {
        return mServer;
    }

    public void setServer(String server) {
        mServer = server;
    }

    /** True asks for a preview sized to the screen rather than the whole file (the default fetches the file). */
    public boolean isOnlyPreview() {
        return mOnlyPreview;
    }

    public void setOnlyPreview(boolean onlyPreview) {
        // The flag is part of the key, so a preview request and a full fetch of the same file get
        // different keys.
        needsRehash.set(true);
        mOnlyPreview = onlyPreview;
    }

    public boolean isOriginalLink() {
        return mOriginalLink;
    }

    public void setOriginalLink(boolean originalLink) {
        mOriginalLink = originalLink;
    }

    public boolean isForTemporaryCache() {
        return mForTemporaryCache;
    }

    public void setForTemporaryCache(boolean forTemporaryCache) {
        mForTemporaryCache = forTemporaryCache;
    }

    public boolean isForceReDownload() {
        return mForceReDownload;
    }

    public void setForceReDownload(boolean forceReDownload) {
        mForceReDownload = forceReDownload;
    }

    public boolean getIsProgressive() {
        return mIsProgressive;
    }

    public void setIsProgressive(boolean isProgressive) {
        mIsProgressive = isProgressive;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public ConnectionWrapper getConnectionWrapper() {
        return mConnectionWrapper;
    }

    public void setConnectionWrapper(ConnectionWrapper connectionWrapper) {
        mConnectionWrapper = connectionWrapper;
    }

    @Override
    protected StringBuilder getContents(int capacity) {
        StringBuilder key = super.getContents(capacity);
        // Appends the path, token and preview flag after the parent's contents, each preceded by
        // '@', using their text forms. A null path or token is appended as the text null.
        key.append('@').append(mPath).append('@').append(mContentToken).append('@').append(mOnlyPreview);
        return key;
    }

    @Override
    public boolean equals(Object object) {
        // Fields outside getContents, such as size, mime type or screen size, can differ between
        // two queries that compare equal here, unless the parent's equals compares them.
        return object instanceof ItemQueryDto && toString().equals(object.toString()) && super.equals(object);
    }
}
