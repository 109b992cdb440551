/*
 * Dagger factory supplying the Spotify preview player. The wrapped provider is always called
 * first; a null module then throws NullPointerException, and a null instance fails the
 * precondition check instead of being returned.
 */
package com.minonia.android.music.provider.spotify.search.di

import com.minonia.android.music.provider.spotify.search.model.SpotifyPreviewPlayerImpl

class SpotifyPreviewPlayerFactory(
  private val module: SpotifySearchModule?,
  private val provider: javax.inject.Provider<SpotifyPreviewPlayerImpl>
) : dagger.internal.Factory<SpotifyPreviewPlayerImpl> {
  override fun get(): SpotifyPreviewPlayerImpl {
    val instance: SpotifyPreviewPlayerImpl = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    dagger.internal.Preconditions.checkNotNull(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
