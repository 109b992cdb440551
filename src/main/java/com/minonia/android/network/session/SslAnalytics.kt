/*
 * Turns SSL failures into app-error analytics events carrying a localized title, message and
 * numeric code (54 for handshake, 56 for pin mismatch, the same codes CloudNetworkSession switches
 * on). The pin-mismatch report also adds the request host and a shortened copy of the exception
 * text, built line by line. In that text each pinned hash is cut to ten characters and other lines
 * are kept.
 */
package com.minonia.android.network.session

import android.content.Context
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import okhttp3.Request

class SslAnalytics(
    private val context: Context,
    private val log: Logger,
    private val analyticsService: AnalyticsService
) {

    fun reportSslHandshakeFailure() {
        val params = analyticsService.buildParams(
            context.getString(R.string.ssl_error_title),
            context.getString(R.string.ssl_error_msg),
            54
        )
        analyticsService.trackEventWithParams(R.string.event_app_error, params)
    }

    /**
     * Nothing is sent unless both the message and the request are present.
     */
    fun reportSslPinMismatch(errorMessage: String?, parsedData: Request?) {
        if (errorMessage != null && parsedData != null) {
            var exceptionDetails = errorMessage
            val hostDomain = parsedData.url().host()
            val params = analyticsService.buildParams(
                context.getString(R.string.ssl_error_title),
                context.getString(R.string.ssl_error_msg),
                56
            )
            params.put("Host Domain", hostDomain)
            val exception = StringBuilder()
            // Each line containing "sha256/" is cut to the ten characters after that marker plus
            // ";", and other lines are kept with a trailing space; e.g. "sha256/ABCDEFGHIJKL"
            // becomes "ABCDEFGHIJ;".
            if (errorMessage.contains("sha256/")) {
                // Splits on newlines and drops trailing empty lines only.
                val lines = errorMessage.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (exceptionLine in lines) {
                    if (exceptionLine.contains("sha256/")) {
                        try {
                            log.d(TAG, "exceptionLine : %s ", exceptionLine)
                            val beginIndex = exceptionLine.indexOf("sha256/") + "sha256/".length
                            // Keep only the first 10 characters of the pin
                            if (exceptionLine.length > beginIndex + 10) {
                                exception.append(exceptionLine.substring(beginIndex, beginIndex + 10))
                                exception.append(";")
                            } else {
                                exception.append(exceptionLine).append(" ")
                                exception.append(";")
                                log.d(TAG, " some thing wrong with pin length : $exception")
                            }
                        } catch (exe: Exception) {
                            log.e(TAG, " some thing wrong with extracting pin : %s ", exe)
                        }
                    } else {
                        exception.append(exceptionLine).append(" ")
                    }
                }
                exceptionDetails = exception.toString()
            } else {
                // Messages without pins are truncated to 255 characters with the host prepended,
                // e.g. a 300-character message becomes host + " : " + its first 255 characters;
                // shorter messages are sent unchanged, without the host.
                if (errorMessage.length > 255) {
                    exception.append(hostDomain)
                        .append(" : ")
                        .append(errorMessage.substring(0, 255))
                    exceptionDetails = exception.toString()
                } else {
                    log.e(TAG, "returning errormessage %s", errorMessage)
                }
            }
            params.put("Exception Details", exceptionDetails)
            analyticsService.trackEventWithParams(R.string.event_app_error, params)
        }
    }

    internal companion object {
        private const val TAG = "SslAnalytics"
    }
}
