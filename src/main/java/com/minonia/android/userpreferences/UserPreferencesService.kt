/*
 * Keeps local on/off sync settings for the data types and Wi-Fi in step with a remote
 * user-preferences endpoint over Retrofit. syncUserPreferences either sends the local snapshot
 * directly or first fetches the remote copy, and FetchDelegatingCallback sends only when the two
 * differ. Requests are chosen by index: the configured start index is used to fetch, plus one to
 * create, and plus two to update. Three account-level flags (attempted, available, pending) carry
 * progress between calls and decide which request runs.
 */
package com.minonia.android.userpreferences

import android.content.ContentValues
import android.content.Context
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.logging.Logger
import com.minonia.android.network.NetworkManager
import com.minonia.android.settings.provider.settings.SettingsContract
import com.minonia.android.userpreferences.model.UserPreferences
import com.minonia.android.userpreferences.model.UserPreferencesApi
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class UserPreferencesService(
    private val log: Logger,
    private val context: Context,
    private val gson: Gson,
    private val userPreferencesConfigurable: UserPreferencesHelper,
    private val preferenceManager: PreferenceManager,
    private val networkManager: NetworkManager
) {
    /**
     * Resolved on every access. An index of zero or below yields null, and then every network
     * method does nothing and never calls its callback.
     */
    private val userPreferencesApi: UserPreferencesApi?
        get() {
            return if (userPreferencesConfigurable.getStartIndex() > 0) {
                networkManager.getOrCreateRetrofitApi(
                    userPreferencesConfigurable.getStartIndex()) as UserPreferencesApi
            } else {
                null
            }
        }

    /**
     * A setting counts as on only when its stored integer is exactly 1.
     */
    private fun readSettingFlag(name: String): Boolean =
        SettingsContract.getIntValue(name, context) == 1

    private fun saveSettingFlag(key: String, value: Boolean) {
        val contentValues = ContentValues().apply {
            put("name", key)
            put("value", if (value) 1 else 0)
        }
        SettingsContract.updateByName(key, contentValues, context)
    }

    /**
     * Builds the local snapshot from the stored flags. The network type is the default exactly
     * when is.wifi.on is off.
     */
    private fun buildDefaultUserPreferences(): UserPreferences =
        UserPreferences().apply {
            arrayOf("contacts.sync", "photos.sync", "videos.sync", "music.sync",
                "document.sync", "messages.sync", "calllogs.sync")
                .forEach {
                    dataClasses.getSettingForType(it).selected = readSettingFlag(it)
                }
            settings.setDefaultNetworkType(!readSettingFlag("is.wifi.on"))
        }

    /**
     * The lock covers only request building and enqueueing; the request completes later on its
     * callback.
     */
    @Synchronized
    private fun sendUserPreferences(userPreferences: UserPreferences, callback: UserPreferencesUpdateCallback?) {
        userPreferencesApi?.let { api ->
            log.d(TAG, "Update UserPreferences: %s", userPreferences.toString())

            // If the remote record is known to exist, it is updated at start index + 2; otherwise
            // it is created at + 1. For example, with start index 5, an update uses 7 and a create
            // uses 6.
            val isGetAvailable = preferenceManager.getAccountLevelPreferences()
                .getBoolean("get_user_preferences_available_key", false)
            try {
                networkManager.buildNetworkRequest(
                    userPreferencesConfigurable.getStartIndex() + (if (isGetAvailable) 2 else 1),
                    null, gson.toJson(userPreferences)
                ).let {
                    val call = if (isGetAvailable) {
                        api.updateUserPreferences(it.url, it.body!!, it.headers)
                    } else {
                        api.createUserPreferences(it.url, it.body!!, it.headers)
                    }
                    call.enqueue(UpdateUserPreferencesOkHttpCallback(log, this, callback))
                }
            } catch (exception: IllegalStateException) {
                // A request-building failure goes to the callback instead of being thrown.
                callback?.onFailure(exception)
            }
        }
    }

    /**
     * Once this is true, syncUserPreferences skips fetching.
     */
    fun setGetAttempted(isAttempted: Boolean) {
        preferenceManager.saveBooleanPreference("get_user_preferences_attempted_key", isAttempted)
    }

    fun setUpdatePending(isPending: Boolean) {
        preferenceManager.saveBooleanPreference("update_user_preferences_pending_key", isPending)
    }

    open fun isGetAvailable(): Boolean =
        preferenceManager.getAccountLevelPreferences().getBoolean("get_user_preferences_available_key", false)

    open fun isUpdatePending(): Boolean =
        preferenceManager.getAccountLevelPreferences().getBoolean("update_user_preferences_pending_key", false)

    /**
     * Mirrors buildDefaultUserPreferences by storing is.wifi.on as the negation of
     * isDefaultNetworkType.
     */
    open fun saveUserPreferencesToSettings(userPreferences: UserPreferences) {
        userPreferences.dataClasses.let {
            saveSettingFlag("contacts.sync", it.contacts.selected)
            saveSettingFlag("photos.sync", it.photos.selected)
            saveSettingFlag("videos.sync", it.videos.selected)
            saveSettingFlag("music.sync", it.music.selected)
            saveSettingFlag("document.sync", it.documents.selected)
            saveSettingFlag("calllogs.sync", it.calls.selected)
            saveSettingFlag("messages.sync", it.messages.selected)
        }
        saveSettingFlag("is.wifi.on", !userPreferences.settings.isDefaultNetworkType())
    }

    /**
     * Before any fetch has completed, the remote copy is fetched and compared first; afterwards
     * the local snapshot is sent straight away.
     */
    fun syncUserPreferences(callback: UserPreferencesUpdateCallback?) {
        preferenceManager.getAccountLevelPreferences()
            .getBoolean("get_user_preferences_attempted_key", false).let {
            if (it) {
                sendUserPreferences(buildDefaultUserPreferences(), callback)
            } else {
                fetchRemoteUserPreferences(FetchDelegatingCallback(this, callback))
            }
        }
    }

    open fun fetchRemoteUserPreferences(callback: UserPreferencesCallback?) {
        userPreferencesApi?.let { api ->
            log.d(TAG, "Get RemoteUserPreferences")
            try {
                networkManager.buildNetworkRequest(userPreferencesConfigurable.getStartIndex(), null).let {
                    api.fetchUserPreferences(it.url, it.headers)
                        .enqueue(GetUserPreferencesOkHttpCallback(log, this, callback))
                }
            } catch (exception: IllegalStateException) {
                callback?.onFailure(exception)
            }
        }
    }

    class GetUserPreferencesOkHttpCallback(
        private val log: Logger,
        private val service: UserPreferencesService,
        private val callback: UserPreferencesCallback?
    ) : Callback<UserPreferences> {

        /**
         * Shared by the Retrofit callbacks and the timeout coroutine. claimResponse lets only the
         * first arrival deliver.
         */
        private var responded = false

        private fun claimResponse(): Boolean = synchronized(this) {
            if (responded) false else { responded = true; true }
        }

        /**
         * This coroutine always fires after 10000 ms. If a response has already claimed delivery,
         * its onFailure does nothing.
         */
        init {
            // Fails the request if no response arrives within the timeout
            GlobalScope.launch(Dispatchers.IO) {
                delay(10000L)
                String.format("GetUserPreferences Server request failed timeout (%d)",
                    10000L).also { message ->
                    onFailure(null, IOException(message))
                }
            }
        }
        override fun onResponse(call: Call<UserPreferences>, response: Response<UserPreferences>?) {
            // A null response claims nothing, so the timeout can still report failure.
            response?.let {
                if (claimResponse()) {
                    // A 404 counts as a finished fetch: available is stored as false, so later
                    // sends create rather than update, and the callback gets a possibly null body.
                    if (response.isSuccessful || response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        log.d(TAG, "Get UserPreferences response:%s", it.body())
                        service.setGetAttempted(true)
                        // The flags are saved before the callback runs, because
                        // FetchDelegatingCallback's send reads the available flag.
                        service.preferenceManager.saveBooleanPreference("get_user_preferences_available_key",
                            response.isSuccessful)
                        callback?.onSuccess(it.body())
                    } else {
                        callback?.onFailure(IOException("Get UserPreferences request failed with ResponseCode(${response.code()})"))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserPreferences>?, t: Throwable) {
            if (claimResponse()) {
                log.e(TAG, "Get UserPreferences is failed Exception", t)
                callback?.onFailure(t)
            }
        }
    }

    class UpdateUserPreferencesOkHttpCallback(
        private val log: Logger,
        private val service: UserPreferencesService,
        private val callback: UserPreferencesUpdateCallback?
    ) : Callback<ResponseBody> {

        /**
         * The pending flag is raised on construction and cleared only by a successful response, so
         * failed updates leave it set.
         */
        init {
            service.setUpdatePending(true) // Update pending
        }
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            log.d(TAG,"Update UserPreferences Response received (%d)", response.code())
            if(response.isSuccessful) {
                // After a successful create, the record exists, so later sends update it.
                service.preferenceManager.saveBooleanPreference("get_user_preferences_available_key", true)
                service.setUpdatePending(false)
                callback?.onSuccess()
            } else {
                callback?.onFailure(IOException("Update UserPreferences Failed with response code:" +
                        "${response.code()}"))
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            log.e(TAG,"Update UserPreferences is failed with Exception:", t)
            callback?.onFailure(t)
        }
    }

    /*
     *  Compares the fetched UserPreferences with the local settings and runs
     *  the Update UserPreferences flow when they differ
     */
    class FetchDelegatingCallback(
        private val service: UserPreferencesService,
        private val callback: UserPreferencesUpdateCallback?
    ) : UserPreferencesCallback {

        /**
         * The comparison uses UserPreferences equality. A null or differing remote copy triggers a
         * send of the local snapshot.
         */
        override fun onSuccess(userPreferences: UserPreferences?) {
            val defaultUserPreferences = service.buildDefaultUserPreferences()
            if(userPreferences == defaultUserPreferences) {
                service.setUpdatePending(false)  // No change detected, data in-sync
                callback?.onSuccess()
            } else {
                service.sendUserPreferences(defaultUserPreferences, callback)
            }
        }
        override fun onFailure(throwable: Throwable) {
            callback?.onFailure(throwable)
        }
    }

    companion object {

        const val TAG = "UserPreferencesService"
    }
}
