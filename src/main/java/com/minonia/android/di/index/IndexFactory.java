package com.minonia.android.di.index;

import com.minonia.android.music.provider.spotify.view.SpotifyMusicView;
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener;

import dagger.internal.Factory;

public final class IndexFactory implements Factory {
    private final javax.inject.Provider<SpotifyMusicView> remoteStoreProvider;
    private final javax.inject.Provider<ActivityLifecycleListener> clientConfigProvider;

    public IndexFactory(javax.inject.Provider<SpotifyMusicView> remoteStoreProvider,
                        javax.inject.Provider<ActivityLifecycleListener> clientConfigProvider) {
        this.remoteStoreProvider = remoteStoreProvider;
        this.clientConfigProvider = clientConfigProvider;
    }

    @Override
    public Object get() {
        // Every call builds a new SpotifyMusicRouter. The arguments follow constructor order:
        // SpotifyMusicView first, then ActivityLifecycleListener.
        return new SpotifyMusicRouter(remoteStoreProvider.get(), clientConfigProvider.get());
    }
}
