/*
 * Dagger factory that supplies ContentManagerImplFactory. It holds the same eleven providers and
 * passes them through without resolving any. Dependencies are therefore fetched only when
 * ContentManagerImplFactory.create builds a manager.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

public final class ContentManagerImplFactoryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<ErrorBodyParser> errorBodyParserProvider;
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    private final javax.inject.Provider<FileHasher> fileHasherProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<RequestHeaders> requestHeadersProvider;
    private final javax.inject.Provider<RequestBuilder> requestBuilderProvider;
    private final javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

    /**
     * The parameter order mirrors ContentManagerImplFactory's constructor, and get passes the
     * providers on in that same order.
     */
    public ContentManagerImplFactoryFactory(javax.inject.Provider<Context> contextProvider2, javax.inject.Provider<Logger> loggerProvider2, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider2, javax.inject.Provider<AtpAuthService> atpAuthServiceProvider2, javax.inject.Provider<FileHasher> fileHasherProvider2, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider2, javax.inject.Provider<RequestBuilder> requestBuilderProvider2, javax.inject.Provider<AnalyticsService> eventTrackerProvider2, javax.inject.Provider<DvApi> dvApiProvider2, javax.inject.Provider<RequestHeaders> requestHeadersProvider2, javax.inject.Provider<ErrorBodyParser> errorBodyParserProvider2) {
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

    @Override
    public Object get() {
        return new ContentManagerImplFactory(this.contextProvider, this.loggerProvider, this.apiConfigManagerProvider, this.atpAuthServiceProvider, this.fileHasherProvider, this.serviceUnavailableHandlerProvider, this.requestBuilderProvider, this.eventTrackerProvider, this.dvApiProvider, this.requestHeadersProvider, this.errorBodyParserProvider);
    }
}
