/*
 * Builds a new SlideShowMusicFragment on every get() call and fills its log field from the logger
 * provider, because the fragment is created with its no-argument constructor.
 */
package com.minonia.android.slideshows.ui.changemusic.factory;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class ChangeMusicProviderFactory implements Factory {

    private final javax.inject.Provider<Logger> provider;

    public ChangeMusicProviderFactory(javax.inject.Provider<Logger> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        SlideShowMusicFragment instance = new SlideShowMusicFragment();
        instance.log = provider.get();
        return instance;
    }
}
