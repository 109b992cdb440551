/*
 * A read-only href/rel pair filled by Gson; it has no setters.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * API model.
 *
 */
public class Link {

    @SerializedName("href")
    private String href;

    @SerializedName("rel")
    private String rel;

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }

}
