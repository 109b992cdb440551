package com.minonia.android.share.view

/**
 * Adds share-completion and per-item progress callbacks to ProgressView.
 */
interface ShareView : ProgressView {

    /**
     * Callback that is invoked or share process completion.
     */
    fun onShareFinished()

    /**
     * Method to update Progress in UI view
     */
    fun updateProgress(id: Int, total: Int)

    /**
     * Method to update Progress in UI view
     */
    fun showProgress(total: Int)

}
