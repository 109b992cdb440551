/*
 * Dagger factory returning Spotify music models from the wrapped provider; the provider is invoked
 * before the module null check, so its side effects happen even when get() then throws.
 */
package com.minonia.android.music.provider.spotify.di

import com.minonia.android.di.upload.SpotifyMusicModelImpl

class SpotifyMusicModelFactory(
  private val module: SpotifyModule?,
  private val provider: javax.inject.Provider<SpotifyMusicModelImpl>
) : dagger.internal.Factory<SpotifyMusicModelImpl> {
  override fun get(): SpotifyMusicModelImpl {
    val instance: SpotifyMusicModelImpl = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    dagger.internal.Preconditions.checkNotNull(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
