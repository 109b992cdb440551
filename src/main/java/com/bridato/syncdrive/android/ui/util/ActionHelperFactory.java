/*
 * Supplies ActivityStateHandler objects to Dagger's graph from five injected providers: a Context,
 * a Logger, a CompatHelper, a TrackedStreamFactory and a TrackedObjectInputStreamFactory. Nothing
 * is resolved when the factory is built. Each request resolves all five providers in that order
 * and hands the results straight to the handler's constructor.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import app.compat.CompatHelper;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedStreamFactory;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new ActivityStateHandler per get().
 */
public final class ActionHelperFactory implements Factory<ActivityStateHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<CompatHelper> compatHelperProvider;
    private final Provider<TrackedStreamFactory> trackedStreamFactoryProvider;
    private final Provider<TrackedObjectInputStreamFactory> trackedObjectInputStreamFactoryProvider;

    /**
     * Only stores the providers and calls none of them, so dependency lookup waits until the first
     * get().
     */
    public ActionHelperFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<CompatHelper> compatHelperProvider, Provider<TrackedStreamFactory> trackedStreamFactoryProvider, Provider<TrackedObjectInputStreamFactory> trackedObjectInputStreamFactoryProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.compatHelperProvider = compatHelperProvider;
        this.trackedStreamFactoryProvider = trackedStreamFactoryProvider;
        this.trackedObjectInputStreamFactoryProvider = trackedObjectInputStreamFactoryProvider;
    }

    @Override
    public ActivityStateHandler get() {
        // get() is called on every provider each time, so whether two handlers share a logger or
        // stream factory depends on how each provider is scoped.
        return new ActivityStateHandler(this.contextProvider.get(), this.loggerProvider.get(), this.compatHelperProvider.get(), this.trackedStreamFactoryProvider.get(), this.trackedObjectInputStreamFactoryProvider.get());
    }
}
