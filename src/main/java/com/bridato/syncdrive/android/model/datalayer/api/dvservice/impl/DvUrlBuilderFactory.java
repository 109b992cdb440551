package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import app.text.TextComparer;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.MockableObject;
import com.minonia.salt.LinkBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DvUrlBuilder. Each get() builds a new instance and pulls every dependency
 * from its provider at that moment, so nothing is kept between calls.
 */
public final class DvUrlBuilderFactory implements Factory {

    private final Provider<ConverterUtil> transportHelperProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<TextComparer> apiLinkHelperProvider;

    private final Provider<LinkBuilder> linkBuilderProvider;

    private final Provider<RequestHeaders> networkClientProvider;

    /**
     * Passed in the ServiceLevelSource position of the constructor.
     */
    private final Provider<ServiceLevelSource> requestHandlerProvider;

    private final Provider<MediaStoreHelper> multipartBuilderProvider;

    private final Provider<MockableObject> systemInfoProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    public DvUrlBuilderFactory(
            Provider<ConverterUtil> transportHelperProvider,
            Provider<Logger> loggerProvider,
            Provider<TextComparer> apiLinkHelperProvider,
            Provider<LinkBuilder> linkBuilderProvider,
            Provider<RequestHeaders> networkClientProvider,
            Provider<ServiceLevelSource> requestHandlerProvider,
            Provider<MediaStoreHelper> multipartBuilderProvider,
            Provider<MockableObject> systemInfoProvider,
            Provider<ApiConfigManager> apiConfigProvider) {
        this.transportHelperProvider = transportHelperProvider;
        this.loggerProvider = loggerProvider;
        this.apiLinkHelperProvider = apiLinkHelperProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.networkClientProvider = networkClientProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.multipartBuilderProvider = multipartBuilderProvider;
        this.systemInfoProvider = systemInfoProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        // Arguments must follow the constructor's order. Every parameter has a distinct type, so a
        // swapped pair fails to compile.
        return new DvUrlBuilder(
                transportHelperProvider.get(),
                loggerProvider.get(),
                apiLinkHelperProvider.get(),
                linkBuilderProvider.get(),
                networkClientProvider.get(),
                requestHandlerProvider.get(),
                multipartBuilderProvider.get(),
                systemInfoProvider.get(),
                apiConfigProvider.get());
    }
}
