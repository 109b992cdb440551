/*
 * The message is formatted as code, colon, message, space, then the error list's string form,
 * which reads "null" when no list is given.
 */
package com.minonia.android.tagging.spm.exceptions

import com.minonia.android.tagging.optin.enrollment.error.EnrollmentErrorResponse
import java.util.Locale

/**
 * Exception carrying an error code and an optional [EnrollmentErrorResponse].
 */
class SpmException(
    val code: Int,
    message: String,
    val errorList: EnrollmentErrorResponse?) :
        Exception(String.format(Locale.getDefault(), "%d:%s %s", code, message, errorList)) {
    companion object {
        const val serialVersionUID = -2593569787027050130L
    }
}
