/*
 * Calls SyncAdapterHelper.startSync from doInBackground with the stored bundle and a new, empty
 * SyncResult. That result is discarded, and Unit is returned.
 */
package com.bridato.syncdrive.android.model.util.sync.vault

import android.content.SyncResult
import android.os.Bundle
import com.bridato.syncdrive.android.model.tasks.BackgroundTask
import com.minonia.android.dispatchers.DispatcherProvider

class VaultSyncTask(
    contextPool: DispatcherProvider,
    private val syncAdapterHelper: SyncAdapterHelper,
    private val syncDataBundle: Bundle
) : BackgroundTask<Any>(contextPool) {

    override fun doInBackground(): Any {
        syncAdapterHelper.startSync(syncDataBundle, SyncResult())
        return Unit
    }
}
