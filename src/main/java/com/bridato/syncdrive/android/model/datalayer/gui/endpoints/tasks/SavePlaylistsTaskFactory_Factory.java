/*
 * Supplies SavePlaylistsTaskFactory objects through dagger's Factory interface from three stored
 * providers.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public final class SavePlaylistsTaskFactory_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<LooperUtils> executorProvider;

    private final javax.inject.Provider<PlaylistDefinitionService> playlistApiProvider;

    public SavePlaylistsTaskFactory_Factory(javax.inject.Provider<Logger> loggerProvider,
           javax.inject.Provider<LooperUtils> executorProvider,
           javax.inject.Provider<PlaylistDefinitionService> playlistApiProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.playlistApiProvider = playlistApiProvider;
    }

    @Override
    public Object get() {
        // Builds a new factory on every call and stores the providers in it unresolved; the raw
        // Factory type makes the return type Object.
        return new SavePlaylistsTaskFactory(loggerProvider, executorProvider, playlistApiProvider);
    }
}
