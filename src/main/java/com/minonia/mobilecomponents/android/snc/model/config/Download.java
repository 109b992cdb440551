package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the SNC "download" section: the folder, under a storage root, that downloads go
 * to. It starts with "/" so it can be appended to the root's path.
 */
public class Download {

    @SerializedName("downloadFolder")
    private String downloadFolder = "/Download";

    public String getDownloadFolder() {
        return downloadFolder;
    }
}
