/*
 * Reports all seven labels as "NA" regardless of counters; in the mapper only duration, state,
 * trigger and connection type can still differ.
 */
package com.bridato.syncdrive.android.model.util.sync.factory

class EmptySyncSummary : SyncSummary() {
    override fun getBackupSizeLabel(): String = "NA"
    override fun getPhotoCountLabel(): String = "NA"
    override fun getVideoCountLabel(): String = "NA"
    override fun getMusicCountLabel(): String = "NA"
    override fun getDocumentCountLabel(): String = "NA"
    override fun getSucceededCountLabel(): String = "NA"
    override fun getFailedCountLabel(): String = "NA"
}
