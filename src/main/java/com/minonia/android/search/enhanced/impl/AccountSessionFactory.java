/*
 * Dagger factory whose get() resolves a Logger and a SearchConfiguration from their providers, in
 * that order, and passes both to a new EnhancedSearchImpl, so each call yields a fresh object.
 */
package com.minonia.android.search.enhanced.impl;

import com.minonia.android.logging.Logger;

public final class AccountSessionFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SearchConfiguration> configurationProvider;

    public AccountSessionFactory(javax.inject.Provider<Logger> loggerProvider,
                                 javax.inject.Provider<SearchConfiguration> configurationProvider) {
        this.loggerProvider = loggerProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried on every call; between calls this factory holds nothing but
        // the providers themselves.
        Logger logger = loggerProvider.get();
        SearchConfiguration configuration = configurationProvider.get();
        return new EnhancedSearchImpl(logger, configuration);
    }
}
