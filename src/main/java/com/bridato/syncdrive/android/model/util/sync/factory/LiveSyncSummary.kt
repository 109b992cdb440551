/*
 * Derives labels from the live counters: backupSize falls into one of seven byte ranges, and every
 * count goes through the inherited formatCount rounding.
 */
package com.bridato.syncdrive.android.model.util.sync.factory

class LiveSyncSummary : SyncSummary() {
    override fun getBackupSizeLabel(): String {
        // Ranges are inclusive at the top: 1048576 bytes already reads "1MB+ - 10MB", 10485760
        // stays there and 10485761 moves up; negative sizes or more than 50 GiB give "NA".
        return when (backupSize) {
            in 0L until 1024L * 1024L -> "0kb - 1MB"
            in 1024L * 1024L .. 10 * 1024L * 1024L -> "1MB+ - 10MB"
            in (10 * 1024L * 1024L + 1) .. 50 * 1024L * 1024L -> "10MB+ - 50MB"
            in (50 * 1024L * 1024L + 1) .. 100 * 1024L * 1024L -> "50MB+ - 100MB"
            in (100 * 1024L * 1024L + 1) .. 500 * 1024L * 1024L -> "100MB+ - 500MB"
            in (500 * 1024L * 1024L + 1) .. 1024L * 1024L * 1024L -> "500MB+ - 1GB"
            in (1024 * 1024L * 1024L + 1) .. 50 * 1024 * 1024L * 1024L -> "1GB+ - 50GB"
            else -> "NA"
        }
    }

    /**
     * For example 23 photos give "<30".
     */
    override fun getPhotoCountLabel(): String = formatCount(photoCount)

    override fun getVideoCountLabel(): String = formatCount(videoCount)

    override fun getMusicCountLabel(): String = formatCount(musicCount)

    override fun getDocumentCountLabel(): String = formatCount(documentCount)

    override fun getSucceededCountLabel(): String = formatCount(succeededCount)

    override fun getFailedCountLabel(): String = formatCount(failedCount)
}
