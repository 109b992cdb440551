package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the SNC "urls" section: links the app opens.
 */
public class Urls {

    @SerializedName("privacyPolicyUrl")
    private String privacyPolicyUrl;

    @SerializedName("termsAndConditionsUrl")
    private String termsAndConditionsUrl;

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }
}
