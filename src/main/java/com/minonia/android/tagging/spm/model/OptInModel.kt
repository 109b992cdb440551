/*
 * Declares the opt-in state a tagging model exposes, as flags plus a withdrawal time, and the
 * asynchronous enroll, status and unenroll calls that report back through a ResponseCallback,
 * alongside local reset, decline and search cleanup.
 */
package com.minonia.android.tagging.spm.model

import com.minonia.android.tagging.optin.enrollment.ResponseCallback
import com.minonia.android.tagging.optin.enrollment.response.EnrollmentResponse
import java.util.Date

interface OptInModel {

    val isConfigEnabled: Boolean

    val isEnrolled: Boolean

    val withdrawalTime: Date

    fun resetPreferences()

    val isDeclined: Boolean

    fun enroll(callback: ResponseCallback<EnrollmentResponse>)

    fun retrieveEnrollmentStatus(callback: ResponseCallback<EnrollmentResponse>)

    fun unenroll(callback: ResponseCallback<EnrollmentResponse>)

    fun markDeclined()

    fun cleanSearch()

    val isEligible: Boolean
}
