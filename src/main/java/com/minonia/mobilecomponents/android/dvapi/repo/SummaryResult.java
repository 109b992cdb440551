package com.minonia.mobilecomponents.android.dvapi.repo;

import java.io.Serializable;

/**
 * One group of a summary (section) listing: the grouped value (a month, album, artist, ...), how
 * many files it holds, and the content token and permissions of its first file.
 */
public class SummaryResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mValue;
    private int mCount;
    private String mContentToken;
    private String mContentPermissions;
    private String mContentPermissionsDetail;

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public void setContentToken(String contentToken) {
        mContentToken = contentToken;
    }

    public String getContentPermissions() {
        return mContentPermissions;
    }

    public void setContentPermissions(String contentPermissions) {
        mContentPermissions = contentPermissions;
    }

    public String getContentPermissionsDetail() {
        return mContentPermissionsDetail;
    }

    public void setContentPermissionsDetail(String contentPermissionsDetail) {
        mContentPermissionsDetail = contentPermissionsDetail;
    }
}
