/*
 * Request body of a visibility, an expiresIn number and the folder items to share, written by Gson
 * under those JSON keys.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.minonia.android.cloudshare.model.ShareableFolderItem

/**
 * All three properties are non-null and have no defaults.
 */
data class ShareRequestModel (

        @Expose
        @SerializedName("visibility")
        val visibility: String,

        @Expose
        @SerializedName("expiresIn")
        val expiresIn: Int,

        @Expose
        @SerializedName("resources")
        val resources: List<ShareableFolderItem>
)
