/*
 * Describes a paged list query: item window, page size, repository, sorting, range and filters,
 * plus flags that only steer how the query runs. buildQueryString joins the paging, repository,
 * summary, sorting, range and filter fields into an '@'-separated key. toString returns that key,
 * and hashCode hashes it and caches the result until a setter marks it stale through the inherited
 * needsRehash flag. equals compares the same fields and then defers to QueryDto.equals. Every
 * constructor applies the same defaults: empty repository name and list, sync allowed, FULL_QUERY
 * density and a new SortInfoDto.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.RangeInfoDto;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;

import java.util.Collections;
import java.util.List;

public class ListQueryDto extends QueryDto {

	private static final long serialVersionUID = -1875618102267693652L;	
	
    public enum QueryDensity {
        FULL_QUERY, SLIM_QUERY, ID_QUERY
    }

    /**
     * Bounds of the requested item window; both go into the key, equals and hashCode.
     */
    private int mStartItem;
    private int mEndItem;
    /**
     * The fragment item type is kept out of the key and out of equals, so changing it leaves the
     * cached hash valid.
     */
    private int mType;
    protected String mRepoName;
    protected List<String> repoNameList;
    private RangeInfoDto mRange;
    private SortInfoDto mSorting;
    private String mFilterUid;
    private String mSummaryField;
    private boolean mSyncAllowed;
    private String mFilterQuery;
    private String mDateRange;
    private int mPageSize;
    private boolean isFilterApplied;
    private boolean isForPrivateRepo;

    /**
     * Density of the response requested by this query. Defaults to FULL_QUERY.
     */
    private QueryDensity mQueryDensity;
    private DateRange selectedDateRange;

    /**
     * Takes only the item type from the given query; every other field keeps the defaults.
     */
    public ListQueryDto(final QueryDto queryDto) {
        mRepoName = "";
        repoNameList = Collections.emptyList();
        mSyncAllowed = true;
        mQueryDensity = QueryDensity.FULL_QUERY;
        mSorting = new SortInfoDto();
        setTypeOfItem(queryDto.getTypeOfItem());
    }

    /**
     * Copies only type, collection, paging, sorting, repository name and list, genre, artist,
     * title, range, summary field, sync flag, concurrency limit and quiet flag. Sorting, range and
     * the repository list are assigned by reference, so both queries share those objects
     * afterwards.
     */
    public ListQueryDto(final ListQueryDto listQueryDto) {
        mRepoName = "";
        repoNameList = Collections.emptyList();
        mSyncAllowed = true;
        mQueryDensity = QueryDensity.FULL_QUERY;
        mSorting = new SortInfoDto();
        setCollectionName(listQueryDto.getCollectionName());
        setTypeOfItem(listQueryDto.getTypeOfItem());
        setEndItem(listQueryDto.mEndItem);
        setStartItem(listQueryDto.mStartItem);
        setSorting(listQueryDto.mSorting);
        setRepoName(listQueryDto.mRepoName);
        setRepoNameList(listQueryDto.repoNameList);
        setGenreName(listQueryDto.getGenreName());
        setArtistName(listQueryDto.getArtistName());
        setTitle(listQueryDto.getTitle());
        setPageSize(listQueryDto.mPageSize);
        setRangeInfo(listQueryDto.mRange);
        setSummaryField(listQueryDto.mSummaryField);
        mSyncAllowed = listQueryDto.mSyncAllowed;
        setMaxAllowedConcurrentQueries(listQueryDto.getMaxAllowedConcurrentQueries());
        setQuietQuery(listQueryDto.isQuietQuery());
    }

    public ListQueryDto(String type) {
        mRepoName = "";
        repoNameList = Collections.emptyList();
        mSyncAllowed = true;
        mQueryDensity = QueryDensity.FULL_QUERY;
        mSorting = new SortInfoDto();
        setTypeOfItem(type);
    }

    public ListQueryDto() {
        mRepoName = "";
        repoNameList = Collections.emptyList();
        mSyncAllowed = true;
        mQueryDensity = QueryDensity.FULL_QUERY;
        mSorting = new SortInfoDto();
    }

    /**
     * Each setter of a field that feeds the key sets needsRehash so that the next hashCode
     * rebuilds the key. A setter added for a new key field must do the same, or the cached hash
     * goes stale.
     */
    public void setEndItem(int endItem) {
        needsRehash.set(true);
        mEndItem = endItem;
    }

    public void setStartItem(int startItem) {
        needsRehash.set(true);
        mStartItem = startItem;
    }

    /**
     * Sets the item type of the fragment that issued this query.
     */
    public void setFragmentItemType(int type) {
        mType = type;

    }

    public int getFragmentItemType() {
        return mType;
    }

    public DateRange getSelectedDateRange() {
        return selectedDateRange;
    }

    public void setSelectedDateRangeSelection(DateRange selectedDateRange) {
        this.selectedDateRange = selectedDateRange;
    }

    public void setDateRange(String dateRange) {
        needsRehash.set(true);
        mDateRange = dateRange;
    }

    public String getDateRange() {
        return mDateRange;
    }

    public void setFilterQuery(String filterQuery) {
        needsRehash.set(true);
        mFilterQuery = filterQuery;
    }

    public void setFilterUid(String filterUid) {
        needsRehash.set(true);
        mFilterUid = filterUid;
    }

    public int getEndItem() {
        return mEndItem;
    }

    public String getFilterQuery() {
        return mFilterQuery;
    }

    public String getFilterUid() {
        return mFilterUid;
    }

    /**
     * Defines whether sync is allowed for this query. Default is true.
     *
     * @param isSync
     *            - true to allow sync, false otherwise
     *
     */
    public void setSyncAllowed(boolean isSync) {
        mSyncAllowed = isSync;
    }

    /**
     * @return whether sync is allowed for this query
     */
    public boolean isSyncAllowed() {
        return mSyncAllowed;
    }

    public void setRangeInfo(RangeInfoDto range) {
        needsRehash.set(true);
        mRange = range;
    }

    public RangeInfoDto getRangeInfo() {
        return mRange;
    }

    public void setSorting(SortInfoDto sorting) {
        needsRehash.set(true);
        mSorting = sorting;
    }

    public SortInfoDto getSorting() {
        return mSorting;
    }

    public void setPageSize(int pageSize) {
        needsRehash.set(true);
        mPageSize = pageSize;
    }

    public void setRepoName(String repoName) {
        needsRehash.set(true);
        mRepoName = repoName;
    }

    public void setRepoNameList(List<String> repoNameList) {
        needsRehash.set(true);
        this.repoNameList = repoNameList;
    }

    public String getRepoName() {
        return mRepoName;
    }

    public List<String> getRepoNameList() {
        return repoNameList;
    }

    public int getStartItem() {
        return mStartItem;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setSummaryField(String summaryField) {
        needsRehash.set(true);
        mSummaryField = summaryField;
    }

    public String getSummaryField() {
        return mSummaryField;
    }

    /**
     * Get the quality of the data requested in the query.
     *
     * @return The QueryDensity. {@link QueryDensity}
     */
    public QueryDensity getQueryDensity() {
        return mQueryDensity;
    }

    /**
     * Set the quality of the data requested.
     *
     */
    public void setQueryDensity(QueryDensity queryDensity) {
        // Density is not part of the key, so changing it leaves hashCode and equality unchanged.
        mQueryDensity = queryDensity;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public void setFilterApplied(boolean isFilterApplied) {
        this.isFilterApplied = isFilterApplied;
    }

    /**
     * Build the query key as a string.
     *
     * @return A StringBuilder containing the query's fields, separated by dividers ('@')
     */
    private StringBuilder buildQueryString() {
        // Starts from the builder returned by getContents(96), then appends nine fields in fixed
        // order, each preceded by '@'. Every separator is written even when its field is empty, so
        // each value keeps its position: repo "x" with no summary yields "@x@@", while summary "x"
        // with no repo yields "@@x@". With start 0, end 49, page size 50, repo "r", null sorting
        // and range, and no other values, the tail is "@0@49@50@r@@@@@".
        StringBuilder key = getContents(96);
        key.append('@');
        key.append(mStartItem);
        key.append('@');
        key.append(mEndItem);
        key.append('@');
        key.append(mPageSize);
        key.append('@');
        // TextUtils.isEmpty treats null and "" alike, so both leave the slot blank.
        if (!TextUtils.isEmpty(mRepoName)) {
            key.append(mRepoName);
        }
        key.append('@');
        if (!TextUtils.isEmpty(mSummaryField)) {
            key.append(mSummaryField);
        }
        key.append('@');
        // Sorting and range write themselves into the builder; a null one leaves its slot empty.
        if (mSorting != null) {
            mSorting.appendSortInfoDto(key);
        }
        key.append('@');
        if (mRange != null) {
            mRange.appendRangeInfoDto(key);
        }
        key.append('@');
        if (!TextUtils.isEmpty(mFilterUid)) {
            key.append(mFilterUid);
        }
        key.append('@');
        if (!TextUtils.isEmpty(mFilterQuery)) {
            key.append(mFilterQuery);
        }
        return key;
    }

    @Override
    public String toString() {
        return buildQueryString().toString();
    }

    // Hash of the query key, recomputed only after a change that marks it for rehashing
    @Override
    public int hashCode() {
        // compareAndSet clears the flag before the key is built, so only one caller recomputes per
        // change. A setter that runs during the computation sets the flag again, so the next call
        // recomputes.
        if (needsRehash.compareAndSet(true, false)) {
            StringBuilder key = buildQueryString();
            int length = key.length();
            int hash = 0;
            // This is the same base-31 polynomial as String.hashCode, so the result equals the
            // hashCode of the key string. For example, key "ab" gives 97*31+98 = 3105; overflow
            // wraps as in int arithmetic.
            for (int i = 0; i < length; i++) {
                hash = hash * 31 + key.charAt(i);
            }
            hashCode = hash;
        }
        return hashCode;
    }

    /**
     * True when both are null or when a.equals(b) holds. A null a with a non-null b gives false
     * without calling equals.
     */
    protected boolean compareObjects(Object a, Object b) {
        return (a == null && b == null) || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(final Object object) {
        boolean equals = false;
        if (object instanceof ListQueryDto) {
            ListQueryDto other = (ListQueryDto) object;
            // TextUtils.equals treats two nulls as equal. The parent's fields are checked last
            // through super.equals.
            equals = mEndItem == other.mEndItem && mPageSize == other.mPageSize && mStartItem == other.mStartItem && TextUtils
                    .equals(mRepoName, other.mRepoName) && compareObjects(mSorting, other.mSorting)
                    && compareObjects(mRange, other.mRange) && compareObjects(mSummaryField, other.mSummaryField) && TextUtils
                    .equals(mFilterUid, other.mFilterUid) && TextUtils.equals(mFilterQuery, other.mFilterQuery) && super.equals(object);
        }
        return equals;
    }

    @Override
    public boolean isForPrivateRepo() {
        return isForPrivateRepo;
    }

    @Override
    public void setForPrivateRepo(boolean isForPrivateRepo) {
        this.isForPrivateRepo = isForPrivateRepo;
    }
}
