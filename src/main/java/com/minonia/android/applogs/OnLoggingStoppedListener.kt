package com.minonia.android.applogs

/**
 * Set per session by startSession and dropped by clearSession.
 */
interface OnLoggingStoppedListener {
    /**
     * Called when the logging session ends.
     */
    fun onLoggingStopped()
}
