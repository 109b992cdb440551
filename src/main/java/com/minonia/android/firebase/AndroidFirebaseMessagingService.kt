/*
 * Receives push messages and token refreshes from Firebase and forwards each to the shared
 * FirebaseMessagingUtils, which hands it to the registered callbacks. Each incoming event first
 * injects dependencies; when that fails, the service stops itself and the event is dropped.
 */
package com.minonia.android.firebase

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.minonia.android.logging.Logger
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class AndroidFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "AppFirebaseMessagingService"
    }

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var firebaseMessagingUtils: FirebaseMessagingUtils

    @SuppressLint("LongLogTag")
    fun injectApplication(): Boolean {
        val app = applicationContext
        if (app is HasAndroidInjector) {
            try {
                AndroidInjection.inject(this)
                return true
            } catch (ex: Exception) {
                Log.e(TAG, "Exception in injectApp")
            }
        }

        stopForeground(true)
        stopSelf()
        return false
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (injectApplication()) {
            log.d(TAG, "onMessageReceived() called")
            firebaseMessagingUtils.dispatchMessage(remoteMessage)
        }
    }

    override fun onNewToken(newToken: String) {
        if (injectApplication()) {
            log.d(TAG, "RefreshedToken: %s", newToken)
            firebaseMessagingUtils.dispatchNewToken(newToken)
        }
    }
}
