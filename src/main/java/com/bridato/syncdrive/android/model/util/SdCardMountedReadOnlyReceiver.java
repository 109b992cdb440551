/*
 * Receiver for media-mounted broadcasts that, after injection, acts only when the intent's
 * read-only extra is true. If publicFilesOnExternalSdCard is false and the handset storage state
 * for a read-write access check is "mounted_ro", it asks storageMonitor to back up public files to
 * external storage. Every other action, a missing or false extra, or any other storage state
 * leaves it doing nothing.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.minonia.android.injection.base.InjectingReceiver;

public class SdCardMountedReadOnlyReceiver extends InjectingReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!tryInject(context)) {
            return;
        }
        String action = intent.getAction();

        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            if (intent.getBooleanExtra("read-only", false)) {
                if (!storageMonitor.publicFilesOnExternalSdCard) {
                    String handsetStorageState = storageConfig.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
                    if ("mounted_ro".equals(handsetStorageState)) {
                        storageMonitor.backupPublicFilesToExternalStorage();
                    }
                }
            }
        }
    }

    DataStorage storageMonitor;

    StorageDirectories storageConfig;

}
