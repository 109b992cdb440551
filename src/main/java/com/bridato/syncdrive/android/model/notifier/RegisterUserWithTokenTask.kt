/*
 * Runs one blocking registration call through notifierRegister's network object. It then mirrors
 * the result into the in-memory registered flag and a persisted preference.
 */
package com.bridato.syncdrive.android.model.notifier

import com.bridato.syncdrive.android.network.model.notifier.NotifierRegisterData
import com.minonia.android.firebase.FirebaseMessagingCallback

/**
 * Registers the user with the notifier back-end and stores whether the registration succeeded.
 */
internal class RegisterUserWithTokenTask(
    private val notifierRegister: NotifierRegister,
    private val userUri: String,
    private val userId: String,
    private val bodyRequestData: NotifierRegisterData,
    private val callback: FirebaseMessagingCallback?
) {
    fun run() {
        // Inside apply, log, tag, notifierNetwork and the other members resolve on
        // notifierRegister.
        notifierRegister.apply {
            log.d(tag, "register launch I'm working in thread ${Thread.currentThread().name}")
            // userId fills the gcmToken parameter, so the URL path becomes userUri followed by
            // userId.
            setRegistered(notifierNetwork.register(userUri, userId, bodyRequestData))

            log.d(tag, "register done ${isRegistered()}")
            if (isRegistered()) {
                preferencesEndPoint.putBoolean("FAMILY_SHARE_NOTIFICATIONS_REGISTERED", true)
                // On success the listener is told, and a non-null callback starts receiving
                // messages. On failure only the preference is set to false.
                familyShareNotifierListener.onAction()
                if (callback != null) {
                    firebaseMessagingUtils.addCallback(callback)
                }
            } else {
                preferencesEndPoint.putBoolean("FAMILY_SHARE_NOTIFICATIONS_REGISTERED", false)
            }
        }
    }
}
