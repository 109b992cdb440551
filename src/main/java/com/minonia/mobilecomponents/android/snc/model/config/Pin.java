package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one certificate pin of the SNC "pins" section: the domain it guards, the digest
 * algorithm and the pinned hash value.
 */
public class Pin {

    @SerializedName("domain")
    private String domain;

    @SerializedName("digest")
    private String digest;

    @SerializedName("value")
    private String value;

    public String getDomain() {
        return domain;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getValue() {
        return value;
    }

    /** A pin without domain or value cannot be checked. */
    public boolean isEmpty() {
        return domain == null || domain.isEmpty() || value == null || value.isEmpty();
    }
}
