/*
 * List callback that, on success, fills the activity's synced-items label with the cloud count for
 * call logs or for messages, chosen by the activity's adapter type. It then shows the last backup
 * time read from the settings store.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.widget.TextView;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MmCountTask;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

class ItemsBackupSuccessCallback extends AbstractListGuiCallback {
    final ItemsBackupScreenActivity activity;

    ItemsBackupSuccessCallback(ItemsBackupScreenActivity activity, Logger logger) {
        super(logger);
        this.activity = activity;
    }

    @Override // com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback
    public void onSuccess(Object pResult) {
        // Precondition: the result must be an MmCountResult, or the cast throws.
        MmCountTask.MmCountResult result = (MmCountTask.MmCountResult) pResult;
        activity.log.d("ItemsBackupScreenActivity", "onSuccess.called");
        TextView textView = (TextView) activity.findViewById(R.id.items_synced);
        long time = 0;
        // The count both selects the plural form and fills the format argument. For example, 1
        // gives the singular string.
        if ("CALL_LOGS".equals(activity.adapterType)) {
            textView.setText(activity.getResources().getQuantityString(R.plurals.backup_action_calllog_to_backup, result.cloudCallCount, Integer.valueOf(result.cloudCallCount)));
            time = activity.settingsStore.getLong("call_logs_last_sync_key", 0L);
        } else if ("MESSAGES".equals(activity.adapterType)) {
            textView.setText(activity.getResources().getQuantityString(R.plurals.backup_action_message_to_backup, result.cloudMmCount, Integer.valueOf(result.cloudMmCount)));
            time = activity.settingsStore.getLong("message_last_sync_key", 0L);
        }
        // A stored time of 0, which is the default when no sync time was saved, shows no
        // last-backup line. So does any adapter type other than these two, which also leaves the
        // label text unchanged.
        if (0 != time) {
            activity.showLastBackup(time);
        }
    }
}
