/*
 * Dagger factory for the Spotify search presenter: get() pulls an instance from the provider,
 * throws NullPointerException when constructed with a null module, and rejects a null instance
 * with the message below before returning it.
 */
package com.minonia.android.music.provider.spotify.search.di

import com.minonia.android.music.provider.spotify.search.presenter.SpotifySearchMusicPresenterImpl

class SpotifySearchMusicPresenterFactory(
  private val module: SpotifySearchModule?,
  private val provider: javax.inject.Provider<SpotifySearchMusicPresenterImpl>
) : dagger.internal.Factory<SpotifySearchMusicPresenterImpl> {
  override fun get(): SpotifySearchMusicPresenterImpl {
    val instance: SpotifySearchMusicPresenterImpl = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    dagger.internal.Preconditions.checkNotNull(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
