/*
 * Dagger factory serving fragments from the wrapped provider: get() calls the provider first, even
 * if the module is absent, then throws on a null module and rejects a null instance.
 */
package com.minonia.android.music.provider.spotify.di

import com.minonia.android.music.provider.spotify.view.SpotifyMusicFragment

class SpotifyFragmentFactory(
  private val module: SpotifyModule?,
  private val provider: javax.inject.Provider<SpotifyMusicFragment>
) : dagger.internal.Factory<SpotifyMusicFragment> {
  override fun get(): SpotifyMusicFragment {
    val instance: SpotifyMusicFragment = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    dagger.internal.Preconditions.checkNotNull(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
