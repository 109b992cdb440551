/*
 * Dagger factory producing a new MusicPickerPresenter on each get() call from the MyMusicView and
 * ActivityLifecycleListener its two providers return; it has the same shape as IndexFactory,
 * differing only in the view and product types.
 */
package com.minonia.android.di.store;

import com.minonia.android.music.provider.cloud.view.MyMusicView;
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener;

import dagger.internal.Factory;

public final class StoreFactory implements Factory {
    private final javax.inject.Provider<MyMusicView> myMusicViewProvider;
    private final javax.inject.Provider<ActivityLifecycleListener> activityLifecycleListenerProvider;

    /**
     * Stores the providers without calling them.
     */
    public StoreFactory(javax.inject.Provider<MyMusicView> myMusicViewProvider,
                        javax.inject.Provider<ActivityLifecycleListener> activityLifecycleListenerProvider) {
        this.myMusicViewProvider = myMusicViewProvider;
        this.activityLifecycleListenerProvider = activityLifecycleListenerProvider;
    }

    @Override
    public Object get() {
        return new MusicPickerPresenter(myMusicViewProvider.get(), activityLifecycleListenerProvider.get());
    }
}
