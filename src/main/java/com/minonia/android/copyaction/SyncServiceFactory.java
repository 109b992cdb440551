package com.minonia.android.copyaction;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.xml.XmlJobParserFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

/**
 * get() never calls get() on any of its fields, so invoking this factory resolves no dependency.
 * The eight arguments are positional and follow the constructor's parameter order.
 */
public final class SyncServiceFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<XmlJobParserFactory> xmlTransportProvider;
    /**
     * Names do not match types here: networkProvider holds RequestHeaders, and serviceProvider
     * holds AtpAuthService.
     */
    private final javax.inject.Provider<RequestHeaders> networkProvider;
    private final javax.inject.Provider<DvUrlBuilder> datalayerProvider;
    private final javax.inject.Provider<ErrorBodyParser> datalayerJobProvider;
    private final javax.inject.Provider<Logger> settingsProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<AtpAuthService> serviceProvider;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

    public SyncServiceFactory(javax.inject.Provider<XmlJobParserFactory> xmlTransportProvider,
            javax.inject.Provider<RequestHeaders> networkProvider,
            javax.inject.Provider<DvUrlBuilder> datalayerProvider,
            javax.inject.Provider<ErrorBodyParser> datalayerJobProvider,
            javax.inject.Provider<Logger> settingsProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigProvider,
            javax.inject.Provider<AtpAuthService> serviceProvider,
            javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
        this.xmlTransportProvider = xmlTransportProvider;
        this.networkProvider = networkProvider;
        this.datalayerProvider = datalayerProvider;
        this.datalayerJobProvider = datalayerJobProvider;
        this.settingsProvider = settingsProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.serviceProvider = serviceProvider;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    @Override
    public Object get() {
        // The providers themselves are passed on, not their instances
        return new CopyFileActionFactory(xmlTransportProvider,
                networkProvider,
                datalayerProvider,
                datalayerJobProvider,
                settingsProvider,
                apiConfigProvider,
                serviceProvider,
                threadUtilsProvider);
    }
}
