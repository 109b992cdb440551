/*
 * Completion callback for create and update calls, whose failure carries an error code that may be
 * null.
 */
package com.minonia.android.userprofilesdk.service

interface UserProfileCallback {
    fun onSuccess()
    fun onFailure(errorCode: Long?)
}
