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
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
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
 * Keeps the f.a.a arguments as given and calls get() on most of them only inside createUserApi,
 * never at construction.
 */
public class DvUserApiFactory {
    private final javax.inject.Provider<UsageProvider> mRequestFactory;
    private final javax.inject.Provider<Context> mContext;
    private final javax.inject.Provider<Logger> mLogger;
    private final javax.inject.Provider<ApiConfigManager> mApiConfigManager;
    private final javax.inject.Provider<AtpAuthService> mSession;
    private final javax.inject.Provider<ServiceUnavailableHandler> mServiceUnavailableHandler;
    private final javax.inject.Provider<ContentManagerImplFactory> mErrorHandler;
    private final javax.inject.Provider<ConverterUtil> mAppUtils;
    private final javax.inject.Provider<XmlSearchResultsParserFactory> mXmlTransport;
	private final javax.inject.Provider<WifiStatusProvider> mConnectionUtils;
    private final javax.inject.Provider<TrackedFileOpener> mSettings;
    private final javax.inject.Provider<RepositoryProvider> mDvUserApi;
    private final javax.inject.Provider<PreferencesStore> mConnectivityChecker;
    private final javax.inject.Provider<MetadataXmlWriter> mCacheManager;
    private final javax.inject.Provider<DvUrlBuilder> mDataFactory;
    private final javax.inject.Provider<ThreadUtils> mThreadUtils;
    private final javax.inject.Provider<DvApi> mDvApi;
    private final javax.inject.Provider<ErrorBodyParser> mResponseHelper;
    private final javax.inject.Provider<HttpApi> mHttpApi;
    private final javax.inject.Provider<RequestHeaders> mNetworkMonitor;
    private final javax.inject.Provider<MediaStoreHelper> mSessionCache;
    private final javax.inject.Provider<String> mUserAgent;

    /**
     * Only stores the arguments; no get() is called here, so building this factory resolves
     * nothing.
     */
    public DvUserApiFactory(javax.inject.Provider<Context> context, javax.inject.Provider<Logger> logger, javax.inject.Provider<ApiConfigManager> apiConfigManager,
                            javax.inject.Provider<AtpAuthService> session, javax.inject.Provider<UsageProvider> requestFactory, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandler,
							javax.inject.Provider<ContentManagerImplFactory> errorHandler, javax.inject.Provider<ConverterUtil> appUtils, javax.inject.Provider<XmlSearchResultsParserFactory> xmlTransport,
                            javax.inject.Provider<WifiStatusProvider> connectionUtils, javax.inject.Provider<TrackedFileOpener> settings, javax.inject.Provider<RepositoryProvider> dvUserApi,
                            javax.inject.Provider<PreferencesStore> connectivityChecker, javax.inject.Provider<MetadataXmlWriter> cacheManager, javax.inject.Provider<DvUrlBuilder> dataFactory,
							javax.inject.Provider<ThreadUtils> threadUtils, javax.inject.Provider<DvApi> dvApi, javax.inject.Provider<ErrorBodyParser> responseHelper,
							javax.inject.Provider<HttpApi> httpApi, javax.inject.Provider<RequestHeaders> networkMonitor,
                            javax.inject.Provider<MediaStoreHelper> sessionCache, javax.inject.Provider<String> userAgent) {
        this.mContext = context;
        this.mLogger = logger;
        this.mApiConfigManager = apiConfigManager;
        this.mSession = session;
        this.mRequestFactory = requestFactory;
        this.mServiceUnavailableHandler = serviceUnavailableHandler;
        this.mErrorHandler = errorHandler;
        this.mAppUtils = appUtils;
        this.mXmlTransport = xmlTransport;
        this.mConnectionUtils = connectionUtils;
        this.mSettings = settings;
        this.mDvUserApi = dvUserApi;
        this.mConnectivityChecker = connectivityChecker;
        this.mCacheManager = cacheManager;
        this.mDataFactory = dataFactory;
        this.mThreadUtils = threadUtils;
        this.mDvApi = dvApi;
        this.mResponseHelper = responseHelper;
        this.mHttpApi = httpApi;
        this.mNetworkMonitor = networkMonitor;
        this.mSessionCache = sessionCache;
        this.mUserAgent = userAgent;
    }

    /**
     * Builds a new DvUserFileUploader on every call, with transportCallback and
     * includeSyncMetadata passed through unchecked. Most dependencies are resolved with get() at
     * this moment, in the order the uploader's constructor expects.
     */
    public DvUserFileUploader createUserApi(TransportCallback transportCallback, boolean includeSyncMetadata) {
        // The request factory, DvApi, HttpApi and user agent go in as unresolved f.a.a values
        // rather than get() results. The uploader therefore reads them itself, whenever it needs
        // them.
        return new DvUserFileUploader(this.mContext.get(), this.mLogger.get(), this.mApiConfigManager.get(), this.mSession.get(),
                mRequestFactory, this.mServiceUnavailableHandler.get(), this.mErrorHandler.get(), this.mAppUtils.get(),
                this.mXmlTransport.get(), this.mConnectionUtils.get(), this.mSettings.get(),
                this.mDvUserApi.get(), this.mConnectivityChecker.get(), this.mCacheManager.get(),
                this.mDataFactory.get(), this.mThreadUtils.get(), this.mDvApi, transportCallback,
                includeSyncMetadata, mResponseHelper.get(), mHttpApi, mNetworkMonitor.get(),
				mSessionCache.get(), mUserAgent);
    }

}
