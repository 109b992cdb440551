/*
 * Handles the result of a sync permission request. Once the user answers, it turns off the
 * contacts, messages and call-log sync settings for any group not fully granted. It then asks
 * BackupManager to check permissions again and start the backup with the stored session.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionRequest;
import com.bridato.syncdrive.android.model.permission.PermissionRequestCallback;

class SyncPermissionCallback implements PermissionRequestCallback {

    final PermissionRequest permissionRequest;

    final BackupManager syncManager;

    final Context context;

    final ParcelableBackupSession completion;

    SyncPermissionCallback(BackupManager manager, PermissionRequest request, Context context, ParcelableBackupSession completion) {
        syncManager = manager;
        permissionRequest = request;
        this.context = context;
        this.completion = completion;
    }

    @Override
    public void onPermissionResult(int requestId, Object tag) {
        // requestId and tag are ignored and the grant state is read afresh for each group; for
        // example, with contacts and call logs granted but SMS denied, only messages.sync is
        // written as "0". Settings are only switched off here, never back on.
        final boolean contactsPermissionsGranted = syncManager
                .permissionManagerProvider.get().allPermissionsGranted(context, PermissionGroups.ACCOUNTS_CONTACTS_GROUP);
        if (!contactsPermissionsGranted) {
            syncManager.featureFlagsProvider.get().saveSetting("contacts.sync", "0");
        }
        final boolean smsPermissionsGranted = syncManager
                .permissionManagerProvider.get().allPermissionsGranted(context, PermissionGroups.SMS_GROUP);
        if (!smsPermissionsGranted) {
            syncManager.featureFlagsProvider.get().saveSetting("messages.sync", "0");
        }
        final boolean callogPermissionsGranted = syncManager
                .permissionManagerProvider.get().allPermissionsGranted(context, PermissionGroups.CALL_LOG_GROUP);
        if (!callogPermissionsGranted) {
            syncManager.featureFlagsProvider.get().saveSetting("calllogs.sync", "0");
        }
        // Runs whatever the grant results are, so the backup start path works with the settings as
        // just reduced.
        syncManager.checkPermissionAndStartBackup(context, completion);
    }

    @Override
    public PermissionRequest buildRequest(Object tag) {
        // Returns the same request object for every tag.
        return permissionRequest;
    }
}
