/*
 * Reacts to Firebase token refreshes and data messages for the family-share feature, and decides
 * when to register with the notifier back-end. checkIfActionNeeded drives a persisted state in
 * "checked_family_share_profile": 0 means unchecked, 1 means a profile was found, and -1 means
 * rejected. At state 0 it fetches the user profile on the IO context, and the result callbacks
 * store the outcome and call register(), which launches notifierRegister.retrieveAndRegister. Data
 * messages carrying code 7 show a notification. That notification is throttled by a stored
 * last-shown time and by an in-memory notificationShowing flag, which only cancelNotification or
 * resetNotificationShowing clear.
 */
package com.bridato.syncdrive.android.model.notifier

import com.google.firebase.messaging.RemoteMessage
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.nab.model.SignUpObject
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.firebase.FirebaseMessagingCallback
import com.minonia.android.firebase.FirebaseMessagingUtils
import com.minonia.android.logging.Logger
import com.minonia.android.notifications.NotificationController
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.service.UserProfileRemoteReader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotifierHandler(private val log: Logger,
                      private val notifierRegister: NotifierRegister,
                      private val notificationManager: NotificationController,
                      private val userProfileServiceProvider: UserProfileRemoteReader,
                      private val apiConfigManager: ApiConfigManager,
                      private val sellaLio: SellaLio,
                      private val authenticationStorage: AuthTokenStorage,
                      private val preferencesEndPoint: PreferencesStore,
                      private val firebaseMessagingUtils: FirebaseMessagingUtils,
                      contextPool: DispatcherProvider) : CoroutineScope,
        FirebaseMessagingCallback {
    /**
     * The IO dispatcher context, so every launch below runs the profile lookup and registration
     * off the caller's thread.
     */
    override val coroutineContext: CoroutineContext = contextPool.ioContext
    /**
     * Kept only in memory, so each new instance starts able to show again. While it is true,
     * code-7 messages show nothing, whatever the delay timer says.
     */
    private var notificationShowing : Boolean
    companion object {
        private val TAG = NotifierHandler::class.java.simpleName
    }

    init {
        notificationShowing = false
        log.d(TAG, "init ${notifierRegister.isFamilyShareRegistered()}")
        // The handler subscribes to messages here only if registration already happened.
        if (isRegistered) {
            firebaseMessagingUtils.addCallback(this)
        }
    }
    override fun onNewToken(newToken: String) {
        log.d(TAG, "refreshToken $notifierRegister.isRegistered() ${apiConfigManager.isFamilyShareEligible(sellaLio.signUpObject)}")
        // A refreshed token reaches the back-end only while the user is both registered and still
        // eligible; otherwise it is dropped.
        if (notifierRegister.isFamilyShareRegistered() ?: false && apiConfigManager.isFamilyShareEligible(sellaLio.signUpObject)) {
            notifierRegister.refreshToken(newToken)
        }
    }

    /**
     * Returns true whenever the user is eligible and the data has a "notification" key, even when
     * that payload is not code 7. It returns false in every other case.
     */
    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        val shouldHandle = apiConfigManager.isFamilyShareEligible(sellaLio.signUpObject)
        if (shouldHandle) {
            if (remoteMessage.data.isNotEmpty()) {
                remoteMessage.data["notification"]?.let {
                    log.d(TAG, "Message data payload notification: $it")
                    // Matches "code":7 only when no digit follows, so "code":7, and "code":7}
                    // match but "code":70 does not. Any whitespace after the colon also prevents a
                    // match.
                    if (Regex("\"code\":7(?!\\d)").containsMatchIn(it)) {
                        showNotificationIfNeeded()
                    }
                    // This return leaves handleMessage itself, because let is inline.
                    return true
                }
            }
        }
        return false
    }

    private fun showNotificationIfNeeded() {
        if (!notificationShowing) {
            val lastTime = preferencesEndPoint.getLong("last_family_share_notification_time", 0)
            val currentTime = System.currentTimeMillis()
            // Converts minutes to milliseconds in Long arithmetic. For example, 30 minutes gives
            // 30 * 60 * 1000 = 1,800,000 ms.
            val requiredDelay = apiConfigManager.getNotificationDelayMinutes() * 60L * 1000
            log.d(TAG, "showNotificationIfNeeded lastTime: $lastTime currentTime: $currentTime delay: $requiredDelay")
            // lastTime defaults to 0, so the first notification shows as soon as the delay is
            // shorter than the current epoch time. If the last show was at 1,000,000 with a delay
            // of 1,800,000, the next one waits until currentTime is at least 2,800,000.
            if (currentTime >= (lastTime + requiredDelay)) {
                log.d(TAG, "showNotificationIfNeeded showing")
                // The timestamp is saved before showing, so the throttle window starts from this
                // show.
                preferencesEndPoint.putLong("last_family_share_notification_time", currentTime)
                // The same id that cancelNotification uses, so that call removes this
                // notification.
                notificationManager.showNotification(6891008)
                notificationShowing = true
                log.d(TAG, "notificationShowing true")
            }
        } else {
            log.d(TAG, "notification already showing")
        }
    }

    fun checkIfActionNeeded(signUpObject: SignUpObject) {
        log.d(TAG, "checkIfActionNeeded ${notifierRegister.isFamilyShareRegistered()} ${apiConfigManager.isFamilyShareEligible(signUpObject)} ")
        if (apiConfigManager.isFamilyShareEligible(signUpObject) && isRegistered == false) {
            log.d(TAG, "tryToCheckProfileIfNeeded")

            // The branches below read this state: 0 checks the profile, 1 registers, and any other
            // value does nothing.
            val checked = preferencesEndPoint.getInt("checked_family_share_profile", 0)
            // token check needed
            when (checked) {
                0 -> {
                    // profile not checked yet
                    val lcid = signUpObject.lcid
                    if (lcid.isNullOrEmpty()) {
                        log.d(TAG, "checkForProfile lcid empty")
                    } else {
                        // The token is only tested for presence and is not passed to getProfile.
                        val token = authenticationStorage.shortLivedToken
                        if (!token.isNullOrEmpty()) {
                            // The lookup runs on the IO context, and its two callbacks update the
                            // stored state.
                            launch(coroutineContext) {
                                userProfileServiceProvider.getProfile(lcid, {userProfileData -> onUserProfileGetResult(userProfileData)}, {result -> onUserProfileGetResultFailure(result)})
                            }
                        } else {
                            log.d(TAG, "token empty")
                        }
                    }
                }
                1 -> { // profile was already checked and has to be registered OR rejected(-1)
                    // At this point isRegistered is false, so register() does launch a new
                    // registration.
                    register()
                }
                else -> {
                    //-1 nothing to do
                }
            }
        } else if (isRegistered) {
            // Reached for any registered user. Only a disabled existing feature tears the
            // registration down.
            when (signUpObject.existingFeature.isEnabled()) {
                false -> {
                    log.d(TAG, "clearRegistration ${notifierRegister.isFamilyShareRegistered()} ${apiConfigManager.isFamilyShareEligible(sellaLio.signUpObject)}")
                    // Stops message delivery, clears the flag and resets the state to 0, so a
                    // later eligible check looks up the profile again.
                    firebaseMessagingUtils.removeCallback(this)
                    notifierRegister.resetRegistrationFlag()
                    preferencesEndPoint.putInt("checked_family_share_profile", 0)
                    notifierRegister.cancelNotification()
                }
                // An enabled plan keeps its registration.
                true -> {}
            }
        }
    }

    /**
     * Clears the flag as well, so the next code-7 message can show again once the delay allows.
     */
    fun cancelNotification() {
        notificationManager.cancelNotification(6891008)
        notificationShowing = false
        log.d(TAG, "notificationShowing false")
    }

    /**
     * Reads through to notifierRegister on each access with no caching.
     */
    val isRegistered: Boolean
        get() {
            return notifierRegister.isFamilyShareRegistered()
        }

    /**
     * Clears the flag without removing any notification on screen.
     */
    fun resetNotificationShowing() {
        notificationShowing = false
        log.d(TAG, "notificationShowing false")
    }

    fun onUserProfileGetResult(userProfileData: UserProfileData?) {
        log.d(TAG, "onUserProfileGetResult")
        when (userProfileData) {
            null -> {
                // A missing profile marks the state -1, and checkIfActionNeeded then ignores it
                // until something resets the state to 0.
                preferencesEndPoint.putInt("checked_family_share_profile", -1)
            }
            else -> {

                if (!isRegistered) {
                    log.d(TAG, "onUserProfileGetResult userProfileData")
                    register()
                }
                // Written right after register() only launches its coroutine, so state 1 is stored
                // before registration finishes. If registration fails, a later check at state 1
                // calls register() again.
                preferencesEndPoint.putInt("checked_family_share_profile", 1)
            }
        }
    }

    fun onUserProfileGetResultFailure(result: Long?) {
        log.d(TAG, "onUserProfileGetResultFailure")
        // Only code 1100 marks the state as rejected. Other codes or null leave it at 0, so the
        // next checkIfActionNeeded retries the lookup.
        when (result) {
            1100L -> {
                log.d(TAG, "onUserProfileGetResultFailure PROFILE_NOT_FOUND")
                preferencesEndPoint.putInt("checked_family_share_profile", -1)
            }
        }
    }

    fun register() {
        if (!isRegistered) {
            launch(coroutineContext) {
                log.d(TAG, "register I'm working in thread ${Thread.currentThread().name}")
                // Passes this handler as the FirebaseMessagingCallback argument of
                // retrieveAndRegister.
                notifierRegister.retrieveAndRegister(this@NotifierHandler)
                log.d(TAG, "register called")
            }
        }
    }

}
