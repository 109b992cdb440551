/*
 * Keeps the auto-trash opt-in flag and date in shared preferences and syncs them with the server's
 * user profile. requestOptIn answers from a stored true. Otherwise it fetches the profile, stores
 * the reply and passes the server flag to handleOptInResponse. That method may report true early
 * and post an opt-in request whose reply is stored again.
 */
package com.minonia.android.trash.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.logging.Logger
import com.minonia.android.trash.callbacks.AutoTrashApi
import com.minonia.android.trash.callbacks.OptInCallback
import com.minonia.android.trash.callbacks.UserProfileCallback
import com.minonia.mobilecomponents.android.dvapi.model.dv.user.User
import java.util.Date

class AutoTrashCleaningModelImpl (
    private val autoTrashCleaningApi: AutoTrashApi,
    private val authenticationManager: AtpAuthService,
    private val apiConfigManager: ApiConfigManager,
    private val requestHeaderBuilder: RequestHeaders,
    private val context: Context,
    private val log: Logger,
    private val converter: ConverterUtil
) : AutoTrashCleaningModel {

    companion object {
        val TAG: String = AutoTrashCleaningModelImpl::class.java.simpleName
    }

    /**
     * Lazy, so the preferences file is opened on first use rather than at construction.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("GeneralPref",
                Context.MODE_PRIVATE)
    }

    override fun requestOptIn(callback: OptInCallback?) {
        // A stored true answers at once with no network call; a stored false or a missing key
        // always asks the server.
        if (isOptedIn()) {
            callback?.onOptInResult(true)
        } else {
            autoTrashCleaningApi.checkOptInStatus(
                    url = with(authenticationManager) {
                        // Example: base "X", profile path "/profile/" and uid "7" give
                        // "X/profile/7". Inside with, userUid is read from authenticationManager.
                        isAuthenticated()
                        "${apiConfigManager.getBaseUrl()}${apiConfigManager.getUserProfilePath()}${userUid}"
                    }.also { log.debug(TAG, "autoTrashEmpty OptInStatusUrl : $it") },
                    userUid = authenticationManager.userUid,
                    requestHeaderBuilder.createAutoTrashEmptyOptInRequestHeaders().apply {
                        // apply mutates the map the builder returned, adding or replacing Accept
                        // before the map is sent.
                        put("Accept", "application/vnd.bridato.dv-1.24+xml")
                    },
                    UserProfileRefreshCallback(this, object : OptInCallback {
                        override fun onOptInResult(isOptedIn: Boolean) {
                            handleOptInResponse(isOptedIn, callback)
                        }
                    }))
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun getOptedInDate() : Date? {
        // Null when no date was saved, since putString with null removes the key.
        return prefs.getString("AutoTrashEmpty_Opted_In_DateTime", null)?.let {
            converter.stringToDate(it).also {
                log.debug(TAG, "OptedIn Date : $it")
            }
        }
    }

    override fun isOptedIn() : Boolean {
        return prefs.getBoolean("AutoTrashEmpty_Is_Opted_In", false).also {
            log.debug(TAG, "Is AutoTrash Empty opted In : $it ")
        }
    }

    fun handleOptInResponse(isOptedIn: Boolean, callback: OptInCallback?) {
        when {
            // Not opted in on the server. With auto-trash empty disabled in config, the caller
            // gets false. With it enabled, the caller gets true at once, before any opt-in request
            // is sent.
            !isOptedIn -> {
                if (apiConfigManager.isAutoTrashEmptyEnabled()) {
                    callback?.onOptInResult(true)
                    // The settings URL is called only when server opt-in is also enabled, and
                    // ResponseCallback may then report true a second time.
                    if (apiConfigManager.isAutoTrashEmptyServerOptInEnabled()) {
                        autoTrashCleaningApi.enableAutoTrash(
                                url = with(authenticationManager) {
                                    // Status URL plus "/settings", e.g. "X/profile/7/settings".
                                    isAuthenticated()
                                    "${apiConfigManager.getBaseUrl()}${apiConfigManager.getUserProfilePath()}${userUid}/settings"
                                }.also { log.debug(TAG, "autoTrashEmpty OptInUrl : $it") },
                                userUid = authenticationManager.userUid, requestHeaderBuilder.createAutoTrashEmptyOptInRequestHeaders().apply {
                            put("Accept", "application/vnd.bridato.dv-1.24+xml")
                        }, ResponseCallback(this@AutoTrashCleaningModelImpl, callback))
                    }
                } else callback?.onOptInResult(false)
            }
            else -> callback?.onOptInResult(true)
        }
    }

    private fun saveOptInState(isOptdIn: Boolean, optedInDate: String?) {
        prefs.edit().apply {
            putString("AutoTrashEmpty_Opted_In_DateTime", optedInDate)
            putBoolean("AutoTrashEmpty_Is_Opted_In", isOptdIn)
            // Editor.apply commits in memory at once and writes to disk asynchronously, so a
            // following isOptedIn already sees the new flag.
            apply()
        }
    }

    /**
     * Nested, not inner, so the model is passed in; it may still call the private saveOptInState.
     */
    class ResponseCallback(private val model: AutoTrashCleaningModelImpl,
                           private val callback: OptInCallback?) : UserProfileCallback {

        override fun onUserProfile(user: User?, e: Exception?) {
            // e is ignored: a null user counts as not opted in, which stores false and clears the
            // date.
            val isOptdIn: Boolean = user?.autoTrashCleaningEnabled ?: false
            val optedInDate: String? = user?.autoTrashCleaningDate
            model.log.debug(TAG, "enableAutoTrash isOptedIn : $isOptdIn optedInDate:" +
                    " $optedInDate")
            model.saveOptInState(isOptdIn, optedInDate)
            // Only success is reported; a false reply just updates preferences, since the caller
            // was already told true.
            if (isOptdIn) callback?.onOptInResult(true)
        }
    }

    class UserProfileRefreshCallback(private val model: AutoTrashCleaningModelImpl,
                                     private val callback: OptInCallback?) : UserProfileCallback {

        override fun onUserProfile(user: User?, e: Exception?) {
            val isOptedIn: Boolean = user?.autoTrashCleaningEnabled ?: false
            val optedInDate: String? = user?.autoTrashCleaningDate
            model.log.debug(TAG, "getUserProfile isOptedIn : $isOptedIn optedInDate:" +
                    " $optedInDate")
            model.saveOptInState(isOptedIn, optedInDate)
            callback?.onOptInResult(isOptedIn)
        }
    }
}
