/*
 * Passes on the PlaylistDefinitionServiceImpl from its provider as the factory result, adding only
 * a check that a module was supplied and that the value is non-null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.impl.PlaylistDefinitionServiceImpl;

public final class PlaylistDefinitionServiceFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<PlaylistDefinitionServiceImpl> playlistDefinitionServiceProvider;

  public PlaylistDefinitionServiceFactory(DiModule module,
      javax.inject.Provider<PlaylistDefinitionServiceImpl> playlistDefinitionServiceProvider) {
    this.module = module;
    this.playlistDefinitionServiceProvider = playlistDefinitionServiceProvider;
  }

  @Override
  public Object get() {
    PlaylistDefinitionServiceImpl service = playlistDefinitionServiceProvider.get();
    if (module == null) {
      throw null;
    }
    // A null service from the provider surfaces here as a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
