/*
 * Dagger factory supplying Spotify music presenters from the wrapped provider.
 */
package com.minonia.android.music.provider.spotify.di

import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenterImpl

class SpotifyMusicPresenterFactory(
  private val module: SpotifyModule?,
  private val provider: javax.inject.Provider<SpotifyMusicPresenterImpl>
) : dagger.internal.Factory<SpotifyMusicPresenterImpl> {
  override fun get(): SpotifyMusicPresenterImpl {
    // The provider is invoked before the module check, so a missing module may still cost one
    // instance; a null instance is then rejected with the message below.
    val instance: SpotifyMusicPresenterImpl = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    dagger.internal.Preconditions.checkNotNull(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
