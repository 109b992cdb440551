package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the SNC "pins" section: the certificate pins and how long, in seconds, they stay
 * valid.
 */
public class Pins {

    @SerializedName("pin")
    private List<Pin> pin;

    @SerializedName("maxAge")
    private long maxAge;

    public List<Pin> getPin() {
        return pin;
    }

    public long getMaxAge() {
        return maxAge;
    }
}
