/*
 * Supplies the user-profile network layer with its service, user id, timeout, enabled flag and
 * request headers. Each property is a getter, so every read goes back to the provider, auth
 * service, config or network status instead of reusing a cached value.
 */
package com.minonia.android.features.userprofile

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.userprofilesdk.network.UserProfileService
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable
import javax.inject.Provider

@SuppressWarnings("Unused")
class UserProfileRequestProvider(private val authenticationManager: AtpAuthService,
                                 private val apiConfigManager: ApiConfigManager,
                                 private val requestHeaderBuilder: RequestHeaders,
                                 private val profileApiProvider: Provider<UserProfileService>,
                                 private val wifiStatusProvider: WifiStatusProvider ) : UserProfileServiceConfigurable {

    override val userProfileService: UserProfileService
        get() = profileApiProvider.get()

    override val userId: String
        get() = authenticationManager.userUid

    override val timeout: Int
        get() = apiConfigManager.userProfileTimeout

    /**
     * Reports enabled only while an active network is connected.
     */
    override val isEnabled: Boolean
        get() = wifiStatusProvider.isActiveNetworkConnected

    /**
     * Builds a new map on each call. getHeaders(null) returns three entries, and a non-null
     * ifMatch adds If-Match as a fourth.
     */
    override fun getHeaders(ifMatch: String?): Map<String, String> {
        val map = HashMap<String, String>()
        map.put("Authorization", requestHeaderBuilder.buildAuthorization())
        map.put("Content-Type", "application/json")
        map.put("Connection", "keep-alive")
        ifMatch?.let { map.put("If-Match", it) }
        return map
    }

}
