/*
 * Holds a share uid, its token and an expiration date string, all mutable and nullable, mapped by
 * Gson under those keys.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShareAuth(
    @Expose
    @SerializedName("shareUid")
    var shareUid: String? = null,

    @Expose
    @SerializedName("shareToken")
    var shareToken: String? = null,

    @Expose
    @SerializedName("expirationDate")
    var expirationDate: String? = null
)
