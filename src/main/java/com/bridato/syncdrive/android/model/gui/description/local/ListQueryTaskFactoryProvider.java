/*
 * Dagger factory binding for ListQueryTaskFactory. It keeps the three providers it is built with
 * and hands them on to a new factory without resolving them.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;
import dagger.internal.Factory;

public final class ListQueryTaskFactoryProvider implements Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;
    private final javax.inject.Provider<PlayNowHandler> dataSourceProvider;


    public ListQueryTaskFactoryProvider(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<LooperUtils> looperUtilsProvider,
            javax.inject.Provider<PlayNowHandler> dataSourceProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.dataSourceProvider = dataSourceProvider;

    }

    @Override
    public Object get() {
        // Nothing is cached. Each get returns a fresh ListQueryTaskFactory, though every one of
        // them shares these same provider instances.
        return new ListQueryTaskFactory(loggerProvider, looperUtilsProvider, dataSourceProvider);
    }

}
