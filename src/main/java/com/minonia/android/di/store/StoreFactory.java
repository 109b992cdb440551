package com.minonia.android.di.store;

import com.minonia.android.music.provider.cloud.view.MyMusicView;
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener;

import dagger.internal.Factory;

public final class StoreFactory implements Factory {
    private final javax.inject.Provider<MyMusicView> localStoreProvider;
    private final javax.inject.Provider<ActivityLifecycleListener> clientConfigProvider;

    public StoreFactory(javax.inject.Provider<MyMusicView> localStoreProvider,
                        javax.inject.Provider<ActivityLifecycleListener> clientConfigProvider) {
        this.localStoreProvider = localStoreProvider;
        this.clientConfigProvider = clientConfigProvider;
    }

    @Override
    public Object get() {
        // Every call builds a new MusicPickerPresenter. The arguments follow constructor order:
        // MyMusicView first, then ActivityLifecycleListener.
        return new MusicPickerPresenter(localStoreProvider.get(), clientConfigProvider.get());
    }
}
