/*
 * Message counts by type (sms, mms, rcs, call) plus a total, each a primitive int that defaults to
 * 0 when absent from the JSON.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * API model.
 *
 */
public class MessageCounts {

    @SerializedName("sms")
    private int sms;

    @SerializedName("mms")
    private int mms;

    @SerializedName("rcs")
    private int rcs;

    @SerializedName("call")
    private int call;

    /**
     * Stored on its own and never computed from the other counts. For example, setSms(3) and
     * setMms(2) leave getTotal() at 0 until setTotal(5) is called.
     */
    @SerializedName("total")
    private int total;

    public int getCall() {
        return call;
    }

    public int getMms() {
        return mms;
    }

    public int getRcs() {
        return rcs;
    }

    public int getSms() {
        return sms;
    }

    public int getTotal() {
        return total;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public void setMms(int mms) {
        this.mms = mms;
    }

    public void setRcs(int rcs) {
        this.rcs = rcs;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
