package com.bridato.syncdrive.android.ui.deeplinking;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DeepLinkBase on every get(), taking SellaLio and Logger from their providers at that
 * moment, so no instance is shared.
 */
public final class DeepLinkingActivityFactory
        implements Factory<DeepLinkBase> {

    private final Provider<SellaLio> sellaLioProvider;

    private final Provider<Logger> loggerProvider;

    public DeepLinkingActivityFactory(Provider<SellaLio> sellaLioProvider,
            Provider<Logger> loggerProvider) {
        this.sellaLioProvider = sellaLioProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public DeepLinkBase get() {
        return new DeepLinkBase(sellaLioProvider.get(),
                loggerProvider.get());
    }

}
