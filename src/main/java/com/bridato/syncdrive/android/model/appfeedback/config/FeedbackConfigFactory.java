/*
 * Dagger factory that resolves the Context and Logger and builds a new FeedbackConfigStore from
 * them on each get call.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import android.content.Context;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackConfigFactory implements Factory {

    /**
     * {@link Context}
     */
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * {@link Logger}
     */
    private final javax.inject.Provider<Logger> loggerProvider;


    public FeedbackConfigFactory(Provider<Context> contextProvider,
            Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * @return ConfigStore
     */
    @Override
    public Object get() {
        // Both dependencies are resolved per call, so each store gets whatever the providers
        // return at that moment.
        return new FeedbackConfigStore(contextProvider.get(), loggerProvider.get());
    }
}
