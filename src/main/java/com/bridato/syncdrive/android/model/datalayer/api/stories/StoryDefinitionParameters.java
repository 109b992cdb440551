package com.bridato.syncdrive.android.model.datalayer.api.stories;

import com.bridato.syncdrive.android.model.datalayer.api.LoadingType;

import java.io.Serializable;

/**
 * Paging of a story list: how many stories to fetch from the story with uid prevUid, in which
 * direction, within which filter, and how the cache is used.
 */
public class StoryDefinitionParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mCount;
    private boolean mMovingTowardsTop;
    private String mPrevUid;
    private String mFilterUid;
    private LoadingType mLoadingType;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public boolean isMovingTowardsTop() {
        return mMovingTowardsTop;
    }

    public void setMovingTowardsTop(boolean movingTowardsTop) {
        mMovingTowardsTop = movingTowardsTop;
    }

    public String getPrevUid() {
        return mPrevUid;
    }

    public void setPrevUid(String prevUid) {
        mPrevUid = prevUid;
    }

    public String getFilterUid() {
        return mFilterUid;
    }

    public void setFilterUid(String filterUid) {
        mFilterUid = filterUid;
    }

    public LoadingType getLoadingType() {
        return mLoadingType;
    }

    public void setLoadingType(LoadingType loadingType) {
        mLoadingType = loadingType;
    }
}
