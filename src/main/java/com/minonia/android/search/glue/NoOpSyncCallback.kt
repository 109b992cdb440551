/*
 * A SyncCallback that ignores failed, stopped and completed events alike.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.util.sync.SyncCallback

class NoOpSyncCallback internal constructor() : SyncCallback {
    override fun onFailed() { }

    override fun onStopped() { }

    override fun onCompleted() { }
}
