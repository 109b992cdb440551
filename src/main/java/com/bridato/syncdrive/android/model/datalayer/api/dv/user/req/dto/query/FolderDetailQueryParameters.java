/*
 * Describes one folder listing or search request and gives it value semantics for use as a key.
 * buildKeyString writes the page, count, show-deleted flag, sort, version id, search query, branch
 * list and repository name into a '#'-separated string, and equals, hashCode and toString all work
 * from that string. The server, media server, share, location, type, sub-folder and date-range
 * fields travel with the request but take no part in the key. So two requests that differ only in
 * them count as equal.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.query.SearchQueryItem;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

public class FolderDetailQueryParameters extends QueryParameters {

    private String mShareUid;

    private String mServer;

    private String mMediaServer;

    private String mTypeOfItem;

    private String mShareLocation;

    private String mSubFolderLinks;

    private String mRepoName;

    private DateRange selectedDateRange = null;

    private SearchQueryItem mSearchQuery;

    private String mVersionUid = "";

    private boolean mShowDeleted = false;

    /**
     * Page, count and sort get values here because buildKeyString unboxes mPage and mCount. A null
     * passed later to setPage or setCount makes equals, hashCode and toString throw
     * NullPointerException.
     */
    public FolderDetailQueryParameters() {
        super();
        mSearchQuery = new SearchQueryItem();
        mSort = new SortInfoDto();
        mCount = 0;
        mPage = 0;
    }

    /**
     * This method is responsible for building a String by appending all the
     * request parameter data. equals, hashCode and toString are based on this
     * string. Any change in request key details must be appended to this
     * StringBuilder.
     * 
     * @return StringBuilder with appended data.
     */
    private StringBuilder buildKeyString() {
        // The capacity only sizes the first allocation; the StringBuilder grows past 96 characters
        // as needed.
        final int initialBufferSize = 96;
        StringBuilder keyString = new StringBuilder(initialBufferSize);
        // The key starts with page, count and the flag as 1 or 0. For example, page 2, count 50
        // and deleted items hidden give "#2#50#0#".
        keyString.append('#').append(mPage.intValue()).append('#').append(mCount.intValue())
                .append('#').append(mShowDeleted ? 1 : 0).append('#');

        if (mSort != null) {
            mSort.appendSortInfoDto(keyString);
        }
        // Each separator is written even when its field is absent, so every field keeps its own
        // slot and a missing value cannot run into the next one.
        keyString.append('#');

        if (!TextUtils.isEmpty(mVersionUid)) {
            keyString.append(mVersionUid);
        }
        keyString.append('#');
        // Appends the query through its toString, so the key follows whatever text that object
        // prints.
        if (mSearchQuery != null) {
            keyString.append(mSearchQuery);
        }
        keyString.append('#');

        // Each branch is written with a leading '$' and the list is closed by one more. A null
        // list adds nothing while an empty list adds "$", so the two stay distinct.
        if (mListOfBranches != null) {
            for (Path listOfBranch : mListOfBranches) {
                keyString.append('$').append(listOfBranch);
            }
            keyString.append('$');
        }
        keyString.append('#');

        // The repository name comes last with no closing '#'; null and empty both add nothing.
        if (!TextUtils.isEmpty(mRepoName)) {
            keyString.append(mRepoName);
        }

        return keyString;
    }

    /**
     * Both keys are rebuilt on each call, so the result follows the current field values rather
     * than those at insertion into any collection.
     */
    @Override
    public boolean equals(Object o) {
        // Compares the full key strings.
        return (o instanceof FolderDetailQueryParameters)
                && ((FolderDetailQueryParameters) o).buildKeyString().toString()
                        .equals(buildKeyString().toString());
    }

    /**
     * @return the mCount
     */
    public Integer getCount() {
        return mCount;
    }

    public ListResultCallback<DescriptionContainer<DescriptionItem>> getCallback() {

        return null;
    }

    public String getMediaServer() {
        return mMediaServer;
    }

    /**
     * @return the mPage
     */
    public Integer getPage() {
        return mPage;
    }

    /**
     * Get the search query if the request is for the search results.
     * 
     * @return the mSearchQuery
     */
    public SearchQueryItem getSearchQuery() {
        return mSearchQuery;
    }

    public DateRange getSelectedDateRange() {
        return selectedDateRange;
    }

    public String getServer() {
        return mServer;
    }

    public String getShareLocation() {
        return mShareLocation;
    }

    /**
     * @return the shareUid
     */
    public String getShareUid() {
        return mShareUid;
    }

    /**
     * @return the mSort
     */
    public SortInfoDto getSort() {
        return mSort;
    }

    public String getSubFolderLinks() {
        return mSubFolderLinks;
    }

    /**
     * @return the mTypeOfItem
     */
    public String getTypeOfItem() {
        return mTypeOfItem;
    }

    public String getVersionUid() {
        return mVersionUid;
    }

    @Override
    public int hashCode() {
        // Runs the same 31-based polynomial as String.hashCode over the key, so it matches
        // toString().hashCode() and agrees with equals. For a key "ab" it gives 31*97+98 = 3105,
        // and long keys wrap around in int arithmetic.
        StringBuilder keyString = buildKeyString();
        int h = 0;
        int len = keyString.length();
        for (int i = 0; i < len; i++) {
            h = 31 * h + keyString.charAt(i);
        }
        return h;
    }

    /**
     * True only when the sub-folder links string is non-null and non-empty.
     */
    public boolean isSharedSubFolder() {
        return !TextUtils.isEmpty(mSubFolderLinks);
    }

    /**
     * @return the mShowDeleted
     */
    public boolean isShowDeleted() {
        return mShowDeleted;
    }

    /**
     * @param Count
     *            the mCount to set
     */
    public void setCount(Integer Count) {
        mCount = Count;
    }

    public void setMediaServer(String mediaServer) {
        mMediaServer = mediaServer;
    }

    /**
     * @param Page
     *            the mPage to set
     */
    public void setPage(Integer Page) {
        mPage = Page;
    }

    public void setRepoName(String repoName) {
        mRepoName = repoName;
    }

    /**
     * @param Query
     *            the mSearchQuery to set
     */
    public void setSearchQuery(SearchQueryItem Query) {
        mSearchQuery = Query;
    }

    public void setSelectedDateRangeSelection(DateRange ds) {
        selectedDateRange = ds;
    }

    public void setServer(String server) {
        mServer = server;
    }

    /**
     * @param shareUid
     *            the shareUid to set
     */
    public void setShareUid(String shareUid) {
        mShareUid = shareUid;
    }

    public void setShowDeleted(boolean showDeleted) {
        mShowDeleted = showDeleted;
    }

    /**
     * @param Sort
     *            the mSort to set
     */
    public void setSort(SortInfoDto Sort) {
        mSort = Sort;
    }

    /**
     * @param typeOfItem
     *            the mTypeOfItem to set
     */
    public void setTypeOfItem(String typeOfItem) {
        mTypeOfItem = typeOfItem;
    }

    /**
     * @param versionUid
     *            the mVersionUid to set
     */
    public void setVersionUid(String versionUid) {
        // A null and an empty version id both drop out of the key, so requests differing only in
        // that way compare equal.
        mVersionUid = versionUid;
    }

    @Override
    public String toString() {
        return buildKeyString().toString();
    }

    private static final long serialVersionUID = 5503378989414835904L;

    /**
     * Declared after the methods but set in the constructor. As Integer they can hold null, which
     * buildKeyString does not accept.
     */
    private Integer mCount;

    private Integer mPage;

    private SortInfoDto mSort;

}
