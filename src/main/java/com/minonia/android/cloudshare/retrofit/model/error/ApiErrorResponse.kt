/*
 * Wraps the ApiError entries listed under "errors" in a JSON error body.
 */
package com.minonia.android.cloudshare.retrofit.model.error

import com.google.gson.annotations.SerializedName

class ApiErrorResponse {

    @SerializedName("errors") var errors: List<ApiError>? = null

    /**
     * Returns the text "null" when errors is absent.
     */
    override fun toString(): String {
        return errors.toString()
    }

}
