/*
 * Dagger factory that builds a NotifierNetwork, the notifier client. It is given the notifier API
 * along with a logger, Gson, API config and the shared RequestHeaders, which supplies its header
 * sets. Each get() call constructs a new NotifierNetwork.
 */
package com.bridato.syncdrive.android.model.notifier;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.network.interfaces.notifier.NotifierApi;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifierRepositoryFactory implements Factory {
    private final Provider<NotifierApi> notifierApi;
    private final Provider<Logger> logger;
    private final Provider<Gson> gson;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<RequestHeaders> requestHeaders;

    public NotifierRepositoryFactory(Provider<NotifierApi> notifierApi,
                                     Provider<Logger> logger,
                                     Provider<Gson> gson,
                                     Provider<ApiConfigManager> apiConfigManager,
                                     Provider<RequestHeaders> requestHeaders) {
        this.notifierApi = notifierApi;
        this.logger = logger;
        this.gson = gson;
        this.apiConfigManager = apiConfigManager;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public Object get() {
        // Logger, Gson, config and headers are resolved from their providers at this call, so
        // their scoping decides whether these objects are shared across NotifierNetwork instances.
        return new NotifierNetwork(notifierApi,
                logger.get(),
                gson.get(),
                apiConfigManager.get(),
                requestHeaders.get());
    }
}
