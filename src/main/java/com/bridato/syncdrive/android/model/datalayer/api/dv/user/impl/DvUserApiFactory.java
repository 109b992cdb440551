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
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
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
 * Keeps the f.a.a arguments as given and calls get() on most of them only inside createUserApi,
 * never at construction.
 */
public class DvUserApiFactory {
    private final f.a.a<DvRequestFactory> mRequestFactory;
    private final f.a.a<Context> mContext;
    private final f.a.a<Logger> mLogger;
    private final f.a.a<ApiConfigManager> mApiConfigManager;
    private final f.a.a<AtpAuthService> mSession;
    private final f.a.a<ServiceUnavailableHandler> mServiceUnavailableHandler;
    private final f.a.a<ContentManagerImplFactory> mErrorHandler;
    private final f.a.a<ConverterUtil> mAppUtils;
    private final f.a.a<XmlSearchResultsParserFactory> mXmlTransport;
	private final f.a.a<WifiStatusProvider> mConnectionUtils;
    private final f.a.a<FileOpener3> mSettings;
    private final f.a.a<RepositoryApi> mDvUserApi;
    private final f.a.a<PreferencesStore> mConnectivityChecker;
    private final f.a.a<MetadataXmlWriter> mCacheManager;
    private final f.a.a<DvUrlBuilder> mDataFactory;
    private final f.a.a<ThreadUtils> mThreadUtils;
    private final f.a.a<DvApi> mDvApi;
    private final f.a.a<ErrorBodyParser> mResponseHelper;
    private final f.a.a<HttpApi> mHttpApi;
    private final f.a.a<RequestHeaders> mNetworkMonitor;
    private final f.a.a<MediaStoreHelper> mSessionCache;
    private final f.a.a<String> mUserAgent;

    /**
     * Only stores the arguments; no get() is called here, so building this factory resolves
     * nothing.
     */
    public DvUserApiFactory(f.a.a<Context> context, f.a.a<Logger> logger, f.a.a<ApiConfigManager> apiConfigManager,
                            f.a.a<AtpAuthService> session, f.a.a<DvRequestFactory> requestFactory, f.a.a<ServiceUnavailableHandler> serviceUnavailableHandler,
							f.a.a<ContentManagerImplFactory> errorHandler, f.a.a<ConverterUtil> appUtils, f.a.a<XmlSearchResultsParserFactory> xmlTransport,
                            f.a.a<WifiStatusProvider> connectionUtils, f.a.a<FileOpener3> settings, f.a.a<RepositoryApi> dvUserApi,
                            f.a.a<PreferencesStore> connectivityChecker, f.a.a<MetadataXmlWriter> cacheManager, f.a.a<DvUrlBuilder> dataFactory,
							f.a.a<ThreadUtils> threadUtils, f.a.a<DvApi> dvApi, f.a.a<ErrorBodyParser> responseHelper,
							f.a.a<HttpApi> httpApi, f.a.a<RequestHeaders> networkMonitor,
                            f.a.a<MediaStoreHelper> sessionCache, f.a.a<String> userAgent) {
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
