/*
 * The result for one imported item, mapped by Gson; only the id has an accessor.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * API model.
 *
 */
public class ImportResult {

    @SerializedName("correlationId")
    private String correlationId;

    /**
     * A nested ErrorInfo object; it stays null when the JSON has no "error" key.
     */
    @SerializedName("error")
    private ErrorInfo error;

    @SerializedName("id")
    private String id;

    @SerializedName("parentId")
    private String parentId;

    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

}
