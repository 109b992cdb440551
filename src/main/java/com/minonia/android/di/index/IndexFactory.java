/*
 * Dagger factory that assembles a new SpotifyMusicRouter from a SpotifyMusicView and an
 * ActivityLifecycleListener, both fetched from their providers on each get() call; the factory
 * stores only the providers and keeps no built objects.
 */
package com.minonia.android.di.index;

import com.minonia.android.music.provider.spotify.view.SpotifyMusicView;
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener;

import dagger.internal.Factory;

public final class IndexFactory implements Factory {
    private final javax.inject.Provider<SpotifyMusicView> spotifyMusicViewProvider;
    private final javax.inject.Provider<ActivityLifecycleListener> activityLifecycleListenerProvider;

    /**
     * Neither provider is called here, so resolution is deferred until get().
     */
    public IndexFactory(javax.inject.Provider<SpotifyMusicView> spotifyMusicViewProvider,
                        javax.inject.Provider<ActivityLifecycleListener> activityLifecycleListenerProvider) {
        this.spotifyMusicViewProvider = spotifyMusicViewProvider;
        this.activityLifecycleListenerProvider = activityLifecycleListenerProvider;
    }

    @Override
    public Object get() {
        return new SpotifyMusicRouter(spotifyMusicViewProvider.get(), activityLifecycleListenerProvider.get());
    }
}
