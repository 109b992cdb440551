/*
 * Holds one error entry that Gson reads from a JSON error body.
 */
package com.minonia.android.cloudshare.retrofit.model.error

import com.google.gson.annotations.SerializedName

class ApiError {
    /**
     * Stays 0 when the JSON has no code.
     */
    @SerializedName("code") var code = 0

    @SerializedName("message") var message: String? = null

    override fun toString(): String {
        return "code:$code, message:$message"
    }

}
