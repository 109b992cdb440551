/*
 * Holds one page of description items from a larger result: the item list, the page's start and
 * end indices, the total count, opaque links to neighbouring pages, and flags for first or final
 * page, a needed reload and RAM-cache origin. A new container counts as both first and final, has
 * uid -1, and stamps its last access at construction time, until setters or
 * updateLastAccessTimeStamp change these. Containers compare by end index only, so sorting pages
 * orders them by where they end.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.util.List;

public class DescriptionContainer<T extends AbstractDescriptionItem> implements Serializable,
        Comparable<DescriptionContainer<T>> {

    private static final long serialVersionUID = 2196577104935005563L;

    /**
     * Opaque token for the following page; any Serializable value is accepted.
     */
    private Serializable mNextLink;

    private List<T> mResultList;

    private Serializable mPrevLink;

    /**
     * Both flags default to true, so a page never adjusted counts as the whole result.
     */
    private boolean mFinalContainer = true;

    private boolean mFirstContainer = true;

    private int mEndItem;

    private int mStartItem;

    private int mTotalCount;

    /**
     * Stays -1 until setUid is called.
     */
    private int mUid = -1;

    private long mLastAccessTimeStamp = System.currentTimeMillis();

    private boolean mNeedToReload;

    private boolean mIsFromRamCache;

    public DescriptionContainer() {

    }

    public int getEndItem() {
        return mEndItem;
    }

    /**
     * Turns a page-local index into an absolute position: start 40 with the item at list index 3
     * gives 43. An item absent from the list gives -1; the lookup uses equals through indexOf and
     * needs mResultList to be set.
     */
    public int getItemPosition(T pItem) {

        int position = -1;
        int index = mResultList.indexOf(pItem);

        if (-1 != index) {
            position = mStartItem + index;
        }

        return position;

    }

    public long getLastAccessTimeStamp() {
        return mLastAccessTimeStamp;
    }

    public Serializable getNextLink() {
        return mNextLink;
    }

    public Serializable getPrevLink() {
        return mPrevLink;
    }

    /**
     * Counts the items actually held, 0 when no list is set, unlike getTotalCount.
     */
    public int getRealItemsCount() {
        return (mResultList == null ? 0 : mResultList.size());
    }

    public List<T> getResultList() {
        return mResultList;
    }

    public int getStartItem() {
        return mStartItem;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getUid() {
        return mUid;
    }

    public boolean isFinalContainer() {
        return mFinalContainer;
    }

    public boolean isFirstContainer() {
        return mFirstContainer;
    }

    public boolean isFromRamCache() {
        return mIsFromRamCache;
    }

    public boolean isNull() {
        return false;
    }

    public boolean needsToReload() {
        return mNeedToReload;
    }

    public void setEndItem(int pEndItem) {
        mEndItem = pEndItem;
    }

    public void setFinalContainer(boolean pFinalContainer) {
        mFinalContainer = pFinalContainer;
    }

    public void setFirstContainer(boolean pFirstContainer) {
        mFirstContainer = pFirstContainer;
    }

    public void setFromRamCache(boolean pIsFromRamCache) {
        this.mIsFromRamCache = pIsFromRamCache;
    }

    public void setNeedToReload(boolean pNeedToReload) {
        this.mNeedToReload = pNeedToReload;
    }

    public void setNextLink(Serializable pNextLink) {
        mNextLink = pNextLink;
    }

    public void setPrevLink(Serializable pPrevLink) {
        mPrevLink = pPrevLink;
    }

    public void setResultList(List<T> pResultList) {
        mResultList = pResultList;
    }

    public void setStartItem(int pStartItem) {
        mStartItem = pStartItem;
    }

    public void setTotalCount(int pTotalCount) {
        mTotalCount = pTotalCount;
    }

    public void setUid(int pUid) {
        mUid = pUid;
    }

    /**
     * Summarises indices and sizes only when a list is set, for example "[start, end, total]:
     * count {[0, 19, 100]: 20}, needsReload: false"; otherwise it falls back to Object.toString.
     */
    @Override
    public String toString() {
        final String result;
        if (mResultList != null) {
            final StringBuilder builder = new StringBuilder("[start, end, total]: count {[");
            builder.append(mStartItem);
            builder.append(", ");
            builder.append(mEndItem);
            builder.append(", ");
            builder.append(mTotalCount);
            builder.append("]: ");
            builder.append(mResultList.size());
            builder.append("}, needsReload: ");
            builder.append(mNeedToReload);
            result = builder.toString();
        } else {
            result = super.toString();
        }
        return result;
    }

    public void updateLastAccessTimeStamp(long pTimeStamp) {
        mLastAccessTimeStamp = pTimeStamp;
    }

    /**
     * Orders by mEndItem alone: ends 19 and 39 give -1, equal ends give 0 even when the starts
     * differ, and a null argument counts as equal instead of throwing.
     */
    @Override
    public int compareTo(DescriptionContainer<T> another) {
        if (another == null) {
            return 0;
        }

        if (mEndItem == another.mEndItem) {
            return 0;
        } else {
            if (mEndItem > another.mEndItem) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
