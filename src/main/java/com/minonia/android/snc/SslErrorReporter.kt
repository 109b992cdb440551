/*
 * Sends an analytics app-error event carrying the localized SSL error title and message, plus the
 * number 55, but only for an SncException whose code is the string "55"; any other exception is
 * ignored.
 */
package com.minonia.android.snc

import android.content.res.Resources
import com.minonia.android.analytics.AnalyticsService
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.tracfone.simple.cloud.R

class SslErrorReporter(private val analyticsServiceProvider: javax.inject.Provider<AnalyticsService>, private val resources: Resources) {

    fun reportSslError(sncException: SncException) {
        // The code is compared as text, so a null code or any other code skips reporting.
        if (55.toString() == sncException.code) {
            val parameters = analyticsServiceProvider.get().buildParams(
                resources.getString(R.string.ssl_error_title),
                resources.getString(R.string.ssl_error_msg),
                55
            );
            analyticsServiceProvider.get().trackEventWithParams(R.string.event_app_error, parameters)
        }
    }

}
