/*
 * Builds LocalDataEndPointImpl for Dagger from three injected providers: a logger, a list-task
 * factory and a preference manager. Every get() call creates a new endpoint, and so a new request
 * queue, asking each provider for its dependency at that moment.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.gui.description.local.ListQueryTaskFactory;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

public final class LocalDataEndPointImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<ListQueryTaskFactory> listQueryTaskFactoryProvider;

    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;

    public LocalDataEndPointImplFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<ListQueryTaskFactory> listQueryTaskFactoryProvider,
            javax.inject.Provider<PreferenceManager> preferenceManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.listQueryTaskFactoryProvider = listQueryTaskFactoryProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public LocalDataEndPointImpl get() {
        // Arguments are passed in the constructor's order: logger, task factory, preference
        // manager.
        return new LocalDataEndPointImpl(loggerProvider.get(), listQueryTaskFactoryProvider.get(),
                preferenceManagerProvider.get());
    }
}
