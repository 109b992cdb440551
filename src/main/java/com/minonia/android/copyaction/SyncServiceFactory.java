/*
 * Builds CopyFileActionFactory objects by forwarding eight dependency providers to them unchanged.
 * The constructor only stores the providers, and get() hands them on in the same order without
 * calling any of them. A dependency is therefore resolved only when the created object calls one
 * of these providers itself. Every get() call yields a new CopyFileActionFactory, but all of them
 * share the same provider objects.
 */
package com.minonia.android.copyaction;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.xml.XmlJobParserFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

public final class SyncServiceFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<XmlJobParserFactory> xmlTransportProvider;
    private final javax.inject.Provider<RequestHeaders> requestHeadersProvider;
    private final javax.inject.Provider<DvUrlBuilder> dvUrlBuilderProvider;
    private final javax.inject.Provider<ErrorBodyParser> errorBodyParserProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

    /**
     * The parameter order here must match the order get() passes the providers on. All eight are
     * stored as given, with no null checks.
     */
    public SyncServiceFactory(javax.inject.Provider<XmlJobParserFactory> xmlTransportProvider,
            javax.inject.Provider<RequestHeaders> requestHeadersProvider,
            javax.inject.Provider<DvUrlBuilder> dvUrlBuilderProvider,
            javax.inject.Provider<ErrorBodyParser> errorBodyParserProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigProvider,
            javax.inject.Provider<AtpAuthService> atpAuthServiceProvider,
            javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
        this.xmlTransportProvider = xmlTransportProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.dvUrlBuilderProvider = dvUrlBuilderProvider;
        this.errorBodyParserProvider = errorBodyParserProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    /**
     * No provider's get() runs here, so building this object never triggers creation of a
     * dependency. A failure while creating one shows up later, when the CopyFileActionFactory asks
     * the provider for it.
     */
    @Override
    public Object get() {
        // The providers themselves are passed on, not their instances
        return new CopyFileActionFactory(xmlTransportProvider,
                requestHeadersProvider,
                dvUrlBuilderProvider,
                errorBodyParserProvider,
                loggerProvider,
                apiConfigProvider,
                atpAuthServiceProvider,
                threadUtilsProvider);
    }
}
