/*
 * Callback that receives one ParcelableBackupSession per call.
 */
package com.bridato.syncdrive.android.model.errors;

import com.bridato.syncdrive.android.model.util.sync.ParcelableBackupSession;

public interface SyncItemConsumer {
    void accept(ParcelableBackupSession backup);
}
