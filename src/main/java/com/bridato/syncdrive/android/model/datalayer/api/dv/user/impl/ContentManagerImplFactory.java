/*
 * Builds ContentManagerImpl instances, one per transport callback, from injected providers. Each
 * create call resolves the providers it needs and pairs them with the given callback. Every
 * instance therefore has its own callback and paused flag, while sharing whatever the providers
 * hand out.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

public class ContentManagerImplFactory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Unlike the other providers, this one is handed on unresolved.
     */
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<ErrorBodyParser> errorBodyParserProvider;
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    private final javax.inject.Provider<FileHasher> fileHasherProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<RequestHeaders> requestHeadersProvider;
    private final javax.inject.Provider<RequestBuilder> requestBuilderProvider;
    private final javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

    /**
     * Only stores the eleven providers; nothing is resolved until create is called.
     */
    public ContentManagerImplFactory(javax.inject.Provider<Context> contextProvider2, javax.inject.Provider<Logger> loggerProvider2, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider2, javax.inject.Provider<AtpAuthService> atpAuthServiceProvider2, javax.inject.Provider<FileHasher> fileHasherProvider2, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider2, javax.inject.Provider<RequestBuilder> requestBuilderProvider2, javax.inject.Provider<AnalyticsService> eventTrackerProvider2, javax.inject.Provider<DvApi> dvApiProvider2, javax.inject.Provider<RequestHeaders> requestHeadersProvider2, javax.inject.Provider<ErrorBodyParser> errorBodyParserProvider2) {
        this.contextProvider = contextProvider2;
        this.loggerProvider = loggerProvider2;
        this.apiConfigManagerProvider = apiConfigManagerProvider2;
        this.atpAuthServiceProvider = atpAuthServiceProvider2;
        this.fileHasherProvider = fileHasherProvider2;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider2;
        this.requestBuilderProvider = requestBuilderProvider2;
        this.eventTrackerProvider = eventTrackerProvider2;
        this.dvApiProvider = dvApiProvider2;
        this.requestHeadersProvider = requestHeadersProvider2;
        this.errorBodyParserProvider = errorBodyParserProvider2;
    }

    /**
     * All providers except dvApiProvider are resolved here, once per instance. dvApiProvider is
     * passed as is, so ContentManagerImpl calls get() on it for each request. The arguments follow
     * the ContentManagerImpl constructor order, with the callback placed between the request
     * headers and the error parser.
     */
    public ContentManagerImpl create(TransportCallback callback) {
        return new ContentManagerImpl(this.contextProvider.get(), this.loggerProvider.get(), this.apiConfigManagerProvider.get(), this.atpAuthServiceProvider.get(), this.fileHasherProvider.get(), this.serviceUnavailableHandlerProvider.get(), this.requestBuilderProvider.get(), this.eventTrackerProvider.get(), this.dvApiProvider, this.requestHeadersProvider.get(), callback, this.errorBodyParserProvider.get());
    }
}
