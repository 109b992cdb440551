/*
 * Receives dispatched push messages and tokens; returning true from handleMessage stops further
 * dispatch.
 */
package com.minonia.android.firebase

import com.google.firebase.messaging.RemoteMessage

interface FirebaseMessagingCallback {
    fun handleMessage(remoteMessage: RemoteMessage): Boolean
    fun onNewToken(refreshedToken: String)
}
