/*
 * Holds the description of one shared resource: its identity (uid, resource id, location), its
 * name and media typing, its size, its modification date and its links, all filled in through
 * setters. Display strings are derived lazily. The extension comes from the name, and the
 * formatted size and date come from a ConverterUtil passed in on first use. Each is cached in a
 * field, so later calls return the stored text. toString dumps the fields, including the inherited
 * content token, for logging.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.cs.dto.Link;
import com.bridato.syncdrive.android.model.cs.dto.TypedContent;
import com.bridato.syncdrive.android.model.descriptioncache.view.SelectableItemView;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import java.util.Date;
import java.util.List;

public class ShareResourceDescriptionItem extends AbstractCursorDescriptionItem
        implements TypedContent {

    private String mUid;
    private String mName;
    private String mType;
    private String mSubType;
    private String mMimeType;
    private String mResourceId;
    private String mLocation;
    /**
     * Derived lazily from mName by getExtension; it stays null until it is asked for while a name
     * is set.
     */
    private String mExtension;

    /**
     * Caches for the ConverterUtil output; mSize and mLastModifiedDate are the raw values they are
     * formatted from.
     */
    private String mFormattedSize;
    private long mSize;
    private String mFormattedLastModifiedDate;
    private Date mLastModifiedDate;
    private List<Link> mLinks;

    private static final long serialVersionUID = 1L;

    /**
     * Always reports one element, since the item stands for a single resource.
     */
    @Deprecated
    public int getCount() {
        return 1;
    }

    public String getExtension() {
        // Computed once. While the name is null, nothing is cached and null is returned. Once an
        // extension is stored, a later setName does not refresh it.
        if (mExtension == null) {
            if (mName != null) {
                int dotIndex = mName.lastIndexOf('.');
                mExtension = "";
                // The dot must come after the first character, so "song.mp3" gives "mp3",
                // "a.tar.gz" gives "gz", ".hidden" gives "" and a name without a dot gives "".
                if (dotIndex > 0) {
                    mExtension = mName.substring(dotIndex + 1);
                }
            }
        }
        return mExtension;
    }

    /**
     * Formats the last modified date once and caches it.
     *
     * @param converterUtil
     *            for date formatting
     * @return formatted date
     */
    public String getFormattedLastModifiedDate(ConverterUtil converterUtil) {
        // The cache test is for null or empty, so a formatter that returns an empty string is
        // asked again on the next call.
        if (TextUtils.isEmpty(mFormattedLastModifiedDate)) {
            mFormattedLastModifiedDate = converterUtil
                    .formatDate(mLastModifiedDate);
        }
        return mFormattedLastModifiedDate;
    }

    /**
     * Formats the size once and caches it.
     *
     * @param converterUtil
     *            for size formatting
     * @return formatted size
     */
    public String getFormattedSize(ConverterUtil converterUtil) {
        // Unlike the date, only null counts as uncached here; the size is read on the first call,
        // so a setSize afterwards leaves the old text.
        if (mFormattedSize == null) {
            mFormattedSize = converterUtil.formatByteSize(mSize).toString();
        }
        return mFormattedSize;
    }

    @Override
    public String getItemUid() {
        return mUid;
    }

    @Override
    public Date getLastModifiedDate() {
        return mLastModifiedDate;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getName() {
        return mName;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public long getSize() {
        return mSize;
    }

    public ShareResourceDescriptionItem getSample() {
        return this;
    }

    @Override
    public String getSubType() {
        return mSubType;
    }

    @Override
    public String getType() {
        return mType;
    }

    public String getUid() {
        return mUid;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        mLastModifiedDate = lastModifiedDate;
    }

    public void setLinks(List<Link> mLinks) {
        this.mLinks = mLinks;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setResourceId(String resourceId) {
        mResourceId = resourceId;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public void setSubType(String mSubType) {
        this.mSubType = mSubType;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("ShareResourceDescriptionItem").append('{');
        s.append("mLinks=").append(mLinks);
        s.append(", mUid=\'").append(mUid).append('\'');
        s.append(", mName=\'").append(mName).append('\'');
        s.append(", mType=\'").append(mType).append('\'');
        s.append(", mSubType=\'").append(mSubType).append('\'');
        s.append(", mMimeType=\'").append(mMimeType).append('\'');
        s.append(", mResourceId=\'").append(mResourceId).append('\'');
        s.append(", mLocation=\'").append(mLocation).append('\'');
        s.append(", mContentToken=\'").append(mContentToken).append('\'');
        s.append(", mSize=").append(mSize);
        s.append(", mLastModifiedDate=").append(mLastModifiedDate);
        s.append('}');
        return s.toString();
    }

    @Override
    public void acceptVisitor(StoryDescriptionView view, SelectableItemView holder) {

    }

}
