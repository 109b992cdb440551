package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;
import app.platform.tools.android.compat.LooperUtils;
import javax.inject.Provider;

import java.util.Map;

/**
 * Builds PlaylistDefinitionTask instances.
 */
public class PlaylistDefinitionTaskFactory {

    private final Provider<Logger> appContextProvider;
    private final Provider<LooperUtils> clientProvider;
    private final Provider<PlaylistDefinitionRepository> playlistApiProvider;

    public PlaylistDefinitionTaskFactory(Provider<Logger> appContextProvider, Provider<LooperUtils> clientProvider, Provider<PlaylistDefinitionRepository> playlistApi) {
        this.appContextProvider = appContextProvider;
        this.clientProvider = clientProvider;
        this.playlistApiProvider = playlistApi;
    }

    public PlaylistDefinitionTask create(String playlistName, String playlistDescription, String[] itemIds,
                                         boolean shared, Map<String, String> metadata,
                                         Map<String, String> extraMetadata, TaskResultCallback<PlaylistDefinition> callback) {
        // Every create call asks each provider for its dependencies anew. The providers' scoping
        // therefore decides whether tasks share a repository, logger or client.
        return new PlaylistDefinitionTask(appContextProvider.get(), clientProvider.get(), playlistApiProvider.get(),
                playlistName, playlistDescription, itemIds, shared, metadata, extraMetadata, callback);
    }
}
