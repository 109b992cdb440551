/*
 * Dagger factory that builds a NetworkSession2 from twenty-seven injected providers. The
 * constructor only stores them; each get() calls every provider once, in field order, and passes
 * the results to a new NetworkSession2. Two calls therefore yield two sessions, and any sharing of
 * the underlying dependencies depends on how those providers are bound. The inputs span the
 * Android context, logging, API and SNC configuration, Wi-Fi and offline state, SSL analytics,
 * preferences and options, app, device and user details, authorization tokens, and five Retrofit
 * converter factories.
 */
package com.minonia.android.network.session;

import android.content.Context;

import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.appfeedback.InstallationIdProvider;
import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfo;
import com.bridato.syncdrive.android.model.auth.AuthorizationTokenProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.nab.TokenProviderImpl;
import com.bridato.syncdrive.android.model.nab.model.UserInfo;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.atp.auth.AtpAuthenticationManager;
import com.minonia.android.network.api.NetworkRequestHelper;
import com.minonia.android.network.common.Logger;
import com.minonia.android.snc.SncConfigRequest;

import app.backup.observer.SyncSource;
import app.options.Options;
import telephony.subscription.AndroidSystemInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class NetworkServiceFactory implements Factory<NetworkSession2> {
    private final Provider<Context> contextProvider;
    /**
     * Logger handed to the session; it is the same com.minonia.android.network.common.Logger type
     * the retry interceptors take.
     */
    private final Provider<Logger> networkLoggerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;
    private final Provider<OfflineModeManager> offlineModeManagerProvider;
    /**
     * SslAnalytics and NetworkSession2 are used without an import, so both resolve to this
     * package, com.minonia.android.network.session.
     */
    private final Provider<SslAnalytics> sslAnalyticsProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<AppVersionInfo> appVersionInfoProvider;
    private final Provider<AuthorizationTokenProvider> authorizationTokenProviderProvider;
    private final Provider<NetworkRequestHelper> networkRequestHelperProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<AtpAuthenticationManager> atpAuthenticationManagerProvider;
    /**
     * Read only in get(), so each session receives whatever UserInfo the graph supplies at that
     * moment.
     */
    private final Provider<UserInfo> userInfoProvider;
    private final Provider<DvUrlBuilder> dvUrlBuilderProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<UserAgentProvider> userAgentProviderProvider;
    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final Provider<InstallationIdProvider> installationIdProviderProvider;
    private final Provider<SyncSource> syncSourceProvider;
    private final Provider<TokenProviderImpl> tokenProviderImplProvider;
    /**
     * First of four providers of the same type, told apart only by position: NetworkSession2
     * receives them as its 23rd to 26th arguments in this order. Since the compiler checks only
     * types, swapping two of them in the constructor, the assignments or get() would still compile
     * yet hand the session the wrong converter.
     */
    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    private final Provider<GsonConverterFactory> secondGsonConverterFactoryProvider;
    private final Provider<GsonConverterFactory> thirdGsonConverterFactoryProvider;
    private final Provider<GsonConverterFactory> fourthGsonConverterFactoryProvider;
    /**
     * The single XML converter, passed last; unlike the Gson factories, its type alone identifies
     * it to the compiler.
     */
    private final Provider<SimpleXmlConverterFactory> simpleXmlConverterFactoryProvider;

    /**
     * The parameter order is the contract with whatever code constructs this factory. The four
     * GsonConverterFactory slots are the only ones sharing a type, so only there would a
     * reordering go unnoticed.
     */
    public NetworkServiceFactory(Provider<Context> contextProvider,
                                 Provider<Logger> networkLoggerProvider,
                                 Provider<ApiConfigManager> apiConfigManagerProvider,
                                 Provider<SncConfigRequest> sncConfigRequestProvider,
                                 Provider<WifiStatusProvider> wifiStatusProviderProvider,
                                 Provider<OfflineModeManager> offlineModeManagerProvider,
                                 Provider<SslAnalytics> sslAnalyticsProvider,
                                 Provider<PreferenceManager> preferenceManagerProvider,
                                 Provider<Options> optionsProvider,
                                 Provider<AppVersionInfo> appVersionInfoProvider,
                                 Provider<AuthorizationTokenProvider> authorizationTokenProviderProvider,
                                 Provider<NetworkRequestHelper> networkRequestHelperProvider,
                                 Provider<AuthTokenStorage> authTokenStorageProvider,
                                 Provider<AtpAuthenticationManager> atpAuthenticationManagerProvider,
                                 Provider<UserInfo> userInfoProvider,
                                 Provider<DvUrlBuilder> dvUrlBuilderProvider,
                                 Provider<DeviceInfo> deviceInfoProvider,
                                 Provider<UserAgentProvider> userAgentProviderProvider,
                                 Provider<AndroidSystemInfo> androidSystemInfoProvider,
                                 Provider<InstallationIdProvider> installationIdProviderProvider,
                                 Provider<SyncSource> syncSourceProvider,
                                 Provider<TokenProviderImpl> tokenProviderImplProvider,
                                 Provider<GsonConverterFactory> gsonConverterFactoryProvider,
                                 Provider<GsonConverterFactory> secondGsonConverterFactoryProvider,
                                 Provider<GsonConverterFactory> thirdGsonConverterFactoryProvider,
                                 Provider<GsonConverterFactory> fourthGsonConverterFactoryProvider,
                                 Provider<SimpleXmlConverterFactory> simpleXmlConverterFactoryProvider) {
        // Assignments only; no provider is called here, so a failing binding surfaces in get()
        // rather than at construction.
        this.contextProvider = contextProvider;
        this.networkLoggerProvider = networkLoggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
        this.offlineModeManagerProvider = offlineModeManagerProvider;
        this.sslAnalyticsProvider = sslAnalyticsProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.optionsProvider = optionsProvider;
        this.appVersionInfoProvider = appVersionInfoProvider;
        this.authorizationTokenProviderProvider = authorizationTokenProviderProvider;
        this.networkRequestHelperProvider = networkRequestHelperProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.atpAuthenticationManagerProvider = atpAuthenticationManagerProvider;
        this.userInfoProvider = userInfoProvider;
        this.dvUrlBuilderProvider = dvUrlBuilderProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.androidSystemInfoProvider = androidSystemInfoProvider;
        this.installationIdProviderProvider = installationIdProviderProvider;
        this.syncSourceProvider = syncSourceProvider;
        this.tokenProviderImplProvider = tokenProviderImplProvider;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
        this.secondGsonConverterFactoryProvider = secondGsonConverterFactoryProvider;
        this.thirdGsonConverterFactoryProvider = thirdGsonConverterFactoryProvider;
        this.fourthGsonConverterFactoryProvider = fourthGsonConverterFactoryProvider;
        // Last assignment; every field is final, so the set of dependencies is fixed once the
        // factory exists.
        this.simpleXmlConverterFactoryProvider = simpleXmlConverterFactoryProvider;
    }

    /**
     * Each call resolves all twenty-seven providers anew. If one throws, no session is created and
     * the exception reaches the caller, while the providers asked before it have already run.
     */
    @Override
    public NetworkSession2 get() {
        return new NetworkSession2(
                this.contextProvider.get(),
                this.networkLoggerProvider.get(),
                this.apiConfigManagerProvider.get(),
                this.sncConfigRequestProvider.get(),
                this.wifiStatusProviderProvider.get(),
                this.offlineModeManagerProvider.get(),
                this.sslAnalyticsProvider.get(),
                this.preferenceManagerProvider.get(),
                this.optionsProvider.get(),
                this.appVersionInfoProvider.get(),
                this.authorizationTokenProviderProvider.get(),
                this.networkRequestHelperProvider.get(),
                this.authTokenStorageProvider.get(),
                this.atpAuthenticationManagerProvider.get(),
                this.userInfoProvider.get(),
                this.dvUrlBuilderProvider.get(),
                this.deviceInfoProvider.get(),
                this.userAgentProviderProvider.get(),
                this.androidSystemInfoProvider.get(),
                this.installationIdProviderProvider.get(),
                this.syncSourceProvider.get(),
                this.tokenProviderImplProvider.get(),
                this.gsonConverterFactoryProvider.get(),
                this.secondGsonConverterFactoryProvider.get(),
                this.thirdGsonConverterFactoryProvider.get(),
                this.fourthGsonConverterFactoryProvider.get(),
                this.simpleXmlConverterFactoryProvider.get());
    }
}
