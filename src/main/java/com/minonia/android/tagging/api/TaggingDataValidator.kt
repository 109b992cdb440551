package com.minonia.android.tagging.api

/**
 * Tells whether a file returned by the tagging service is still present for the user.
 */
interface TaggingDataValidator {
    fun isFileValid(checkSum: String): Boolean
}
