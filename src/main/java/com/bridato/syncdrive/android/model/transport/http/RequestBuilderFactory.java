/*
 * Dagger factory that builds a RequestBuilder from six providers. Each get call resolves every
 * provider again and returns a new RequestBuilder, so no instance is cached here.
 */
package com.bridato.syncdrive.android.model.transport.http;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

import app.text.TextComparer;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The provider fields are kept in the same order as the RequestBuilder constructor parameters that
 * get passes them to.
 */
public final class RequestBuilderFactory implements Factory<RequestBuilder>
{
    private final Provider<Logger> loggerProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<ConfigProperties> configProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<ConverterUtil> converterUtilProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;

    /**
     * Only the providers are stored here; none is resolved until get is called.
     */
    public RequestBuilderFactory(Provider<Logger> logger, Provider<RequestHeaders> requestHeadersProvider, Provider<ConfigProperties> config, Provider<TextComparer> textComparerProvider, Provider<ConverterUtil> converterUtilProvider, Provider<AtpAuthService> atpAuthServiceProvider)
    {
        this.loggerProvider = logger;
        this.requestHeadersProvider = requestHeadersProvider;
        this.configProvider = config;
        this.textComparerProvider = textComparerProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
    }
    
    @Override
    public RequestBuilder get()
    {
        // Every dependency, including the TextComparer, is fetched at this point, so a provider's
        // scope decides whether instances are shared between builders.
        return new RequestBuilder(loggerProvider.get(), requestHeadersProvider.get(), configProvider.get(), textComparerProvider.get(), converterUtilProvider.get(), atpAuthServiceProvider.get());
    }
}
