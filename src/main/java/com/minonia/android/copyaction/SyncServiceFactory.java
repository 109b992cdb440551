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
        implements e.b.d_2 {
    private final f.a.a<XmlJobParserFactory> xmlTransportProvider;
    /**
     * Names do not match types here: networkProvider holds RequestHeaders, and serviceProvider
     * holds AtpAuthService.
     */
    private final f.a.a<RequestHeaders> networkProvider;
    private final f.a.a<DvUrlBuilder> datalayerProvider;
    private final f.a.a<ErrorBodyParser> datalayerJobProvider;
    private final f.a.a<Logger> settingsProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<AtpAuthService> serviceProvider;
    private final f.a.a<ThreadUtils> threadUtilsProvider;

    public SyncServiceFactory(f.a.a<XmlJobParserFactory> xmlTransportProvider,
            f.a.a<RequestHeaders> networkProvider,
            f.a.a<DvUrlBuilder> datalayerProvider,
            f.a.a<ErrorBodyParser> datalayerJobProvider,
            f.a.a<Logger> settingsProvider,
            f.a.a<ApiConfigManager> apiConfigProvider,
            f.a.a<AtpAuthService> serviceProvider,
            f.a.a<ThreadUtils> threadUtilsProvider) {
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
