/*
 * Extends CloudNetworkSession with three extra dependencies and its own network registration step.
 * The constructor passes most collaborators to the superclass and keeps a SyncSource and two
 * further Gson converter factories for itself. registerCustomRequests puts inherited members and
 * those two factories into one AtpNetworkConfig and registers it on a NetworkManager under two
 * keys. clearBlockedDomains runs the superclass logic first and then calls the sync source.
 */
package com.minonia.android.network.session

import android.content.Context
import app.backup.observer.SyncSource
import app.options.Options
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager
import com.bridato.syncdrive.android.model.appfeedback.InstallationIdProvider
import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfo
import com.bridato.syncdrive.android.model.auth.AuthorizationTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.nab.TokenProviderImpl
import com.bridato.syncdrive.android.model.nab.model.UserInfo
import com.bridato.syncdrive.android.model.util.AppVersionInfo
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.minonia.android.atp.auth.AtpAuthenticationManager
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.api.AtpNetworkConfig
import com.minonia.android.network.api.NetworkRequestHelper
import com.minonia.android.network.common.Logger
import com.minonia.android.snc.SncConfigRequest
import telephony.subscription.AndroidSystemInfo
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Takes 27 collaborators and passes 24 of them positionally to CloudNetworkSession. Their order
 * must match that constructor, and the two forwarded GsonConverterFactory arguments share a type,
 * so swapping them still compiles.
 */
open class NetworkSession2(
    context: Context,
    networkLogger: Logger,
    apiConfigManager: ApiConfigManager,
    sncConfigRequest: SncConfigRequest,
    wifiStatusProvider: WifiStatusProvider,
    offlineModeManager: OfflineModeManager,
    sslAnalytics: SslAnalytics,
    preferenceManager: PreferenceManager,
    intentFactory: Options,
    packageNameHelper: AppVersionInfo,
    dummyTokenProvider: AuthorizationTokenProvider,
    networkRequestHelper: NetworkRequestHelper,
    authenticationStorage: AuthTokenStorage,
    atpAuthenticationManager: AtpAuthenticationManager,
    userInfo: UserInfo,
    remoteFileRequestBuilder: DvUrlBuilder,
    utilities: DeviceInfo,
    client: UserAgentProvider,
    androidSystemInfo: AndroidSystemInfo,
    installation: InstallationIdProvider,
    nabSyncManager: SyncSource,
    tokenProviderImpl: TokenProviderImpl,
    gsonConverterFactory: GsonConverterFactory,
    lenientGsonConverterFactory: GsonConverterFactory,
    nabVoxGsonConverterFactory: GsonConverterFactory,
    taggingGsonConverterFactory: GsonConverterFactory,
    nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory
) : CloudNetworkSession(
    context,
    networkLogger,
    apiConfigManager,
    sncConfigRequest,
    wifiStatusProvider,
    offlineModeManager,
    sslAnalytics,
    preferenceManager,
    intentFactory,
    packageNameHelper,
    dummyTokenProvider,
    networkRequestHelper,
    authenticationStorage,
    atpAuthenticationManager,
    userInfo,
    remoteFileRequestBuilder,
    utilities,
    client,
    androidSystemInfo,
    installation,
    tokenProviderImpl,
    gsonConverterFactory,
    lenientGsonConverterFactory,
    nonStrictSimpleXmlConverterFactory
) {

    // Kept here because CloudNetworkSession does not receive this sync source; clearBlockedDomains
    // is the only method that uses it.
    private val nabSyncManager: SyncSource
    // This factory and the next are not passed to the superclass, and they reach the network layer
    // only through the AtpNetworkConfig built in registerCustomRequests.
    private val nabVoxGsonConverterFactory: GsonConverterFactory
    private val taggingGsonConverterFactory: GsonConverterFactory

    // Constructor parameters are not visible inside methods, so the three values not forwarded to
    // the superclass are copied into properties here. On each right-hand side the name refers to
    // the constructor parameter.
    init {
        this.nabSyncManager = nabSyncManager
        this.nabVoxGsonConverterFactory = nabVoxGsonConverterFactory
        this.taggingGsonConverterFactory = taggingGsonConverterFactory
    }

    // The superclass clearing runs first, and then null is passed to addCompletionListener on the
    // sync source.
    override fun clearBlockedDomains() {
        super.clearBlockedDomains()
        nabSyncManager.addCompletionListener(null)
    }

    // logger, context, apiConfigManager, atpAuthenticationManager and the other three converter
    // factories are not declared in this class, so they come from CloudNetworkSession. Only
    // nabVoxGsonConverterFactory and taggingGsonConverterFactory come from this class.
    override fun registerCustomRequests(networkManager: NetworkManager) {
        val atpNetworkConfig = AtpNetworkConfig(
                logger,
                context,
                apiConfigManager,
                atpAuthenticationManager,
                gsonConverterFactory,
                lenientGsonConverterFactory,
                nabVoxGsonConverterFactory,
                taggingGsonConverterFactory,
                nonStrictSimpleXmlConverterFactory
            )
        // DvApiProvider also passes 285212672 to getOrCreateRetrofitApi. Both registrations share
        // one AtpNetworkConfig instance instead of each getting its own.
        networkManager.registerNetworkBuildService(285212672, atpNetworkConfig)
        // the user profiles (UserProfileApiFactory asks for 352321536) are built by the same config
        networkManager.registerNetworkBuildService(352321536, atpNetworkConfig)
    }
}
