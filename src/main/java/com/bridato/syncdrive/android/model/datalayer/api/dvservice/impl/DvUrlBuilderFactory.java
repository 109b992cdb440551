/*
 * Dagger factory for DvUrlBuilder. It holds one Provider per constructor argument, nine in all,
 * and on each get() resolves every provider and builds a new DvUrlBuilder. No instance is cached
 * here, so any scoping is left to whatever supplies the providers. The arguments are passed by
 * position, so the order in get() must stay in step with the DvUrlBuilder constructor.
 */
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

public final class DvUrlBuilderFactory implements Factory {

    private final Provider<ConverterUtil> converterUtilProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<TextComparer> textComparerProvider;

    private final Provider<LinkBuilder> linkBuilderProvider;

    private final Provider<RequestHeaders> requestHeadersProvider;

    private final Provider<ServiceLevelSource> serviceLevelSourceProvider;

    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    /**
     * Supplies the MockableObject that DvUrlBuilder receives as its mockableObject argument.
     */
    private final Provider<MockableObject> systemInfoProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public DvUrlBuilderFactory(
            Provider<ConverterUtil> converterUtilProvider,
            Provider<Logger> loggerProvider,
            Provider<TextComparer> textComparerProvider,
            Provider<LinkBuilder> linkBuilderProvider,
            Provider<RequestHeaders> requestHeadersProvider,
            Provider<ServiceLevelSource> serviceLevelSourceProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider,
            Provider<MockableObject> systemInfoProvider,
            Provider<ApiConfigManager> apiConfigProvider) {
        this.converterUtilProvider = converterUtilProvider;
        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.serviceLevelSourceProvider = serviceLevelSourceProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.systemInfoProvider = systemInfoProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    /**
     * Returns Object through the raw Factory type, so callers must cast the result to
     * DvUrlBuilder.
     */
    @Override
    public Object get() {
        // Each provider's get() runs in this argument order on every call, so any provider that
        // creates new objects gives each DvUrlBuilder its own dependencies.
        return new DvUrlBuilder(
                converterUtilProvider.get(),
                loggerProvider.get(),
                textComparerProvider.get(),
                linkBuilderProvider.get(),
                requestHeadersProvider.get(),
                serviceLevelSourceProvider.get(),
                mediaStoreHelperProvider.get(),
                systemInfoProvider.get(),
                apiConfigProvider.get());
    }
}
