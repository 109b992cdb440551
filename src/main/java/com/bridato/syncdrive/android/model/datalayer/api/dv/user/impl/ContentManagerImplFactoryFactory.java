package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

/**
 * Produces ContentManagerImplFactory instances from the same eleven dependency holders.
 */
public final class ContentManagerImplFactoryFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<AtpAuthService> atpAuthServiceProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<DvApi> dvApiProvider;
    private final f.a.a<ErrorBodyParser> errorBodyParserProvider;
    private final f.a.a<EventTracker2> eventTrackerProvider;
    private final f.a.a<FileHasher> fileHasherProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<RequestHeaders> requestHeadersProvider;
    private final f.a.a<RequestBuilder> requestBuilderProvider;
    private final f.a.a<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

    public ContentManagerImplFactoryFactory(f.a.a<Context> contextProvider2, f.a.a<Logger> loggerProvider2, f.a.a<ApiConfigManager> apiConfigManagerProvider2, f.a.a<AtpAuthService> atpAuthServiceProvider2, f.a.a<FileHasher> fileHasherProvider2, f.a.a<ServiceUnavailableHandler> serviceUnavailableHandlerProvider2, f.a.a<RequestBuilder> requestBuilderProvider2, f.a.a<EventTracker2> eventTrackerProvider2, f.a.a<DvApi> dvApiProvider2, f.a.a<RequestHeaders> requestHeadersProvider2, f.a.a<ErrorBodyParser> errorBodyParserProvider2) {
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
     * The return type is Object, so callers cast to ContentManagerImplFactory.
     */
    @Override
    public Object get() {
        // Each get() builds a new factory, but all of them share the stored holders. The order
        // mirrors the ContentManagerImplFactory constructor. The generic types all differ, so
        // swapping two arguments fails to compile.
        return new ContentManagerImplFactory(this.contextProvider, this.loggerProvider, this.apiConfigManagerProvider, this.atpAuthServiceProvider, this.fileHasherProvider, this.serviceUnavailableHandlerProvider, this.requestBuilderProvider, this.eventTrackerProvider, this.dvApiProvider, this.requestHeadersProvider, this.errorBodyParserProvider);
    }
}
