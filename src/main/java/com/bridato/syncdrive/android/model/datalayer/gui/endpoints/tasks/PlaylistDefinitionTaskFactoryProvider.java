package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() returns a new PlaylistDefinitionTaskFactory. The providers are passed through
 * unresolved, so dependencies are fetched only when a task is created.
 */
public final class PlaylistDefinitionTaskFactoryProvider implements Factory<PlaylistDefinitionTaskFactory> {

    private final Provider<Logger> appContextProvider;
    private final Provider<LooperUtils> clientProvider;
    private final Provider<PlaylistDefinitionRepository> playlistApiProvider;

    public PlaylistDefinitionTaskFactoryProvider(Provider<Logger> appContextProvider, Provider<LooperUtils> clientProvider, Provider<PlaylistDefinitionRepository> playlistApi) {
        this.appContextProvider = appContextProvider;
        this.clientProvider = clientProvider;
        this.playlistApiProvider = playlistApi;
    }

    @Override
    public PlaylistDefinitionTaskFactory get() {
        return new PlaylistDefinitionTaskFactory(appContextProvider, clientProvider, playlistApiProvider);
    }
}
