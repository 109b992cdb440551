/*
 * Keeps the user's service level in memory and in preferences, and refreshes it from the remote
 * user profile when the API configuration changes. The constructor loads the stored level and
 * registers for config changes. onConfigChanged throttles refreshes by a stored timestamp, then
 * fetches the profile on the IO dispatcher. A successful fetch updates the field, the stored
 * preference and an analytics user property. A failed one resets the timestamp so the next config
 * change retries.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl

import android.text.TextUtils

import app.text.TextComparer

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.user.User

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call

class WlUserAccount(
        private val log: Logger,
        private val textUtils: TextComparer,
        private val preferencesEndPoint: PreferencesStore,
        private val authManProvider: javax.inject.Provider<AtpAuthService>,
        private val dvApiProvider: javax.inject.Provider<DvApi>,
        private val remoteFileRequestBuilderProvider: javax.inject.Provider<DvUrlBuilder>,
        private val apiConfigManager: ApiConfigManager,
        private val analyticsService: AnalyticsService,
        private val contextPool: DispatcherProvider
): ServiceLevelSource, ApiConfigManager.ApiConfigChangeListener {

    /**
     * Volatile because the background refresh writes it while getServiceLevel may read it on other
     * threads.
     */
    @Volatile
    private var mServiceLevel: String

    init {
        log.debug(TAG, "init")
        // Falls back to an empty level when none has been stored yet.
        mServiceLevel = preferencesEndPoint.getStringWithDefault(PREFERENCE_USER_SERVICE_LEVEL, "")
        // Registers this instance so every config change can trigger a refresh.
        apiConfigManager.addConfigChangeListener(this)
    }

    override fun getServiceLevel(): String {
        return mServiceLevel
    }

    override fun isServiceLevelEmpty(): Boolean {
        return TextUtils.equals("", mServiceLevel)
    }

    override fun onConfigChanged() {
        // Nothing happens when the config disables service-level updates.
        if (apiConfigManager.isUserServiceLevelUpdateEnabled()) {
            log.debug(TAG, "updateUserIfNeeded()")
            val currentTime = System.currentTimeMillis()
            val lastTimeStamp = preferencesEndPoint.getLong(PREFERENCE_USER_SERVICE_LEVEL_TIME_STAMP, 0)
            log.debug(TAG, "updateUserIfNeeded(), lastTimeStamp: $lastTimeStamp and currentTime: $currentTime")
            // Skips the refresh until the configured hours have passed; with 24 hours the window
            // is 24 * 3600000 = 86400000 ms after the last request, while a stored 0 makes the
            // difference the current time, so the check passes.
            if (currentTime - lastTimeStamp < apiConfigManager.getServiceLevelUpdateIntervalHours() * MILLISEC_IN_HOUR) {
                log.debug(TAG, "updateUserIfNeeded(), ignored time is not crossed")
                return
            }
            log.debug(TAG, "updateUserIfNeeded(), updating...")
            // Saving the timestamp before launching throttles config changes that arrive during
            // the fetch, so they do not start a second request.
            saveRequestTimeStamp(currentTime)
            // The fetch is a blocking Retrofit call, hence the IO dispatcher; GlobalScope binds
            // the work to no lifecycle.
            GlobalScope.launch(contextPool.ioContext) {
                val user = fetchUserProfile()
                log.debug(TAG, "updateUserIfNeeded(), user: %s", user)
                if (null != user) {
                    val serviceLevel: String = user.serviceLevel
                    // The field is written first, then persisted, and analytics is tagged with the
                    // new value.
                    mServiceLevel = serviceLevel
                    saveServiceLevelPreference(mServiceLevel)
                    tagAnalyticsProfileAttribute()
                } else {
                    log.debug(TAG, "updateUserIfNeeded(), user value is null, reset timestamp")
                    // Resetting to 0 lets the next config change pass the interval check and retry
                    // at once.
                    saveRequestTimeStamp(0)
                }
            }
        }
    }

    private fun saveServiceLevelPreference(serviceLevel: String) {
        preferencesEndPoint.setString(PREFERENCE_USER_SERVICE_LEVEL, serviceLevel)
    }

    private fun saveRequestTimeStamp(requestTime: Long) {
        log.debug(TAG, "saveRequestTimeStampPreference(), requestTime: $requestTime")
        preferencesEndPoint.putLong(PREFERENCE_USER_SERVICE_LEVEL_TIME_STAMP, requestTime)
    }

    private fun fetchUserProfile(): User? {
        var result: User? = null
        val userId = authManProvider.get().userUid
        // Without a user id no request is made and null is returned, which onConfigChanged treats
        // as a failure.
        if (TextUtils.isEmpty(userId)) {
            log.error(TAG, "ERROR in getUserProfileCall(), userId is empty")
            return result
        }
        authManProvider.get().accessToken
        try {
            // The URL is the base URL, then the user profile path, then the user id appended
            // directly; headers come from the URL builder.
            val call: Call<User> = dvApiProvider.get().getUserProfile(apiConfigManager.getBaseUrl() +
                    apiConfigManager.getUserProfilePath() + userId, remoteFileRequestBuilderProvider.get().getHeaders())
            val response = call.execute()
            log.debug(TAG, "getUserProfileCall(), responseData: %s", response.body())
            // A non-successful response leaves result null; only IOException is caught, so other
            // exceptions escape into the coroutine.
            if (!response.isSuccessful(
                            )) {
                log.error(TAG, "ERROR in getUserProfileCall(), response code: %d", response.code())
            } else {
                result = response.body()
            }
        } catch (e: IOException) {
            log.error(TAG, "ERROR in getUserProfileCall()", e)
        }
        return result
    }

    private fun tagAnalyticsProfileAttribute() {
        log.debug(TAG, "tagAnalyticsProfileAttribute()")
        // Sends the current level as the Feature-Code user property.
        analyticsService.setUserProperty("Feature-Code", mServiceLevel)
    }

    companion object {
        private val TAG = WlUserAccount::class.java.simpleName
        private const val PREFERENCE_USER_SERVICE_LEVEL = "dv_user_service_level"
        private const val PREFERENCE_USER_SERVICE_LEVEL_TIME_STAMP = "dv_user_service_level_time_stamp"
        /**
         * Milliseconds per hour, used to convert the configured interval hours.
         */
        private const val MILLISEC_IN_HOUR = 3600000L
    }
}
