package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the SNC "spm" section (tagging opt-in): how often eligibility is checked.
 */
public class Spm {

    /** Once a day, when the section does not say. */
    public static final long DEFAULT_ELIGIBILITY_CHECK_INTERVAL_SECONDS = 24L * 60 * 60;

    @SerializedName("eligibilityCheckIntervalSeconds")
    private Long eligibilityCheckIntervalSeconds;

    public Long getEligibilityCheckIntervalSeconds() {
        return eligibilityCheckIntervalSeconds;
    }
}
