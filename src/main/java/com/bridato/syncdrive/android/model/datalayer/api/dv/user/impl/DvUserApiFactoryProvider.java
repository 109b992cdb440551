package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.datalayer.api.base.client.DvRequestFactory;
import com.bridato.syncdrive.android.model.datalayer.api.base.client.RepositoryApi;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.MetadataXmlWriter;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileOpener3;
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
public final class DvUserApiFactoryProvider implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> mLoggerProvider;
    private final f.a.a<ApiConfigManager> mApiConfigManagerProvider;
    private final f.a.a<AtpAuthService> mSessionProvider;
    private final f.a.a<DvRequestFactory> mRequestFactoryProvider;
    private final f.a.a<ServiceUnavailableHandler> mServiceUnavailableHandlerProvider;
	private final f.a.a<ContentManagerImplFactory> mErrorHandlerProvider;
    private final f.a.a<ConverterUtil> mAppUtilsProvider;
    private final f.a.a<XmlSearchResultsParserFactory> mXmlTransportProvider;
    private final f.a.a<WifiStatusProvider> mConnectionUtilsProvider;
    private final f.a.a<FileOpener3> mSettingsProvider;
    private final f.a.a<RepositoryApi> mDvUserApiProvider;
    private final f.a.a<PreferencesStore> mConnectivityCheckerProvider;
    private final f.a.a<MetadataXmlWriter> mCacheManagerProvider;
    private final f.a.a<DvUrlBuilder> mDataFactoryProvider;
    private final f.a.a<ThreadUtils> mThreadUtilsProvider;
    private final f.a.a<DvApi> mDvApiProvider;
    private final f.a.a<ErrorBodyParser> mResponseHelperProvider;
    private final f.a.a<HttpApi> mHttpApiProvider;
    private final f.a.a<RequestHeaders> mNetworkMonitorProvider;
    private final f.a.a<MediaStoreHelper> mSessionCacheProvider;
    private final f.a.a<String> mUserAgentProvider;

    /**
     * Parameter order mirrors DvUserApiFactory's constructor, so get() can forward the fields
     * one-for-one. Reordering one side means reordering the other.
     */
    public DvUserApiFactoryProvider(f.a.a<Context> context, f.a.a<Logger> logger, f.a.a<ApiConfigManager> apiConfigManager,
                                    f.a.a<AtpAuthService> session, f.a.a<DvRequestFactory> requestFactory, f.a.a<ServiceUnavailableHandler> serviceUnavailableHandler,
									f.a.a<ContentManagerImplFactory> errorHandler, f.a.a<ConverterUtil> appUtils, f.a.a<XmlSearchResultsParserFactory> xmlTransport,
                                    f.a.a<WifiStatusProvider> connectionUtils, f.a.a<FileOpener3> settings, f.a.a<RepositoryApi> dvUserApi,
                                    f.a.a<PreferencesStore> connectivityChecker, f.a.a<MetadataXmlWriter> cacheManager,
									f.a.a<DvUrlBuilder> dataFactory, f.a.a<ThreadUtils> threadUtils, f.a.a<DvApi> dvApi,
									f.a.a<ErrorBodyParser> responseHelper, f.a.a<HttpApi> httpApi, f.a.a<RequestHeaders> networkMonitor,
                                    f.a.a<MediaStoreHelper> sessionCache, f.a.a<String> userAgent) {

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
