/*
 * Holds one sync run's mutable counters, byte size, times and context strings, leaving the seven
 * labels to subclasses that either fix them at "NA" or bucket them with formatCount.
 * formatDuration is shared and measures endTime against startTime, which defaults to construction
 * time.
 */
package com.bridato.syncdrive.android.model.util.sync.factory

import java.util.concurrent.TimeUnit

abstract class SyncSummary constructor(
    var succeededCount: Int = 0,
    var failedCount: Int = 0,
    var photoCount: Int = 0,
    var videoCount: Int = 0,
    var musicCount: Int = 0,
    var documentCount: Int = 0,
    var startTime: Long = System.currentTimeMillis(),
    var endTime: Long = 0L,
    var backupSize: Long = 0L,
    var state: String = "Foreground",
    var trigger: String = "Scheduled",
    var isFirstSync: Boolean = false,
    var isResumed: Boolean = false,
    var networkConnectivity: String = "Wifi"
) {
    abstract fun getBackupSizeLabel(): String
    abstract fun getPhotoCountLabel(): String
    abstract fun getVideoCountLabel(): String
    abstract fun getMusicCountLabel(): String
    abstract fun getDocumentCountLabel(): String
    abstract fun getSucceededCountLabel(): String
    abstract fun getFailedCountLabel(): String

    /**
     * Clears only the six counters; times, backupSize and context strings survive, so a reused
     * summary keeps its old start time.
     */
    fun reset() {
        documentCount = 0
        videoCount = 0
        photoCount = 0
        musicCount = 0
        succeededCount = 0
        failedCount = 0
    }

    // Rounds the count up to the next multiple of ten
    fun formatCount(count: Int): String {
        return when {
            count == 0 -> {
                "$count"
            }
            // Counts 1 to 4 and any negative count give "<5".
            count < 5 -> {
                "<5"
            }
            else -> {
                val remainder = count % 10
                // An exact multiple still moves up: 20 gives "<30", 7 gives "<10".
                val result = count - remainder + 10
                "<$result"
            }
        }
    }

    // Rounds the sync duration up to the next multiple of five minutes
    fun formatDuration(): String {
        val diff = endTime - startTime
        // Truncates, so 4 min 59 s is 4; an unset endTime of 0 makes diff negative and yields
        // "<1min".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
        return when {
            // Only 0 minutes or fewer gives "<1min". Otherwise 7 gives "<10" and 10 gives "<15", with
            // no unit suffix.
            minutes > 0 -> {
                val remainder = minutes % 5
                val result = minutes - remainder + 5
                "<" + result
            }
            else -> {
                "<1min"
            }
        }
    }
}
