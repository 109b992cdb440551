/*
 * Flattens any SyncSummary into eleven display-keyed strings: labels come from the subclass, time
 * from formatDuration, and state, trigger and connection type straight from the fields.
 */
package com.bridato.syncdrive.android.model.util.sync.factory

import java.util.HashMap

class SyncSummaryMapper {
    fun toMap(model: SyncSummary) : Map<String, String?> {
        return with(model) {
            // A new HashMap per call, so iteration order need not follow insertion order.
            val map = HashMap<String, String?>()
            map["Backup Size"] = getBackupSizeLabel()
            map["Time"] = formatDuration()
            map["Number of Documents"] = getDocumentCountLabel()
            map["Number of Music Files"] = getMusicCountLabel()
            map["Number of Photos"] = getPhotoCountLabel()
            map["Number of Videos"] = getVideoCountLabel()
            map["Number of Objects Succeeded"] = getSucceededCountLabel()
            map["Number of Objects Failed"] = getFailedCountLabel()
            map["State"] = state
            map["Trigger"] = trigger
            map["Connection Type"] = networkConnectivity
            map
        }
    }
}
