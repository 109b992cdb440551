/*
 * Holds polling retry limits and a retry timeout, read by Gson and nested inside AttAuth as its
 * polling field.
 */
package com.minonia.mobilecomponents.android.snc.model.config.att

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Polling(
    @Expose
    @SerializedName("timeoutForRetry")
    var timeoutForRetry: Long = 10000L,

    @Expose
    @SerializedName("maxRetry")
    var maxRetry: Int = 6,

    @Expose
    @SerializedName("snapMaxRetry")
    var snapMaxRetry: Int = 1
)
