/*
 * Exception pairing a numeric error code with its message text.
 */
package com.minonia.android.search.api.exceptions

class SearchException(val code: Int, message: String): Exception(message) {
    companion object {
        const val serialVersionUID = -2593569787027050130L
    }
}
