/*
 * Dagger factory supplying the Spotify search music model.
 */
package com.minonia.android.music.provider.spotify.search.di

import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModelImpl

class SpotifySearchMusicModelFactory(
  private val module: SpotifySearchModule?,
  private val provider: javax.inject.Provider<SpotifySearchMusicModelImpl>
) : dagger.internal.Factory<SpotifySearchMusicModelImpl> {
  override fun get(): SpotifySearchMusicModelImpl {
    // Obtained before the module check, so a null module discards a freshly provided model; a null
    // model is caught by the precondition and never returned.
    val instance: SpotifySearchMusicModelImpl = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    dagger.internal.Preconditions.checkNotNull(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
