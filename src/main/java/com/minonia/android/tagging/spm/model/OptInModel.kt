package com.minonia.android.tagging.spm.model

import com.minonia.android.tagging.optin.enrollment.ResponseCallback
import com.minonia.android.t0.e.e.c.Response2
import java.util.Date

/**
 * Opt-in state for tagging and search. The enroll, status and unenroll calls report their result
 * only through the given callback.
 */
interface OptInModel {

    val isConfigEnabled: Boolean

    val isEnrolled: Boolean

    val withdrawalTime: Date

    fun resetPreferences()

    val isDeclined: Boolean

    fun enroll2(callback: ResponseCallback<Response2>)

    fun retrieveEnrollmentStatus2(callback: ResponseCallback<Response2>)

    fun unenroll(callback: ResponseCallback<Response2>)

    fun markDeclined()

    fun cleanSearch()

    val isEligible: Boolean
}
