/*
 * Turns puzzle view callbacks into analytics events. A start event carries the image origin, and a
 * completion event carries the game statistics as strings. Each event is sent with a
 * string-resource event name through the injected analytics service.
 */
package com.minonia.android.injection.modules

import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.photopuzzle.model.PuzzleEvent
import com.minonia.android.photopuzzle.model.PuzzleStatistics
import com.minonia.android.photopuzzle.view.PuzzleViewCallback
import com.tracfone.simple.cloud.R

class PuzzleAnalyticsReporter(private var analyticsService: AnalyticsService) : PuzzleViewCallback {
    override fun onPuzzleStarted(imageOrigin: String) {
        val params = HashMap<String, String>()
        params["Origin"] = imageOrigin
        analyticsService
                .trackEventWithParams(R.string.event_puzzle_started, params)
    }

    override fun onPuzzleCompleted(statistics: PuzzleStatistics?, eventDetail: PuzzleEvent) {
        val params = HashMap<String, String>()
        // A null statistics object does not stop the event. Each of these fields is then sent as
        // the text "null".
        params["Status"] = statistics?.status.toString()
        params["Total blocks"] = statistics?.totalBlocks.toString()
        // time played is rounded to the nearest ten
        params["Time played"] = (10 * Math.rint((statistics?.timePlayed ?: 0.0) / 10)).toInt().toString()
        params["Blocks completed"] = statistics?.blocksCompleted.toString()
        params["Number of sneak peeks"] = statistics?.previewCount.toString()
        analyticsService
                .trackEventWithParams(R.string.event_puzzle_completed, params)
    }
}
