/*
 * Dagger factory that builds a new MyMusicInteractorImpl on each get() call from a MyMusicView, a
 * MusicItemLoader and a SlideshowMediaStorage; the three providers are queried in field order,
 * view, loader, then storage, every time.
 */
package com.minonia.android.di.sync;

import com.minonia.android.di.prefs.SlideshowMediaStorage;
import com.minonia.android.music.provider.cloud.view.MyMusicView;
import com.minonia.android.slideshows.music.MusicItemLoader;

import dagger.internal.Factory;

public final class CompositeServiceFactory implements Factory {
    private final javax.inject.Provider<MyMusicView> myMusicViewProvider;
    private final javax.inject.Provider<MusicItemLoader> musicItemLoaderProvider;
    /**
     * Supplies the SlideshowMediaStorage type from the di.prefs package, the same type
     * PreferencesStoreFactory constructs.
     */
    private final javax.inject.Provider<SlideshowMediaStorage> storeProvider;

    public CompositeServiceFactory(javax.inject.Provider<MyMusicView> myMusicViewProvider,
                                   javax.inject.Provider<MusicItemLoader> musicItemLoaderProvider,
                                   javax.inject.Provider<SlideshowMediaStorage> storeProvider) {
        this.myMusicViewProvider = myMusicViewProvider;
        this.musicItemLoaderProvider = musicItemLoaderProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new MyMusicInteractorImpl(myMusicViewProvider.get(),
            musicItemLoaderProvider.get(), storeProvider.get());
    }
}
