package com.minonia.android.di.sync;

import com.minonia.android.di.prefs.SlideshowMediaStorage;
import com.minonia.android.music.provider.cloud.view.MyMusicView;
import com.minonia.android.slideshows.music.MusicItemLoader;

import e.b.d_2;

public final class CompositeServiceFactory implements d_2 {
    private final f.a.a<MyMusicView> localStoreProvider;
    private final f.a.a<MusicItemLoader> networkConfigProvider;
    private final f.a.a<SlideshowMediaStorage> storeProvider;

    public CompositeServiceFactory(f.a.a<MyMusicView> localStoreProvider,
                                   f.a.a<MusicItemLoader> networkConfigProvider,
                                   f.a.a<SlideshowMediaStorage> storeProvider) {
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
