/*
 * Dagger factory returning search fragments from the wrapped provider. Order in get(): provider
 * call, module null check, instance null check; the first failing check ends the call, so a
 * fragment may be built and dropped.
 */
package com.minonia.android.music.provider.spotify.search.di

import com.minonia.android.music.provider.spotify.search.view.SpotifySearchMusicFragment

class SpotifySearchMusicFragmentFactory(
  private val module: SpotifySearchModule?,
  private val provider: javax.inject.Provider<SpotifySearchMusicFragment>
) : dagger.internal.Factory<SpotifySearchMusicFragment> {
  override fun get(): SpotifySearchMusicFragment {
    val instance: SpotifySearchMusicFragment = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    dagger.internal.Preconditions.checkNotNull(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
