/*
 * Memberless class whose non-null instance every search factory here requires.
 */
package com.minonia.android.music.provider.spotify.search.di

class SpotifySearchModule
