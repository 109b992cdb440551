/*
 * Holds a date range for a query as three strings (gap, start and end), with default expressions
 * kept as constants. It can append itself to a key builder in an '@'-separated form, compares
 * field by field, and caches a hash taken from its toString form.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import android.text.TextUtils;

import java.io.Serializable;

public class RangeInfoDto implements Serializable {

    public static final String RANGE_DEFAULT_START = "NOW/YEAR-2100YEARS";

    public static final String RANGE_DEFAULT_END = "NOW/MONTH+3000YEARS";

    public static final String RANGE_GAP_1MONTH = "+1MONTH";

    public static final String LOCAL_DATE_FORMAT = "MM yyyy";

    private static final long serialVersionUID = 1L;

    private String gap;

    private String start;

    private String end;

    /**
     * Cached hash, where 0 means not yet computed. It is transient, so it starts at 0 again after
     * deserialization. The fields are set only in the constructors, so a cached value stays valid.
     */
    protected transient int mHashCode;

    public RangeInfoDto(String gap, String start, String end) {
        super();
        this.gap = gap;
        this.start = start;
        this.end = end;
    }

    /**
     * Writes '@' before each field and skips null or empty ones. For example, gap "+1MONTH" with
     * no start or end appends "@+1MONTH@@".
     */
    public void appendRangeInfoDto(StringBuilder key) {
        key.append('@');
        if (!TextUtils.isEmpty(gap)) {
            key.append(gap);
        }
        key.append('@');
        if (!TextUtils.isEmpty(start)) {
            key.append(start);
        }
        key.append('@');
        if (!TextUtils.isEmpty(end)) {
            key.append(end);
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean res = false;
        if (o instanceof RangeInfoDto) {
            final RangeInfoDto tmpRange = (RangeInfoDto) o;
            // TextUtils.equals treats two nulls as equal, but a null and an empty string as
            // different.
            res = TextUtils.equals(this.gap, tmpRange.gap)
                    && TextUtils.equals(this.start, tmpRange.start)
                    && TextUtils.equals(this.end, tmpRange.end);
        }
        return res;
    }

    @Override
    public int hashCode() {
        if (mHashCode == 0) {
            mHashCode = toString().hashCode();
        }
        return mHashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{gap=");
        sb.append(gap).append(", ").append("start=");
        sb.append(start).append(", ").append("end=");
        sb.append(end).append("}");
        return sb.toString();
    }

    /**
     * Leaves all three fields null, which toString then prints as "null".
     */
    public RangeInfoDto() {
    }

}
