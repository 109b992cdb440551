package com.minonia.android.search.ui.listener

/**
 * Outcome callback: failures carry the exception, completion carries no data.
 */
interface ErrorCallback {
    /** Called if any errors occurred */
    fun onFailure(exception: Exception)

    /** Called when it's complete */
    fun onComplete()
}
