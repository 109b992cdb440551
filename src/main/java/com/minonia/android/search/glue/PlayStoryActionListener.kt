/*
 * Listens to a play-story request for SearchItemActionProviderImpl. A start clears the download
 * helper's current request and is allowed, and progress and count updates are ignored.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest

class PlayStoryActionListener internal constructor(
    private val actionProvider: SearchItemActionProviderImpl
) : ActionListener {

    override fun canStartRequest(actionRequest: ActionRequest): Boolean {
        actionProvider.downloadHelper.currentRequest = null
        return true
    }

    override fun onRequestProgress(actionRequest: ActionRequest, i: Int) { }

    /**
     * Logs the request, then always answers false to the cancel query.
     */
    override fun canCancelRequest(actionRequest: ActionRequest): Boolean {
        actionProvider.logger.debug("SearchItemActionProviderImpl", "playStory, saveStoryAsAlbum, actionError: $actionRequest")
        return false
    }

    override fun onCountChanged(i: Int) { }
}
