package com.minonia.android.di.upload;

import com.minonia.android.di.settings.SpotifyPreferenceStore;
import com.minonia.android.music.provider.spotify.view.SpotifyMusicView;
import com.minonia.android.slideshows.music.MusicItemLoader;

import e.b.d_2;

public final class UploadServiceFactory implements d_2 {
    private final f.a.a<SpotifyMusicView> remoteStoreProvider;
    private final f.a.a<MusicItemLoader> networkConfigProvider;
    private final f.a.a<SpotifyPreferenceStore> settingsStoreProvider;

    public UploadServiceFactory(f.a.a<SpotifyMusicView> remoteStoreProvider,
                                f.a.a<MusicItemLoader> networkConfigProvider,
                                f.a.a<SpotifyPreferenceStore> settingsStoreProvider) {
        this.remoteStoreProvider = remoteStoreProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        // Every call creates a new SpotifyMusicModelImpl. The arguments follow constructor order:
        // SpotifyMusicView, then MusicItemLoader, then SpotifyPreferenceStore.
        return new SpotifyMusicModelImpl(remoteStoreProvider.get(),
            networkConfigProvider.get(), settingsStoreProvider.get());
    }
}
