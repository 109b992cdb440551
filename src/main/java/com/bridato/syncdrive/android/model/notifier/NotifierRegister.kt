package com.bridato.syncdrive.android.model.notifier

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.network.model.notifier.NotifierRegisterData
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.firebase.FirebaseMessagingCallback
import com.minonia.android.firebase.FirebaseMessagingUtils
import com.minonia.android.logging.Logger
import com.minonia.android.notifications.NotificationController
import com.minonia.android.notification.familyshare.NotificationActionListener
import telephony.subscription.AndroidSystemInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * boolean value that indicates if the push notifications are registered or not
 */
private const val FAMILY_SHARE_NOTIFICATIONS_REGISTERED = "FAMILY_SHARE_NOTIFICATIONS_REGISTERED"

/**
 * Notifier register class that takes care of registering the firebase device token on the notifier service
 * for family share notifications.
 */
class NotifierRegister(
    private val androidSystemInfo: AndroidSystemInfo,
    private val apiConfigManager: ApiConfigManager,
    private val authenticationStorage: AuthTokenStorage,
    private val userAgentProvider: UserAgentProvider,
    internal val log: Logger,
    internal val notifierNetwork: NotifierNetwork,
    internal val familyShareNotifierListener: NotificationActionListener,
    private val notificationManager: NotificationController,
    internal val preferencesEndPoint: PreferencesStore,
    internal val firebaseMessagingUtils: FirebaseMessagingUtils,
    contextPool: DispatcherProvider,
) : CoroutineScope {

    /**
     * Launches in this scope run on the IO context, so the network call in registerUserWithToken
     * runs off the caller's thread.
     */
    override val coroutineContext: CoroutineContext = contextPool.ioContext
    /**
     * Set only inside the coroutine after a successful response, so it is written from the IO
     * context.
     */
    private var registered: Boolean = false
    internal fun isRegistered() = registered
    internal fun setRegistered(value: Boolean) { registered = value }
    internal val tag = NotifierRegister::class.java.simpleName

    /**
     * This method will reset the value of FAMILY_SHARE_NOTIFICATIONS_REGISTERED
     * which indicates if the push messages are registered or not
     *
     */
    fun resetRegistrationFlag() {
        // Until the next successful registration writes true again, isFamilyShareRegistered
        // reports false.
        preferencesEndPoint.putBoolean(FAMILY_SHARE_NOTIFICATIONS_REGISTERED, false)
    }

    /**
     * This method will return the firebase sender id
     *
     * @return senderId
     */
    val senderId: String
        get() {
            // FirebaseApp.getInstance() throws if the default app is not initialized, which is why
            // refreshToken and retrieveAndRegister catch exceptions around this read.
            val firebaseApp = FirebaseApp.getInstance()
            val firebaseOptions = firebaseApp.options
            return firebaseOptions.gcmSenderId
        }

    /**
     * This method is responsible for handling the result of firebase instance Id retrieval and registration on the
     * notifier.
     *
     * @param task         instances id result
     * @param senderId     id of the firebase sender
     * @param callback     return success or error status callback
     */
    fun onInstanceIdComplete(
        task: Task<InstanceIdResult>,
        senderId: String,
        callback: FirebaseMessagingCallback?
    ) {
        var deviceToken: String?
        if (!task.isSuccessful) {
            log.w(tag, "getInstanceId failed", task.getException())
            return
        }
        // A null result or null token also skips registration without notifying anyone.
        deviceToken = task.result?.token
        if (deviceToken != null) {
            registerUserWithToken(senderId, deviceToken, callback)
        }
    }

    /**
     * This method will return whether the push notification registration happen or not
     *
     * @return registration status
     */
    fun isFamilyShareRegistered(): Boolean {
        return preferencesEndPoint.getBoolean(FAMILY_SHARE_NOTIFICATIONS_REGISTERED)
    }

    /**
     * This method will register the refreshed device token to notifier service for firebase push notification
     *
     * @param deviceToken
     */
    fun refreshToken(deviceToken: String) {
        log.d(tag, "refreshToken")
        try {
            // If the sender id cannot be read, the refreshed token is dropped; there is no retry
            // here.
            val senderId = senderId
            // With a null callback the success and failure notifications below are skipped, but a
            // successful response still stores the registered flag.
            registerUserWithToken(senderId, deviceToken, null)
        } catch (e: Exception) {
            log.e(tag, "refreshToken got exception when getting sender id giving up", e)
        }
    }

    fun cancelNotification() {
        notificationManager.unregisterNotification(105)
    }

    /**
     * This method will retrieve the firebase instance id and register the device token once it is available
     *
     * @param callback return status callback
     * @return true if the instance id retrieval was started, false if it failed
     */
    fun retrieveAndRegister(callback: FirebaseMessagingCallback?): Boolean {
        // True only means the completion listener was attached; the registration outcome arrives
        // later through onInstanceIdComplete.
        try {
            val senderId = senderId
            log.d(tag, "retrieveNeededDataAndRegister senderId: $senderId")
            val instanceId = FirebaseInstanceId.getInstance()
            instanceId.instanceId.addOnCompleteListener(
                    NotifierRegisterListener(this,senderId,callback)
            )
            return true
        } catch (e: Exception) {
            log.e(tag, "retrieveNeededDataAndRegister got exception when getting Firebase info, giving up", e)
        }
        return false
    }

    /**
     * This method is responsible for registering the firebase token to the notifier
     *
     * @param senderId     id of the firebase sender
     * @param deviceToken  firebase token
     * @param callback     return success or error status callback
     */
    private fun registerUserWithToken(
        senderId: String,
        deviceToken: String,
        callback: FirebaseMessagingCallback?
    ) {
        // These values are read on the calling thread before launch, so the coroutine sends this
        // snapshot even if they change meanwhile.
        val ccNotifierServiceEndPoint = apiConfigManager.notifierServiceEndPoint
        val userId = authenticationStorage.dvUserUid
        val deviceId = androidSystemInfo.getProperty("device_id")
        val userAgent = userAgentProvider.userAgent
        val lastState = "0"
        val notifierRegisterData =
                NotifierRegisterData(senderId, deviceToken, deviceId, userAgent, lastState)
        // Returns at once; this method does not wait for the network response.
        launch (coroutineContext) {
            RegisterUserWithTokenTask(this@NotifierRegister, ccNotifierServiceEndPoint, userId, notifierRegisterData, callback).run()
        }
    }
}
