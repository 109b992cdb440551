/*
 * Exception whose message joins a numeric code, optional text and optional error response.
 */
package com.minonia.android.search.enhanced.api.exceptions

import com.minonia.android.search.enhanced.impl.error.ErrorResponse
import java.util.Locale

/**
 * For example, code 404, a null message and a null errorList produce the message "404:null null".
 */
class EnhancedSearchException(
        val code: Int,
        message: String?,
        val errorList: ErrorResponse?
) : Exception(String.format(Locale.getDefault(), "%d:%s %s", code, message, errorList))
