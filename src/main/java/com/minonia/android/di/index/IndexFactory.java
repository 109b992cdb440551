package com.minonia.android.di.index;

import com.minonia.android.music.provider.spotify.view.SpotifyMusicView;
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener;

import e.b.d_2;

public final class IndexFactory implements d_2 {
    private final f.a.a<SpotifyMusicView> remoteStoreProvider;
    private final f.a.a<ActivityLifecycleListener> clientConfigProvider;

    public IndexFactory(f.a.a<SpotifyMusicView> remoteStoreProvider,
                        f.a.a<ActivityLifecycleListener> clientConfigProvider) {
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
