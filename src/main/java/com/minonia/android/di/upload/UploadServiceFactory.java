/*
 * Dagger factory that builds a new SpotifyMusicModelImpl per get() call from a SpotifyMusicView, a
 * MusicItemLoader and a SpotifyPreferenceStore, each taken fresh from its provider at that moment;
 * nothing is cached between calls.
 */
package com.minonia.android.di.upload;

import com.minonia.android.di.settings.SpotifyPreferenceStore;
import com.minonia.android.music.provider.spotify.view.SpotifyMusicView;
import com.minonia.android.slideshows.music.MusicItemLoader;

import dagger.internal.Factory;

public final class UploadServiceFactory implements Factory {
    private final javax.inject.Provider<SpotifyMusicView> spotifyMusicViewProvider;
    private final javax.inject.Provider<MusicItemLoader> musicItemLoaderProvider;
    /**
     * Its type is the SpotifyPreferenceStore that SettingsStoreFactory constructs around
     * SharedPreferences.
     */
    private final javax.inject.Provider<SpotifyPreferenceStore> settingsStoreProvider;

    public UploadServiceFactory(javax.inject.Provider<SpotifyMusicView> spotifyMusicViewProvider,
                                javax.inject.Provider<MusicItemLoader> musicItemLoaderProvider,
                                javax.inject.Provider<SpotifyPreferenceStore> settingsStoreProvider) {
        this.spotifyMusicViewProvider = spotifyMusicViewProvider;
        this.musicItemLoaderProvider = musicItemLoaderProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        // Argument order matches the fields: view, loader, then settings store.
        return new SpotifyMusicModelImpl(spotifyMusicViewProvider.get(),
            musicItemLoaderProvider.get(), settingsStoreProvider.get());
    }
}
