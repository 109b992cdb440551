/*
 * Forwards private-folder analytics to AnalyticsService: events go through trackEventWithParams or
 * logEvent, and screens go through setLevel. The class keeps no state besides its two
 * collaborators. Ids are plain Ints, such as the R.string id used for errors.
 */
package com.minonia.android.privatefolder.analytics

import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

/**
 * Thin wrapper over AnalyticsService so private-folder code reports events and screens through one
 * place.
 */
class PrivateFolderAnalytics(
    private val analyticsService: AnalyticsService,
    private val log: Logger,
) {

    /**
     * Sends the event with null params, so no attributes are attached.
     */
    fun trackEvent(eventId: Int) {
        analyticsService.trackEventWithParams(eventId, null)
    }

    fun trackEventWithAttribute(eventId: Int, key: String, attribute: String) {
        analyticsService.logEvent(eventId, key, attribute)
    }

    /**
     * Reports every error under the fixed R.string.event_app_error id, and buildParams turns the
     * title and message into params.
     */
    fun trackError(errorTitle: String, errorMessage: String) {
        analyticsService.trackEventWithParams(
            R.string.event_app_error,
            analyticsService.buildParams(errorTitle, errorMessage, 0),
        )
    }


    /**
     * Logs the pair at debug level, then builds a new one-entry map on each call.
     */
    fun trackEventWithValue(key: String, value: String, eventId: Int) {
        log.debug(TAG, "tagging event key = $key , value = $value , event = $eventId")
        val attributes: MutableMap<String, String> = HashMap()
        attributes[key] = value
        analyticsService.trackEventWithParams(eventId, attributes)
    }

    fun trackEventWithMap(map: Map<String, String>, eventId: Int) {
        analyticsService.trackEventWithParams(eventId, map)
    }

    fun trackScreen(screenId: Int) {
        log.debug(TAG, "tagging screen = $screenId")
        analyticsService.setLevel(screenId)
    }

    companion object {
        private val TAG = PrivateFolderAnalytics::class.java.simpleName
    }
}
