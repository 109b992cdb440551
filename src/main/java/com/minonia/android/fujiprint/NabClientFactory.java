package com.minonia.android.fujiprint;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory returning a new FujiPrintConfigSource on each get(), built from the ApiConfigManager
 * and SellaLio resolved at that moment.
 */
public final class NabClientFactory
    implements Factory
{
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<SellaLio> sellaLioProvider;

    public NabClientFactory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SellaLio> sellaLioProvider)
    {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
    }

    @Override
    public final Object get()
    {
        return new FujiPrintConfigSource(apiConfigManagerProvider.get(), sellaLioProvider.get());
    }
}
