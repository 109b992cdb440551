/*
 * Keeps a shared list of messaging callbacks and hands push messages and new tokens to them, with
 * every read and write locked on that list.
 */
package com.minonia.android.firebase

import com.google.firebase.messaging.RemoteMessage
import com.minonia.android.logging.Logger

open class FirebaseMessagingUtils(private val log: Logger) {

    private val callbacks: ArrayList<FirebaseMessagingCallback> = ArrayList()

    /**
     * Callbacks are tried in registration order, and the first one returning true consumes the
     * message; one that throws is logged and the next is tried.
     */
    fun dispatchMessage(remoteMessage: RemoteMessage) {
        synchronized(callbacks) {
            for (cb in callbacks) {
                try {
                    if (cb.handleMessage(remoteMessage)) {
                        break
                    }
                } catch (ex: Exception) {
                    log.e(TAG, "Exception at: %s", ex, cb.javaClass.name)
                }
            }
        }
    }

    fun dispatchNewToken(newToken: String) {
        synchronized(callbacks) {
            for (cb in callbacks) {
                try {
                    cb.onNewToken(newToken)
                } catch (ex: Exception) {
                    log.e(TAG, "Exception at: %s", ex, cb.javaClass.name)
                }
            }
        }
    }

    open fun addCallback(firebaseMessagingCallback: FirebaseMessagingCallback) {
        synchronized(callbacks) {
            // Duplicates, judged by equals, are ignored, so a callback added twice still receives
            // each event once.
            if (!callbacks.contains(firebaseMessagingCallback)) {
                callbacks.add(firebaseMessagingCallback)
            }
        }
    }

    open fun removeCallback(firebaseMessagingCallback: FirebaseMessagingCallback) {
        synchronized(callbacks) {
            if (callbacks.contains(firebaseMessagingCallback)) {
                callbacks.remove(firebaseMessagingCallback)
            }
        }
    }

    companion object {
        private const val TAG = "FirebaseMessagingUtils"
    }
}
