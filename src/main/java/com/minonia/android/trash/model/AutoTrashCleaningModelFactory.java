/*
 * Dagger factory that assembles an AutoTrashCleaningModelImpl from seven collaborators: the
 * auto-trash API, auth service, API configuration, request headers, context, logger and converter
 * utility. The constructor only stores providers, and nothing is resolved until get(). Each get()
 * call resolves every provider again and builds a new model.
 */
package com.minonia.android.trash.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.trash.callbacks.AutoTrashApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AutoTrashCleaningModelFactory implements Factory<AutoTrashCleaningModelImpl> {
    private final Provider<AutoTrashApi> autoTrashApiProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ConverterUtil> converterUtilProvider;

    @Override
    public AutoTrashCleaningModelImpl get() {
        // Arguments are positional and must follow the model constructor order. All seven types
        // differ, so a mismatch fails compilation rather than silently swapping values.
        return new AutoTrashCleaningModelImpl(autoTrashApiProvider.get(),atpAuthServiceProvider.get(),
                apiConfigManagerProvider.get(), requestHeadersProvider.get(),
                contextProvider.get(),loggerProvider.get(), converterUtilProvider.get());
    }

    /**
     * This is the only constructor, although it is declared after get(). Each provider must be
     * non-null, since get() dereferences every one of them.
     */
    public AutoTrashCleaningModelFactory(Provider<AutoTrashApi> autoTrashApiProvider,
                                         Provider<AtpAuthService> atpAuthServiceProvider,
                                         Provider<ApiConfigManager> apiConfigManagerProvider,
                                         Provider<RequestHeaders> requestHeadersProvider,
                                         Provider<Context> contextProvider,
                                         Provider<Logger> loggerProvider,
                                         Provider<ConverterUtil> converterUtilProvider) {
        this.autoTrashApiProvider = autoTrashApiProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.converterUtilProvider = converterUtilProvider;
    }
}
