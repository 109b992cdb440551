/*
 * Dagger factory supplying the Spotify music router. get() draws from the provider, fails with
 * NullPointerException if no module was given, and otherwise returns the instance after a non-null
 * check.
 */
package com.minonia.android.music.provider.spotify.di

import com.minonia.android.di.index.SpotifyMusicRouter

class SpotifyMusicWireframeFactory(
  private val module: SpotifyModule?,
  private val provider: javax.inject.Provider<SpotifyMusicRouter>
) : dagger.internal.Factory<SpotifyMusicRouter> {
  override fun get(): SpotifyMusicRouter {
    val instance: SpotifyMusicRouter = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    dagger.internal.Preconditions.checkNotNull(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
