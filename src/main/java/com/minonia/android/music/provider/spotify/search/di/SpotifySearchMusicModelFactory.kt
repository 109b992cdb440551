package com.minonia.android.music.provider.spotify.search.di

import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModelImpl

class SpotifySearchMusicModelFactory(
  private val module: SpotifySearchModule?,
  private val provider: javax.inject.Provider<SpotifySearchMusicModelImpl>
) : e.b.d_2<SpotifySearchMusicModelImpl> {
  /**
   * provider.get() runs before the module check, so a null module throws only after resolution.
   */
  override fun get(): SpotifySearchMusicModelImpl {
    val instance: SpotifySearchMusicModelImpl = provider.get()
    // The module holds no state; only its presence is required.
    if (module == null) {
      throw NullPointerException()
    }
    d.i.b.a.a.d(instance,
        "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
