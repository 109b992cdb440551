/*
 * Handles a save-as-album request for SearchItemActionProviderImpl. A start clears the download
 * helper's current request and is allowed, a cancel is always refused, and progress and count
 * updates are ignored.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest

class SaveAlbumActionListener internal constructor(
    private val actionProvider: SearchItemActionProviderImpl
) : ActionListener {

    override fun canStartRequest(request: ActionRequest): Boolean {
        actionProvider.downloadHelper.currentRequest = null
        return true
    }

    override fun onRequestProgress(request: ActionRequest, progress: Int) {
        // No-op
    }

    override fun canCancelRequest(request: ActionRequest): Boolean {
        return false
    }

    override fun onCountChanged(count: Int) {
        // No-op
    }

}
