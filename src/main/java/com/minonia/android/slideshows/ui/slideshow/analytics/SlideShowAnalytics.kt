/*
 * Measures how long a slideshow is watched and reports slideshow events through AnalyticsService.
 * startTimeTracking and stopTimeTracking mark viewing spans: sessionStartMillis holds the open
 * span's start, and each closed span is added to timeSpans. onSlideShowEnded adds up those spans,
 * rounds the total to ten-second buckets, sends the ended event and empties the list for the next
 * session. The text, music and theme methods each send one event built from their argument, and
 * the text and theme events also carry the screen orientation at call time.
 */
package com.minonia.android.slideshows.ui.slideshow.analytics

import android.content.res.Configuration
import android.content.res.Resources
import androidx.collection.ArrayMap
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

class SlideShowAnalytics(
    private val log: Logger,
    private val resources: Resources,
    private val analyticsService: AnalyticsService
) {
    /**
     * Zero means no span is open, so both tracking methods test against zero instead of keeping a
     * separate flag.
     */
    private var sessionStartMillis: Long = 0
    private val timeSpans: MutableList<Long> = ArrayList()

    fun onSlideShowEnded(status: Int, hasChanges: Boolean) {
        var actualTimeSpent = 0L
        for (timeSpan in timeSpans) {
            actualTimeSpent += timeSpan
        }
        // Integer division drops the leftover milliseconds, so 12,999 ms becomes 12 s before the
        // bucket rounding.
        actualTimeSpent /= 1000
        // Seconds are rounded up to the next multiple of BUCKET_VALUE, with BUCKET_VALUE as the minimum
        if (actualTimeSpent > BUCKET_VALUE) {
            // Worked example: 23 s leaves remainder 3 and becomes 30 s, and 30 s stays 30 s. Any
            // total of 10 s or less, including 0, is reported as 10 s.
            val bucketReminder = actualTimeSpent % BUCKET_VALUE
            if (bucketReminder != 0L) {
                actualTimeSpent += (BUCKET_VALUE - bucketReminder)
            }
        } else {
            actualTimeSpent = BUCKET_VALUE
        }
        val param = resources.getString(R.string.slideshows_analytics_time_spent_attribute_text, actualTimeSpent)
        log.d(TAG, "onSlideShowEnded called with time spent =$param")
        // Any status other than STATUS_SAVED (1) or STATUS_CANCELED (0) is reported as "Finished".
        var strStatus = "Finished"
        when (status) {
            STATUS_SAVED -> {
                strStatus = "Saved"
            }
            STATUS_CANCELED -> {
                strStatus = "Canceled"
            }
        }
        val attributes = ArrayMap<String, String>()
        attributes["HasChanges"] = if (hasChanges) "Yes" else "No"
        attributes["TotalWatchingTime"] = param
        attributes["Status"] = strStatus
        analyticsService.trackEventWithParams(R.string.event_slideshow_ended, attributes)
        // Only the closed spans are cleared here. A span that is still open keeps its start time.
        timeSpans.clear()

    }

    fun startTimeTracking() {
        log.d(TAG, "startSlideShowTimeTracking called")
        // If tracking is restarted while a span is open, the time elapsed so far is recorded
        // first, so it is not lost.
        if (sessionStartMillis != 0L) {
            stopTimeTracking()
        }
        sessionStartMillis = System.currentTimeMillis()
    }

    fun stopTimeTracking() {
        // If no span is open, the call does nothing, so a second stop in a row does not add
        // another span.
        if (sessionStartMillis != 0L) {
            log.d(TAG, "stopSlideShowTimeTracking called")
            val currentTimeMillis = System.currentTimeMillis()
            val timeDiff = currentTimeMillis - sessionStartMillis
            timeSpans.add(timeDiff)
            sessionStartMillis = 0
        }
    }

    fun logTextChange(textType: String) {
        val attributes = ArrayMap<String, String>()
        attributes["Type"] = textType
        attributes["mode"] = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "Landscape" else "Portrait"
        analyticsService.trackEventWithParams(R.string.event_slideshow_change_text, attributes)
    }

    fun logMusicChange(provider: String?) {
        val strService =
            if (provider != null && "SPOTIFY".contentEquals(provider)) "SPOTIFY" else "CLOUD"
        val attributes = ArrayMap<String, String>()
        attributes["SlideShow Change Music"] = strService
        analyticsService.trackEventWithParams(R.string.event_slideshow_change_music, attributes)
    }

    fun logThemeChange(updatedTheme: String) {
        val attributes = ArrayMap<String, String>()
        attributes["Name"] = updatedTheme
        attributes["mode"] = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "Landscape" else "Portrait"
        analyticsService.trackEventWithParams(R.string.event_slideshow_theme_change, attributes)
    }

    companion object {
        private val TAG = SlideShowAnalytics::class.java.simpleName
        private const val BUCKET_VALUE = 10L
        private const val STATUS_SAVED = 1
        private const val STATUS_CANCELED = 0
    }
}
