/*
 * Returns the PlaylistDefinitionRepositoryImpl produced by its provider unchanged, so whatever
 * depends on this factory receives the concrete implementation after the module and non-null
 * checks.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.impl.PlaylistDefinitionRepositoryImpl;

public final class PlaylistDefinitionRepositoryFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<PlaylistDefinitionRepositoryImpl> playlistDefinitionRepositoryProvider;

  public PlaylistDefinitionRepositoryFactory(DiModule module,
      javax.inject.Provider<PlaylistDefinitionRepositoryImpl> playlistDefinitionRepositoryProvider) {
    this.module = module;
    this.playlistDefinitionRepositoryProvider = playlistDefinitionRepositoryProvider;
  }

  @Override
  public Object get() {
    // Requested before the module is examined, so the repository is built even when get() goes on
    // to throw.
    PlaylistDefinitionRepositoryImpl repository = playlistDefinitionRepositoryProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
