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
 * Dagger factory. Each get() builds a new RequestBuilder and pulls a fresh value from every
 * provider at that moment. The arguments must stay in the same order as RequestBuilder's
 * constructor parameters.
 */
public final class RequestBuilderFactory implements Factory<RequestBuilder>
{
    private final Provider<Logger> loggerProvider;
    private final Provider<RequestHeaders> networkProvider;
    private final Provider<ConfigProperties> configProvider;
    private final Provider<TextComparer> helperProvider;
    private final Provider<ConverterUtil> utilsProvider;
    private final Provider<AtpAuthService> urlProvider;

    public RequestBuilderFactory(Provider<Logger> logger, Provider<RequestHeaders> network, Provider<ConfigProperties> config, Provider<TextComparer> helper, Provider<ConverterUtil> utils, Provider<AtpAuthService> urlProvider)
    {
        this.loggerProvider = logger;
        this.networkProvider = network;
        this.configProvider = config;
        this.helperProvider = helper;
        this.utilsProvider = utils;
        this.urlProvider = urlProvider;
    }
    
    @Override
    public RequestBuilder get()
    {
        return new RequestBuilder(loggerProvider.get(), networkProvider.get(), configProvider.get(), helperProvider.get(), utilsProvider.get(), urlProvider.get());
    }
}
