/*
 * Search request settings: query text, field, start offset, count, an optional range and a sort.
 * equals and hashCode both go through toString, which lists the fields in fixed order, so
 * instances with the same printed form count as equal and hash alike. Every field can change
 * through setters, so an instance whose fields change after it is placed in a hash-based
 * collection gets a different hash.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;

import java.io.Serializable;

public class SearchQueryParameters implements Serializable {
    private static final long serialVersionUID = -599806699136055821L;
    private String mQuery;
    private String mField;
    private int mStart;
    private int mCount;
    /**
     * Null by default; while null, no range part is printed, so it does not affect equality.
     */
    private RangeInfoDto mRange;
    private SortInfoDto mSort;

    /**
     * Query and field start empty and sort starts as a fresh SortInfoDto, so a new instance prints
     * those parts with values. Start and count stay 0.
     */
    public SearchQueryParameters() {
        super();
        mQuery = "";
        mField = "";
        mSort = new SortInfoDto();
    }

    @Override
    public boolean equals(Object o) {
        // Compares the toString forms, which also give the hash code.
        return (o instanceof SearchQueryParameters)
                && ((SearchQueryParameters) o).toString().equals(toString());
    }

    public int getCount() {
        return mCount;
    }

    public String getField() {
        return mField;
    }

    public String getQuery() {
        return mQuery;
    }

    /**
     * @return the mRange
     */
    public RangeInfoDto getRange() {
        return mRange;
    }

    public SortInfoDto getSort() {
        return mSort;
    }

    /**
     * @return the mStart
     */
    public int getStart() {
        return mStart;
    }

    @Override
    public int hashCode() {
        // Taken from the same string equals compares, so equal instances always have equal hashes.
        return toString().hashCode();
    }

    /**
     * @param Count
     *            the mCount to set
     */
    public void setCount(int Count) {
        mCount = Count;
    }

    /**
     * @param mField
     *            the Field to set
     */
    public void setField(String mField) {
        this.mField = mField;
    }

    public void setQuery(String query) {
        this.mQuery = query;
    }

    /**
     * @param mRange
     *            the mRange to set
     */
    public void setRange(RangeInfoDto mRange) {
        this.mRange = mRange;
    }

    /**
     * @param sort
     *            the sort to set
     */
    public void setSort(SortInfoDto sort) {
        // Passing null removes the sort part from toString and so from equality.
        this.mSort = sort;
    }

    /**
     * @param mStart
     *            the mStart to set
     */
    public void setStart(int mStart) {
        this.mStart = mStart;
    }

    @Override
    public String toString() {
        // Builds query=, field=, start= and count=, each followed by a comma, then range= only
        // when a range is set and sort={...} only when a sort is set. With start 0 and count 20
        // the middle reads "start=0,count=20,". Text and object values pass through
        // QueryParameters.getStringValue.
        StringBuilder sb = new StringBuilder("query=");
        sb.append(QueryParameters.getStringValue(mQuery));
        sb.append(",");
        sb.append("field=");
        sb.append(QueryParameters.getStringValue(mField));
        sb.append(",");
        sb.append("start=");
        sb.append(mStart);
        sb.append(",");
        sb.append("count=");
        sb.append(mCount);
        sb.append(",");
        if (mRange != null) {
            sb.append("range=");
            sb.append(QueryParameters.getStringValue(mRange));
            sb.append(",");
        }
        if (mSort != null) {
            sb.append("sort={");
            sb.append(QueryParameters.getStringValue(mSort));
            sb.append("}");
        }
        return sb.toString();
    }
}
