package com.minonia.android.music.provider.spotify.di

/**
 * A stateless module. The factories only check that it is non-null.
 */
class SpotifyModule
