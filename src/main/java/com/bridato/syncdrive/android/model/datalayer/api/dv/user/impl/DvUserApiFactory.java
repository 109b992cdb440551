/*
 * Builds DvUserFileUploader instances from a fixed set of twenty-two injected
 * javax.inject.Provider handles. The constructor only stores the providers and resolves none of
 * them, so constructing the factory creates no dependency. All the work happens in createUserApi,
 * which turns most providers into instances with get() and pairs them with a per-call
 * TransportCallback and sync-metadata flag. Because resolution waits until each createUserApi
 * call, each uploader receives whatever instances the providers return at that moment.
 */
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

public class DvUserApiFactory {
    /**
     * Each field holds a provider, not an instance. Whether repeated get() calls return the same
     * object depends on how each provider is bound, so nothing here assumes uploaders share
     * objects.
     */
    private final javax.inject.Provider<UsageProvider> mUsageProvider;
    private final javax.inject.Provider<Context> mContext;
    private final javax.inject.Provider<Logger> mLogger;
    private final javax.inject.Provider<ApiConfigManager> mApiConfigManager;
    private final javax.inject.Provider<AtpAuthService> mSession;
    private final javax.inject.Provider<ServiceUnavailableHandler> mServiceUnavailableHandler;
    private final javax.inject.Provider<ContentManagerImplFactory> mContentManagerImplFactory;
    private final javax.inject.Provider<ConverterUtil> mConverterUtil;
    private final javax.inject.Provider<XmlSearchResultsParserFactory> mXmlTransport;
	private final javax.inject.Provider<WifiStatusProvider> mConnectionUtils;
    private final javax.inject.Provider<TrackedFileOpener> mTrackedFileOpener;
    private final javax.inject.Provider<RepositoryProvider> mRepositoryProvider;
    private final javax.inject.Provider<PreferencesStore> mPreferencesStore;
    private final javax.inject.Provider<MetadataXmlWriter> mMetadataXmlWriter;
    private final javax.inject.Provider<DvUrlBuilder> mDvUrlBuilder;
    private final javax.inject.Provider<ThreadUtils> mThreadUtils;
    private final javax.inject.Provider<DvApi> mDvApi;
    private final javax.inject.Provider<ErrorBodyParser> mErrorBodyParser;
    private final javax.inject.Provider<HttpApi> mHttpApi;
    private final javax.inject.Provider<RequestHeaders> mRequestHeaders;
    private final javax.inject.Provider<MediaStoreHelper> mMediaStoreHelper;
    private final javax.inject.Provider<String> mUserAgent;

    /**
     * Stores the references without calling or null-checking any of them. A null provider for a
     * value that createUserApi resolves fails only when createUserApi runs, with a
     * NullPointerException on its get() call.
     */
    public DvUserApiFactory(javax.inject.Provider<Context> context, javax.inject.Provider<Logger> logger, javax.inject.Provider<ApiConfigManager> apiConfigManager,
                            javax.inject.Provider<AtpAuthService> session, javax.inject.Provider<UsageProvider> usageProvider, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandler,
							javax.inject.Provider<ContentManagerImplFactory> contentManagerImplFactory, javax.inject.Provider<ConverterUtil> converterUtil, javax.inject.Provider<XmlSearchResultsParserFactory> xmlTransport,
                            javax.inject.Provider<WifiStatusProvider> connectionUtils, javax.inject.Provider<TrackedFileOpener> trackedFileOpener, javax.inject.Provider<RepositoryProvider> repositoryProvider,
                            javax.inject.Provider<PreferencesStore> preferencesStore, javax.inject.Provider<MetadataXmlWriter> metadataXmlWriter, javax.inject.Provider<DvUrlBuilder> dvUrlBuilder,
							javax.inject.Provider<ThreadUtils> threadUtils, javax.inject.Provider<DvApi> dvApi, javax.inject.Provider<ErrorBodyParser> errorBodyParser,
							javax.inject.Provider<HttpApi> httpApi, javax.inject.Provider<RequestHeaders> requestHeaders,
                            javax.inject.Provider<MediaStoreHelper> mediaStoreHelper, javax.inject.Provider<String> userAgent) {
        this.mContext = context;
        this.mLogger = logger;
        this.mApiConfigManager = apiConfigManager;
        this.mSession = session;
        this.mUsageProvider = usageProvider;
        this.mServiceUnavailableHandler = serviceUnavailableHandler;
        this.mContentManagerImplFactory = contentManagerImplFactory;
        this.mConverterUtil = converterUtil;
        this.mXmlTransport = xmlTransport;
        this.mConnectionUtils = connectionUtils;
        this.mTrackedFileOpener = trackedFileOpener;
        this.mRepositoryProvider = repositoryProvider;
        this.mPreferencesStore = preferencesStore;
        this.mMetadataXmlWriter = metadataXmlWriter;
        this.mDvUrlBuilder = dvUrlBuilder;
        this.mThreadUtils = threadUtils;
        this.mDvApi = dvApi;
        this.mErrorBodyParser = errorBodyParser;
        this.mHttpApi = httpApi;
        this.mRequestHeaders = requestHeaders;
        this.mMediaStoreHelper = mediaStoreHelper;
        this.mUserAgent = userAgent;
    }

    /**
     * Creates a new uploader on every call and caches nothing, so two calls give two uploaders
     * that share only what the providers themselves share. Each get() below runs once per call, in
     * argument order, so a provider that builds new objects does so for every uploader.
     * transportCallback and includeSyncMetadata are the only per-call inputs and pass through
     * unchanged. The positional argument list must stay in step with the DvUserFileUploader
     * constructor's parameter order.
     */
    public DvUserFileUploader createUserApi(TransportCallback transportCallback, boolean includeSyncMetadata) {
        // The usage provider, DvApi, HttpApi and user agent go in as unresolved f.a.a values
        // rather than get() results. The uploader therefore reads them itself, whenever it needs
        // them.
        return new DvUserFileUploader(this.mContext.get(), this.mLogger.get(), this.mApiConfigManager.get(), this.mSession.get(),
                mUsageProvider, this.mServiceUnavailableHandler.get(), this.mContentManagerImplFactory.get(), this.mConverterUtil.get(),
                this.mXmlTransport.get(), this.mConnectionUtils.get(), this.mTrackedFileOpener.get(),
                this.mRepositoryProvider.get(), this.mPreferencesStore.get(), this.mMetadataXmlWriter.get(),
                this.mDvUrlBuilder.get(), this.mThreadUtils.get(), this.mDvApi, transportCallback,
                includeSyncMetadata, mErrorBodyParser.get(), mHttpApi, mRequestHeaders.get(),
				mMediaStoreHelper.get(), mUserAgent);
    }

}
