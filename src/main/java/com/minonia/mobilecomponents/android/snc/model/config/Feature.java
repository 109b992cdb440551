package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of the SNC "features" list: a feature's name and whether it is on.
 */
public class Feature {

    @SerializedName("name")
    private String name;

    @SerializedName("enabled")
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
