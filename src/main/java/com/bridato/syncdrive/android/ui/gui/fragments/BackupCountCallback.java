/*
 * Handles the result of a count task for the backup screen. It casts the result to
 * MmCountTask.MmCountResult and writes the cloud count for call logs or messages into the owning
 * ItemsBackupFragment's syncedItemsText. It then shows the last-sync time stored in preferences.
 * The fragment's adapterType chooses which count and which preference key are used.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.res.Resources;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MmCountTask;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

class BackupCountCallback extends AbstractListGuiCallback {

    final ItemsBackupFragment fragment;

    BackupCountCallback(final ItemsBackupFragment fragment, final Logger logger) {
        super(logger);
        this.fragment = fragment;
    }

    public void onSuccess(final Object result) {
        // Stays 0 when adapterType matches neither value. 0 is also the default read when no sync
        // time is stored, so in both cases showTimestamp is skipped.
        long timeStamp = 0L;
        final MmCountTask.MmCountResult mmCountResult = (MmCountTask.MmCountResult)result;
        this.fragment.mLog.d("ItemBackupScreenFragment", "onSuccess.called");
        if ("CALL_LOGS".equals(this.fragment.adapterType)) {
            final TextView syncedItemsText = this.fragment.syncedItemsText;
            final Resources resources = this.fragment.getActivityResources();
            final int cloudCallCount = mmCountResult.cloudCallCount;
            // getQuantityString picks the plural form from the count and also uses it as the
            // format argument. In English, for example, 1 selects the singular form and 5 the
            // plural one.
            syncedItemsText.setText(resources.getQuantityString(R.plurals.backup_action_calllog_to_backup, cloudCallCount, new Object[] {
                    cloudCallCount
            }));
            timeStamp = this.fragment.preferences.getLong("call_logs_last_sync_key", 0L);
        }
        else if ("MESSAGES".equals(this.fragment.adapterType)) {
            final TextView syncedItemsText = this.fragment.syncedItemsText;
            final Resources resources = this.fragment.getActivityResources();
            final int cloudMmCount = mmCountResult.cloudMmCount;
            syncedItemsText.setText(resources.getQuantityString(R.plurals.backup_action_message_to_backup, cloudMmCount, new Object[] {
                    cloudMmCount
            }));
            timeStamp = this.fragment.preferences.getLong("message_last_sync_key", 0L);
        }
        if (0L != timeStamp) {
            this.fragment.showTimestamp(timeStamp);
        }
    }
}
