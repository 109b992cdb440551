/*
 * Implements the dagger.internal.Factory contract for DvUserApiFactory: it holds the same
 * twenty-two providers in the same roles, and its get() builds a new DvUserApiFactory from them.
 * Nothing is resolved here, so the providers reach DvUserApiFactory as providers and are resolved
 * there, in createUserApi. The class implements the raw Factory type, so get() returns Object and
 * callers must cast the result to DvUserApiFactory. The field set and the parameter order mirror
 * DvUserApiFactory. A dependency added there must be added here in three places: field,
 * constructor and get().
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
 * Being final and holding only final fields, an instance is fixed once constructed, and every
 * factory it creates receives the same provider references.
 */
public final class DvUserApiFactoryProvider implements dagger.internal.Factory {
    /**
     * Each field maps one-to-one to the DvUserApiFactory constructor parameter with the same stem:
     * contextProvider goes to context, mLoggerProvider goes to logger, and so on.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> mLoggerProvider;
    private final javax.inject.Provider<ApiConfigManager> mApiConfigManagerProvider;
    private final javax.inject.Provider<AtpAuthService> mSessionProvider;
    private final javax.inject.Provider<UsageProvider> mUsageProviderProvider;
    private final javax.inject.Provider<ServiceUnavailableHandler> mServiceUnavailableHandlerProvider;
	private final javax.inject.Provider<ContentManagerImplFactory> mContentManagerImplFactoryProvider;
    private final javax.inject.Provider<ConverterUtil> mConverterUtilProvider;
    private final javax.inject.Provider<XmlSearchResultsParserFactory> mXmlTransportProvider;
    private final javax.inject.Provider<WifiStatusProvider> mConnectionUtilsProvider;
    private final javax.inject.Provider<TrackedFileOpener> mTrackedFileOpenerProvider;
    private final javax.inject.Provider<RepositoryProvider> mRepositoryProviderProvider;
    private final javax.inject.Provider<PreferencesStore> mPreferencesStoreProvider;
    private final javax.inject.Provider<MetadataXmlWriter> mMetadataXmlWriterProvider;
    private final javax.inject.Provider<DvUrlBuilder> mDvUrlBuilderProvider;
    private final javax.inject.Provider<ThreadUtils> mThreadUtilsProvider;
    private final javax.inject.Provider<DvApi> mDvApiProvider;
    private final javax.inject.Provider<ErrorBodyParser> mErrorBodyParserProvider;
    private final javax.inject.Provider<HttpApi> mHttpApiProvider;
    private final javax.inject.Provider<RequestHeaders> mRequestHeadersProvider;
    private final javax.inject.Provider<MediaStoreHelper> mMediaStoreHelperProvider;
    private final javax.inject.Provider<String> mUserAgentProvider;

    /**
     * Only stores references, in the same parameter order that DvUserApiFactory uses. No provider
     * is called or checked, so a missing or null binding surfaces later, when
     * DvUserApiFactory.createUserApi resolves it.
     */
    public DvUserApiFactoryProvider(javax.inject.Provider<Context> context, javax.inject.Provider<Logger> logger, javax.inject.Provider<ApiConfigManager> apiConfigManager,
                                    javax.inject.Provider<AtpAuthService> session, javax.inject.Provider<UsageProvider> usageProvider, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandler,
									javax.inject.Provider<ContentManagerImplFactory> contentManagerImplFactory, javax.inject.Provider<ConverterUtil> converterUtil, javax.inject.Provider<XmlSearchResultsParserFactory> xmlTransport,
                                    javax.inject.Provider<WifiStatusProvider> connectionUtils, javax.inject.Provider<TrackedFileOpener> trackedFileOpener, javax.inject.Provider<RepositoryProvider> repositoryProvider,
                                    javax.inject.Provider<PreferencesStore> preferencesStore, javax.inject.Provider<MetadataXmlWriter> metadataXmlWriter,
									javax.inject.Provider<DvUrlBuilder> dvUrlBuilder, javax.inject.Provider<ThreadUtils> threadUtils, javax.inject.Provider<DvApi> dvApi,
									javax.inject.Provider<ErrorBodyParser> errorBodyParser, javax.inject.Provider<HttpApi> httpApi, javax.inject.Provider<RequestHeaders> requestHeaders,
                                    javax.inject.Provider<MediaStoreHelper> mediaStoreHelper, javax.inject.Provider<String> userAgent) {

        this.contextProvider = context;
        this.mLoggerProvider = logger;
        this.mApiConfigManagerProvider = apiConfigManager;
        this.mSessionProvider = session;
        this.mUsageProviderProvider = usageProvider;
        this.mServiceUnavailableHandlerProvider = serviceUnavailableHandler;
        this.mContentManagerImplFactoryProvider = contentManagerImplFactory;
        this.mConverterUtilProvider = converterUtil;
        this.mXmlTransportProvider = xmlTransport;
        this.mConnectionUtilsProvider = connectionUtils;
        this.mTrackedFileOpenerProvider = trackedFileOpener;
        this.mRepositoryProviderProvider = repositoryProvider;
        this.mPreferencesStoreProvider = preferencesStore;
        this.mMetadataXmlWriterProvider = metadataXmlWriter;
        this.mDvUrlBuilderProvider = dvUrlBuilder;
        this.mThreadUtilsProvider = threadUtils;
        this.mDvApiProvider = dvApi;
        this.mErrorBodyParserProvider = errorBodyParser;
        this.mHttpApiProvider = httpApi;
        this.mRequestHeadersProvider = requestHeaders;
        this.mMediaStoreHelperProvider = mediaStoreHelper;
        this.mUserAgentProvider = userAgent;
    }

    /**
     * Returns a new DvUserApiFactory on each call with no caching, so two calls yield two distinct
     * factories wrapping the same providers. A caller that wants one shared factory has to keep
     * the first result itself.
     */
    @Override
    public Object get() {
        // Arguments are positional and must follow DvUserApiFactory's constructor order. For
        // example, mUsageProviderProvider is the fifth argument, matching usageProvider as the
        // fifth parameter there, even though DvUserApiFactory declares its usage field first.
        return new DvUserApiFactory(this.contextProvider, this.mLoggerProvider, this.mApiConfigManagerProvider,
                this.mSessionProvider, this.mUsageProviderProvider, this.mServiceUnavailableHandlerProvider,
				this.mContentManagerImplFactoryProvider, this.mConverterUtilProvider,
                this.mXmlTransportProvider, this.mConnectionUtilsProvider, this.mTrackedFileOpenerProvider,
                this.mRepositoryProviderProvider, this.mPreferencesStoreProvider, this.mMetadataXmlWriterProvider,
                this.mDvUrlBuilderProvider, this.mThreadUtilsProvider, this.mDvApiProvider,
                this.mErrorBodyParserProvider, this.mHttpApiProvider, this.mRequestHeadersProvider,
                this.mMediaStoreHelperProvider, this.mUserAgentProvider);
    }

}
