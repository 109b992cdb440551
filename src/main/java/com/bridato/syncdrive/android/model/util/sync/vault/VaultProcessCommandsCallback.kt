/*
 * Handles each parsed batch of sync commands by passing it to VaultSyncAdapterHelper and then
 * broadcasting how much that batch changed. It snapshots the helper's running insert, delete and
 * update counters before processCommands and subtracts them afterwards, so the broadcast carries
 * per-batch deltas, while the inserted count sent is the running total. The intent uses clientId
 * as its action and is sent only through the helper's local broadcast manager, and only when
 * clientId is set.
 */
package com.bridato.syncdrive.android.model.util.sync.vault

import android.content.Intent
import com.bridato.syncdrive.android.model.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands

internal class VaultProcessCommandsCallback(private val helper: VaultSyncAdapterHelper) : XmlFullSyncParser.ProcessCommandsCallback {

    override fun process(commands: Commands): XmlFullSyncParser.ProcessCommandsCallback.Result {
        helper.log.debug(VaultSyncAdapterHelper.LOG_TAG, "processCommands(deletes: %d, files: %d, folders: %d)",
                commands.deleteList.size, commands.storeFileList.size, commands.storeFolderList.size)
        val deletedCount = helper.getDeleteCount()
        val totalCounts = helper.getInsertCount() + helper.getDeleteCount() + helper.getUpdateCount()

        helper.log.debug(VaultSyncAdapterHelper.LOG_TAG, "before processCommands, totalCounts: %d, deletedCount: %d", totalCounts, deletedCount)
        helper.processCommands(commands)
        // For example, counters of 10+2+3 before and 14+5+3 after give a partiallyCount of 7 and a
        // partiallyDeletedCount of 3.
        val partiallyCount = helper.getInsertCount() + helper.getDeleteCount() + helper.getUpdateCount() - totalCounts
        val partiallyDeletedCount = helper.getDeleteCount() - deletedCount
        helper.log.debug(VaultSyncAdapterHelper.LOG_TAG, "processCommands, partiallyCount: %d, partiallyDeletedCount: %d", partiallyCount,
                partiallyDeletedCount)

        if (helper.clientId != null) {
            val intent = Intent(helper.clientId)
            intent.putExtra("vault_sync_total_updated_count", partiallyCount)
            intent.putExtra("vault_sync_inserted_count", helper.getInsertCount())
            intent.putExtra("vault_sync_deleted_count", partiallyDeletedCount)
            intent.putExtra("vault_sync_finished_timestamp", System.currentTimeMillis())
            helper.localBroadcastManager.broadcastManager.sendBroadcast(intent)
        }
        return XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
    }
}
