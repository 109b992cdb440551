package com.minonia.android.di.store;

import com.minonia.android.music.provider.cloud.view.MyMusicView;
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener;

import e.b.d_2;

public final class StoreFactory implements d_2 {
    private final f.a.a<MyMusicView> localStoreProvider;
    private final f.a.a<ActivityLifecycleListener> clientConfigProvider;

    public StoreFactory(f.a.a<MyMusicView> localStoreProvider,
                        f.a.a<ActivityLifecycleListener> clientConfigProvider) {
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
