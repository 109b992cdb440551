package com.minonia.android.cloudshare.api3

/**
 * Callback invoked when a cloud share operation completes.
 */
interface ShareStateListener {
    /**
     * Called when the share operation has completed
     */
    fun onShareComplete()
}
