/*
 * Creates PlaylistDefinitionTask instances. Each create call resolves the logger, looper utils and
 * playlist repository from their providers and passes the playlist arguments and callback straight
 * through, in order.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;
import app.platform.tools.android.compat.LooperUtils;
import javax.inject.Provider;

import java.util.Map;

public class PlaylistDefinitionTaskFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider;

    public PlaylistDefinitionTaskFactory(Provider<Logger> loggerProvider, Provider<LooperUtils> looperUtilsProvider, Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.playlistDefinitionRepositoryProvider = playlistDefinitionRepositoryProvider;
    }

    public PlaylistDefinitionTask create(String playlistName, String playlistDescription, String[] itemIds,
                                         boolean shared, Map<String, String> metadata,
                                         Map<String, String> extraMetadata, TaskResultCallback<PlaylistDefinition> callback) {
        // The task stores the same array and map references it is given, and it calls the callback
        // without checking for null, so the callback must be non-null.
        return new PlaylistDefinitionTask(loggerProvider.get(), looperUtilsProvider.get(), playlistDefinitionRepositoryProvider.get(),
                playlistName, playlistDescription, itemIds, shared, metadata, extraMetadata, callback);
    }
}
