/*
 * Creates SavePlaylistsTask instances, resolving the logger, looper and playlist service from
 * their providers on each call.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;

public class SavePlaylistsTaskFactory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<LooperUtils> executorProvider;
    private final javax.inject.Provider<PlaylistDefinitionService> playlistApiProvider;

    public SavePlaylistsTaskFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<LooperUtils> executorProvider,
            javax.inject.Provider<PlaylistDefinitionService> playlistApiProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.playlistApiProvider = playlistApiProvider;
    }

    public SavePlaylistsTask newTask(
            ArrayList<PlaylistDefinitionParameters> playlists,
            TaskResultCallback<Boolean> callback) {
        // Each task gets what the providers return at that moment; the playlists list and callback
        // pass through as given, and the task itself turns a null list into one null entry.
        return new SavePlaylistsTask(loggerProvider.get(),
                executorProvider.get(), playlistApiProvider.get(), playlists,
                callback);
    }

}
