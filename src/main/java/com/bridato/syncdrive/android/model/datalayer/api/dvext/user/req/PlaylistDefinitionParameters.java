/*
 * Carries the parameters of one playlist query, a result callback and the servers to ask, and can
 * be serialized. toString joins type, playlist UID, start, count, hide-expired flag and path with
 * "&&", and equals and hashCode both work on that text. Two instances with the same six values are
 * therefore interchangeable in hash-based collections. mHideexpired and mPath are only set by
 * their initializers here, so they stay false and empty string.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.io.Serializable;

public class PlaylistDefinitionParameters implements Serializable {

    /**
     * Fixed so serialized instances still match this class; changing it makes reading older
     * serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8237700208422908739L;

    private String mType = "";

    private String mSpecificPlaylistUID = "";

    /**
     * Boxed with a default of 0. A null passed to setStart or setCount reaches toString as the
     * text "null", so it compares unequal to 0.
     */
    private Integer mStart = 0;

    private Integer mCount = 0;

    private boolean mHideexpired;

    private String mDvServer;

    /**
     * Transient, so the callback is not written when serializing and is null after
     * deserialization. It also takes no part in toString.
     */
    private transient ListResultCallback<DescriptionContainer<DescriptionItem>> callback;

    private String mServer;

    private SortInfoDto mSort;

    private String mMediaServer;

    private String mPath = "";
    
    private String mShareUid;

    /**
     * Two instances are equal when their toString texts match. hashCode also comes from toString, so only
     * type, playlist UID, start, count, hide-expired flag and path count. Servers, sort, share UID
     * and callback never affect equality.
     */
    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof PlaylistDefinitionParameters) {

            PlaylistDefinitionParameters compareTo = (PlaylistDefinitionParameters) o;

            if (this.toString().equals(compareTo.toString())) {
                equals = true;
            }

        }
        return equals;
    }

    public ListResultCallback<DescriptionContainer<DescriptionItem>> getCallback() {
        return callback;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getDvServer() {
        return mDvServer;
    }

    public String getMediaServer() {
        return mMediaServer;
    }

    public String getServer() {
        return mServer;
    }

    public String getShareUid() {
        return mShareUid;
    }
    
    public SortInfoDto getSort() {
        return mSort;
    }

    public String getSpecificPlaylistUID() {
        return mSpecificPlaylistUID;
    }

    public Integer getStart() {
        return mStart;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        // Matches equals because both derive from toString. If any of the six fields changes while
        // an instance sits in a HashMap or HashSet, its hash changes and the entry can no longer
        // be found.
        return this.toString().hashCode();
    }

    public boolean isHideexpired() {
        return mHideexpired;
    }

    public void setCallback(ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.callback = callback;
    }

    public void setCount(Integer count) {
        this.mCount = count;
    }

    public void setMediaServer(String mediaServer) {
        mMediaServer = mediaServer;
    }

    public void setServer(String server) {
        this.mServer = server;
    }

    public void setShareUid(String shareUid) {
        this.mShareUid = shareUid;
    }
    
    public void setSort(SortInfoDto sort) {
        mSort = sort;
    }

    public void setSpecificPlaylistUID(String specificPlaylistUID) {
        this.mSpecificPlaylistUID = specificPlaylistUID;
    }

    public void setStart(Integer start) {
        this.mStart = start;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        // With start 0, count 20 and the flag false, the middle of the text reads 0&&20&&false.
        // Every field is followed by "&&", including the last, and this fixed order is what
        // equality depends on.
        StringBuilder builder = new StringBuilder();
        builder.append(QueryParameters.getStringValue(mType));
        builder.append("&&");
        builder.append(QueryParameters.getStringValue(mSpecificPlaylistUID));
        builder.append("&&");
        builder.append(mStart);
        builder.append("&&");
        builder.append(mCount);
        builder.append("&&");
        builder.append(mHideexpired);
        builder.append("&&");
        builder.append(QueryParameters.getStringValue(mPath));
        builder.append("&&");
        return builder.toString();
    }

}
