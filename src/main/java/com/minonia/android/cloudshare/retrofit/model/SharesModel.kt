/*
 * Wraps the JSON list under "shares", which stays null when that key is absent.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SharesModel(
    @Expose
    @SerializedName("shares")
    var shares: MutableList<Share>? =null
)
