/*
 * Sends enrollment analytics: reportOptIn records the status name as a user property and as an
 * opt-in step event, then logStatus also writes that same name to the log through the analytics
 * service.
 */
package com.minonia.android.tagging.spm.model

import android.annotation.SuppressLint
import com.minonia.android.analytics.AnalyticsService
import com.tracfone.simple.cloud.R

class EnrollmentAnalytics(private val analytics: AnalyticsService) {

    @SuppressLint("WrongConstant")
    fun logStatus(status: EnrollmentStatus) {
        analytics.logMessage(6, status.statusName)
    }

    fun reportOptIn(status: EnrollmentStatus) {
        val name = status.statusName
        analytics.setUserProperty("Tag/Search - Opt-In", name)
        val params = mapOf("Step" to name)
        analytics.trackEventWithParams(R.string.event_opt_in_step, params)
        logStatus(status)
    }
}
