/*
 * Answers "NA" for every count and size label, the same as EmptySyncSummary; inherited times and
 * context strings still reach the mapper unchanged.
 */
package com.bridato.syncdrive.android.model.util.sync.factory

class UnavailableSyncSummary : SyncSummary() {
    override fun getBackupSizeLabel(): String = "NA"
    override fun getPhotoCountLabel(): String = "NA"
    override fun getVideoCountLabel(): String = "NA"
    override fun getMusicCountLabel(): String = "NA"
    override fun getDocumentCountLabel(): String = "NA"
    override fun getSucceededCountLabel(): String = "NA"
    override fun getFailedCountLabel(): String = "NA"
}
