package com.minonia.android.di.sync;

import com.minonia.android.di.prefs.SlideshowMediaStorage;
import com.minonia.android.music.provider.cloud.view.MyMusicView;
import com.minonia.android.slideshows.music.MusicItemLoader;

import dagger.internal.Factory;

public final class CompositeServiceFactory implements Factory {
    private final javax.inject.Provider<MyMusicView> localStoreProvider;
    private final javax.inject.Provider<MusicItemLoader> networkConfigProvider;
    private final javax.inject.Provider<SlideshowMediaStorage> storeProvider;

    public CompositeServiceFactory(javax.inject.Provider<MyMusicView> localStoreProvider,
                                   javax.inject.Provider<MusicItemLoader> networkConfigProvider,
                                   javax.inject.Provider<SlideshowMediaStorage> storeProvider) {
        this.localStoreProvider = localStoreProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Every call creates a new MyMusicInteractorImpl. The arguments follow constructor order:
        // MyMusicView, then MusicItemLoader, then SlideshowMediaStorage.
        return new MyMusicInteractorImpl(localStoreProvider.get(),
            networkConfigProvider.get(), storeProvider.get());
    }
}
