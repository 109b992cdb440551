package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.minonia.android.logging.Logger;
import app.compat.CompatItemH;

/**
 * Each get() makes a new SavePlaylistsTaskFactory that shares the same three providers.
 */
public final class SavePlaylistsTaskFactory_Factory implements e.b.d_2 {
    private final f.a.a<Logger> contextProvider;

    private final f.a.a<CompatItemH> executorProvider;

    private final f.a.a<PlaylistDefinitionService> playlistApiProvider;

    public SavePlaylistsTaskFactory_Factory(f.a.a<Logger> contextProvider,
           f.a.a<CompatItemH> executorProvider,
           f.a.a<PlaylistDefinitionService> playlistApiProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.playlistApiProvider = playlistApiProvider;
    }

    @Override
    public Object get() {
        // The providers are passed through unresolved, so values are fetched only when a task is
        // built.
        return new SavePlaylistsTaskFactory(contextProvider, executorProvider, playlistApiProvider);
    }
}
