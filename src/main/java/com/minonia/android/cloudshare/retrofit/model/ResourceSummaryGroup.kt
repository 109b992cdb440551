/*
 * Mutable Gson model pairing a type and subType with a count and one sample Resource.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * count is a non-null Int defaulting to 0, so a missing key reads as zero rather than null.
 */
data class ResourceSummaryGroup(
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("subType")
    var subType: String? = null,
    @Expose
    @SerializedName("count")
    var count: Int = 0,
    @Expose
    @SerializedName("sample")
    var sample: Resource? = null
)
