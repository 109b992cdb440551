package com.minonia.android.userpreferences

/**
 * Told how sending the local user preferences to the server ended.
 */
interface UserPreferencesUpdateCallback {
    fun onSuccess()
    fun onFailure(throwable: Throwable)
}
