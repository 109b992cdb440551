/*
 * Usage statistics as per-type lists of UsagePeriod entries (calls, sms, mms, rcs), plus a
 * granularity string kept as read.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * API model.
 *
 */
public class MessageStatistics {

    @SerializedName("calls")
    private List<UsagePeriod> calls;

    /**
     * Kept exactly as Gson reads it; nothing in this class parses or checks the value.
     */
    @SerializedName("granularity")
    private String granularity;

    @SerializedName("mms")
    private List<UsagePeriod> mms;

    @SerializedName("rcs")
    private List<UsagePeriod> rcs;

    @SerializedName("sms")
    private List<UsagePeriod> sms;

    /**
     * Each list getter creates an empty list on first access when the JSON lacked the key, so it
     * never returns null.
     */
    public List<UsagePeriod> getMms() {
        if (mms == null) {
            mms = new ArrayList<UsagePeriod>();
        }
        return mms;
    }

    public List<UsagePeriod> getRcs() {
        if (rcs == null) {
            rcs = new ArrayList<UsagePeriod>();
        }
        return rcs;
    }

    public List<UsagePeriod> getSms() {
        if (sms == null) {
            sms = new ArrayList<UsagePeriod>();
        }
        return sms;
    }

}
