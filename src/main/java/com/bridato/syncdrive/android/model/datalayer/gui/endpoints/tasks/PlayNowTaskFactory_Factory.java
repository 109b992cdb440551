/*
 * Supplies PlayNowTaskFactory objects through dagger's Factory interface from three stored
 * providers.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public final class PlayNowTaskFactory_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger>
            loggerProvider;

    private final javax.inject.Provider<LooperUtils>
            executorProvider;

    private final javax.inject.Provider<PlayNowHandler> playNowManagerProvider;

    public PlayNowTaskFactory_Factory(javax.inject.Provider<Logger> loggerProvider,
                                      javax.inject.Provider<LooperUtils> executorProvider,
                                      javax.inject.Provider<PlayNowHandler> playNowManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.playNowManagerProvider = playNowManagerProvider;
    }

    @Override
    public Object get() {
        // Builds a new factory on every call and hands the providers over unresolved; the raw
        // Factory type makes the return type Object.
        return new PlayNowTaskFactory(loggerProvider, executorProvider, playNowManagerProvider);
    }
}
