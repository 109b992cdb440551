package com.minonia.android.ui.pair;

import app.options.Options;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new WebViewUtil built from the current Options and Logger. Argument order
 * follows its constructor.
 */
public final class PairDependencyProvider implements Factory<WebViewUtil> {

    private final Provider<Options> repositoryProvider;
    private final Provider<Logger> sessionProvider;

    public PairDependencyProvider(Provider<Options> repositoryProvider, Provider<Logger> sessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public WebViewUtil get() {
        return new WebViewUtil(repositoryProvider.get(), sessionProvider.get());
    }
}
