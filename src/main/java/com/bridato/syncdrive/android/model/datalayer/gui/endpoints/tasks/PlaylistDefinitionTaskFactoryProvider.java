/*
 * Dagger Factory supplying PlaylistDefinitionTaskFactory. Each get call wraps the three stored
 * providers, unresolved, in a new factory, so the playlist repository is fetched only when a task
 * is created.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistDefinitionTaskFactoryProvider implements Factory<PlaylistDefinitionTaskFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider;

    public PlaylistDefinitionTaskFactoryProvider(Provider<Logger> loggerProvider, Provider<LooperUtils> looperUtilsProvider, Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.playlistDefinitionRepositoryProvider = playlistDefinitionRepositoryProvider;
    }

    @Override
    public PlaylistDefinitionTaskFactory get() {
        return new PlaylistDefinitionTaskFactory(loggerProvider, looperUtilsProvider, playlistDefinitionRepositoryProvider);
    }
}
