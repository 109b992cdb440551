package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.MetadataXmlWriter;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.TrackedFileOpener;
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactory;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mockable.java.lang.ThreadUtils;

/**
 * Creates DvUserApiFactory from the same twenty-two f.a.a arguments it receives, passing each one
 * through in the same position.
 */
public final class DvUserApiFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> mLoggerProvider;
    private final javax.inject.Provider<ApiConfigManager> mApiConfigManagerProvider;
    private final javax.inject.Provider<AtpAuthService> mSessionProvider;
    private final javax.inject.Provider<UsageProvider> mRequestFactoryProvider;
    private final javax.inject.Provider<ServiceUnavailableHandler> mServiceUnavailableHandlerProvider;
	private final javax.inject.Provider<ContentManagerImplFactory> mErrorHandlerProvider;
    private final javax.inject.Provider<ConverterUtil> mAppUtilsProvider;
    private final javax.inject.Provider<XmlSearchResultsParserFactory> mXmlTransportProvider;
    private final javax.inject.Provider<WifiStatusProvider> mConnectionUtilsProvider;
    private final javax.inject.Provider<TrackedFileOpener> mSettingsProvider;
    private final javax.inject.Provider<RepositoryProvider> mDvUserApiProvider;
    private final javax.inject.Provider<PreferencesStore> mConnectivityCheckerProvider;
    private final javax.inject.Provider<MetadataXmlWriter> mCacheManagerProvider;
    private final javax.inject.Provider<DvUrlBuilder> mDataFactoryProvider;
    private final javax.inject.Provider<ThreadUtils> mThreadUtilsProvider;
    private final javax.inject.Provider<DvApi> mDvApiProvider;
    private final javax.inject.Provider<ErrorBodyParser> mResponseHelperProvider;
    private final javax.inject.Provider<HttpApi> mHttpApiProvider;
    private final javax.inject.Provider<RequestHeaders> mNetworkMonitorProvider;
    private final javax.inject.Provider<MediaStoreHelper> mSessionCacheProvider;
    private final javax.inject.Provider<String> mUserAgentProvider;

    /**
     * Parameter order mirrors DvUserApiFactory's constructor, so get() can forward the fields
     * one-for-one. Reordering one side means reordering the other.
     */
    public DvUserApiFactoryProvider(javax.inject.Provider<Context> context, javax.inject.Provider<Logger> logger, javax.inject.Provider<ApiConfigManager> apiConfigManager,
                                    javax.inject.Provider<AtpAuthService> session, javax.inject.Provider<UsageProvider> requestFactory, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandler,
									javax.inject.Provider<ContentManagerImplFactory> errorHandler, javax.inject.Provider<ConverterUtil> appUtils, javax.inject.Provider<XmlSearchResultsParserFactory> xmlTransport,
                                    javax.inject.Provider<WifiStatusProvider> connectionUtils, javax.inject.Provider<TrackedFileOpener> settings, javax.inject.Provider<RepositoryProvider> dvUserApi,
                                    javax.inject.Provider<PreferencesStore> connectivityChecker, javax.inject.Provider<MetadataXmlWriter> cacheManager,
									javax.inject.Provider<DvUrlBuilder> dataFactory, javax.inject.Provider<ThreadUtils> threadUtils, javax.inject.Provider<DvApi> dvApi,
									javax.inject.Provider<ErrorBodyParser> responseHelper, javax.inject.Provider<HttpApi> httpApi, javax.inject.Provider<RequestHeaders> networkMonitor,
                                    javax.inject.Provider<MediaStoreHelper> sessionCache, javax.inject.Provider<String> userAgent) {

        this.contextProvider = context;
        this.mLoggerProvider = logger;
        this.mApiConfigManagerProvider = apiConfigManager;
        this.mSessionProvider = session;
        this.mRequestFactoryProvider = requestFactory;
        this.mServiceUnavailableHandlerProvider = serviceUnavailableHandler;
        this.mErrorHandlerProvider = errorHandler;
        this.mAppUtilsProvider = appUtils;
        this.mXmlTransportProvider = xmlTransport;
        this.mConnectionUtilsProvider = connectionUtils;
        this.mSettingsProvider = settings;
        this.mDvUserApiProvider = dvUserApi;
        this.mConnectivityCheckerProvider = connectivityChecker;
        this.mCacheManagerProvider = cacheManager;
        this.mDataFactoryProvider = dataFactory;
        this.mThreadUtilsProvider = threadUtils;
        this.mDvApiProvider = dvApi;
        this.mResponseHelperProvider = responseHelper;
        this.mHttpApiProvider = httpApi;
        this.mNetworkMonitorProvider = networkMonitor;
        this.mSessionCacheProvider = sessionCache;
        this.mUserAgentProvider = userAgent;
    }

    /**
     * Returns a new DvUserApiFactory on each call and caches nothing. Callers receive Object and
     * must cast.
     */
    @Override
    public Object get() {
        // No get() is called on any argument here, so no dependency is resolved until
        // createUserApi runs.
        return new DvUserApiFactory(this.contextProvider, this.mLoggerProvider, this.mApiConfigManagerProvider,
                this.mSessionProvider, this.mRequestFactoryProvider, this.mServiceUnavailableHandlerProvider,
				this.mErrorHandlerProvider, this.mAppUtilsProvider,
                this.mXmlTransportProvider, this.mConnectionUtilsProvider, this.mSettingsProvider,
                this.mDvUserApiProvider, this.mConnectivityCheckerProvider, this.mCacheManagerProvider,
                this.mDataFactoryProvider, this.mThreadUtilsProvider, this.mDvApiProvider,
                this.mResponseHelperProvider, this.mHttpApiProvider, this.mNetworkMonitorProvider,
                this.mSessionCacheProvider, this.mUserAgentProvider);
    }

}
