/*
 * One period's usage, holding a period number, a message count and a byte total.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * API model.
 *
 */
public class UsagePeriod {

    /**
     * All three fields are primitives, so any key missing from the JSON reads as 0.
     */
    @SerializedName("period")
    private int period;

    @SerializedName("count")
    private long count;

    @SerializedName("bytes")
    private long bytes;

    public long getBytes() {
        return bytes;
    }

    public long getCount() {
        return count;
    }

    public int getPeriod() {
        return period;
    }

}
