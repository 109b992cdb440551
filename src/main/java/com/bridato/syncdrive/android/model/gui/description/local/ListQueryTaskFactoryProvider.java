package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;
import dagger.internal.Factory;

/**
 * Each get() builds a new ListQueryTaskFactory around the same three providers. Nothing is
 * resolved from them until createTask.
 */
public final class ListQueryTaskFactoryProvider implements Factory {

    private final javax.inject.Provider<Logger> appSettingsProvider;
    private final javax.inject.Provider<LooperUtils> networkProvider;
    private final javax.inject.Provider<PlayNowHandler> dataSourceProvider;


    public ListQueryTaskFactoryProvider(javax.inject.Provider<Logger> appSettingsProvider,
            javax.inject.Provider<LooperUtils> networkProvider,
            javax.inject.Provider<PlayNowHandler> dataSourceProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.networkProvider = networkProvider;
        this.dataSourceProvider = dataSourceProvider;

    }

    @Override
    public Object get() {
        return new ListQueryTaskFactory(appSettingsProvider, networkProvider, dataSourceProvider);
    }

}
