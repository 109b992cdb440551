/*
 * Reports the stages of removing something from a cluster to the analytics service. Every stage
 * goes under the same event and is told apart by a "Step" value of Initiated, Canceled, Failed or
 * Completed. Each call sends one event, and the class keeps no state of its own.
 */
package com.minonia.android.analytics.factory

import com.minonia.android.analytics.AnalyticsService
import com.tracfone.simple.cloud.R

class ClusterRemovalAnalytics(private val analyticsService: AnalyticsService) {

    fun trackInitiated() {
        analyticsService.trackEventWithParams(
            R.string.event_remove_from_cluster,
            mapOf("Step" to "Initiated")
        )
    }

    fun trackCanceled() {
        analyticsService.trackEventWithParams(
            R.string.event_remove_from_cluster,
            mapOf("Step" to "Canceled")
        )
    }

    fun trackFailed(errorDescription: String) {
        // The linked map keeps "Step" ahead of any error text, and an empty description sends the
        // step alone.
        val attrs: LinkedHashMap<String, String?> = linkedMapOf("Step" to "Failed")
        if (errorDescription.isNotEmpty()) {
            attrs["Error description"] = errorDescription
        }
        analyticsService.trackEventWithParams(
            R.string.event_remove_from_cluster, attrs
        )
    }

    fun trackCompleted() {
        analyticsService.trackEventWithParams(R.string.event_remove_from_cluster, mapOf("Step" to "Completed"))
    }
}
