/*
 * Listener that receives a single yes-or-no opt-in outcome.
 */
package com.minonia.android.trash.callbacks

interface OptInCallback {
    fun onOptInResult(isOptedIn: Boolean)
}
