/*
 * Holds the "errors" list of a failed response; toString prints it, or "null" when absent.
 */
package com.minonia.android.search.enhanced.impl.error

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("errors")
    private var errors: List<*>? = null

    override fun toString() = errors.toString()
}
