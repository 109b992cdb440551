/*
 * Builds a new WebViewUtil on each get() call, from the Options and Logger that its two providers
 * supply at that moment.
 */
package com.minonia.android.ui.pair;

import app.options.Options;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairDependencyProvider implements Factory<WebViewUtil> {

    private final Provider<Options> optionsProvider;
    private final Provider<Logger> loggerProvider;

    public PairDependencyProvider(Provider<Options> optionsProvider, Provider<Logger> loggerProvider) {
        this.optionsProvider = optionsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public WebViewUtil get() {
        // Options is resolved before the logger, and both are resolved again on every call.
        return new WebViewUtil(optionsProvider.get(), loggerProvider.get());
    }
}
