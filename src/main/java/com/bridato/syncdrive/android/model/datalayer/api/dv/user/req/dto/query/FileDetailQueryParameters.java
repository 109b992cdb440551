package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;

/**
 * Query parameters for the details of one file, with optional byte-range fields.
 */
public class FileDetailQueryParameters extends QueryParameters {
    private int mTw;

    private int mTh;

    private boolean mIsOriginalLink;

    private boolean mOnlyPreview;

    private String mServer;

    private String mShareUid;

    private String mTypeOfItem;

    private String mContentToken;

    private long rangeStart;

    private long rangeEnd;

    private long size;

    private boolean useRange;

    public FileDetailQueryParameters() {
        super();
        // Token and item type start as empty strings; server and share uid start null.
        mContentToken = "";
        mTypeOfItem = "";
        // The range starts at 0 to 0 and useRange starts false. No setter checks rangeStart
        // against rangeEnd or size; callers must keep them consistent.
        rangeStart = 0;
        rangeEnd = 0;
    }

    /**
     * @return the contentToken
     */
    public String getContentToken() {
        return mContentToken;
    }

    /**
     * @return the rangeEnd
     */
    public long getRangeEnd() {
        return rangeEnd;
    }

    /**
     * @return the rangeStart
     */
    public long getRangeStart() {
        return rangeStart;
    }

    /**
     * @return the server
     */
    public String getServer() {
        return mServer;
    }

    /**
     * @return the mShareUid
     */
    public String getShareUid() {
        return mShareUid;
    }

    /**
     * @return the size
     */
    public long getSize() {
        return size;
    }

    /**
     * @return the mTh
     */
    public int getTh() {
        return mTh;
    }

    /**
     * @return the mTw
     */
    public int getTw() {
        return mTw;
    }

    /**
     * @return the mTypeOfItem
     */
    public String getTypeOfItem() {
        return mTypeOfItem;
    }

    /**
     * @return the mOnlyPreview
     */
    public boolean isOnlyPreview() {
        return mOnlyPreview;
    }

    /**
     * @return the mIsOriginalLink
     */
    public boolean isOriginalLink() {
        return mIsOriginalLink;
    }

    /**
     * @return the useRange
     */
    public boolean isUseRange() {
        return useRange;
    }

    /**
     * @param contentToken
     *            the contentToken to set
     */
    public void setContentToken(String contentToken) {
        mContentToken = contentToken;
    }

    /**
     * @param onlyPreview
     *            the mOnlyPreview to set
     */
    public void setOnlyPreview(boolean onlyPreview) {
        mOnlyPreview = onlyPreview;
    }

    /**
     * @param originalLink
     *            the mIsOriginalLink to set
     */
    public void setOriginalLink(boolean originalLink) {
        mIsOriginalLink = originalLink;
    }

    /**
     * @param rangeEnd
     *            the rangeEnd to set
     */
    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    /**
     * @param rangeStart
     *            the rangeStart to set
     */
    public void setRangeStart(long rangeStart) {
        // Any value is accepted, including one greater than rangeEnd.
        this.rangeStart = rangeStart;
    }

    /**
     * @param server
     *            the server to set
     */
    public void setServer(String server) {
        mServer = server;
    }

    /**
     * @param shareUid
     *            the mShareUid to set
     */
    public void setShareUid(String shareUid) {
        mShareUid = shareUid;
    }

    /**
     * @param size
     *            the size to set
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * @param th
     *            the mTh to set
     */
    public void setTh(int th) {
        mTh = th;
    }

    /**
     * @param tw
     *            the mTw to set
     */
    public void setTw(int tw) {
        mTw = tw;
    }

    /**
     * @param typeOfItem
     *            the mTypeOfItem to set
     */
    public void setTypeOfItem(String typeOfItem) {
        mTypeOfItem = typeOfItem;
    }

    /**
     * @param useRange
     *            the useRange to set
     */
    public void setUseRange(boolean useRange) {
        // Stored on its own; setting it changes neither rangeStart nor rangeEnd.
        this.useRange = useRange;
    }

    private static final long serialVersionUID = 1726518524208449338L;

}
