/*
 * Dagger factory that produces a new GroupPresenterFactory on each get(), wiring it with the
 * dispatcher and playlist repository providers.
 */
package com.minonia.android.album.rename;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.minonia.android.dispatchers.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupPresenterProvider implements Factory<GroupPresenterFactory> {
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider;

    public GroupPresenterProvider(Provider<DispatcherProvider> dispatcherProvider,
                                  Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.playlistDefinitionRepositoryProvider = playlistDefinitionRepositoryProvider;
    }


    @Override
    public GroupPresenterFactory get() {
        // Passes the Provider objects themselves rather than calling get(), so the dispatcher and
        // repository are resolved later, once per createGroupPresenter call, not once here.
        return new GroupPresenterFactory(this.dispatcherProvider,
                this.playlistDefinitionRepositoryProvider);
    }


}
