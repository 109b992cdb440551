package com.minonia.android.slideshows.ui.changemusic.factory;

import com.minonia.android.logging.Logger;

import e.b.d_2;

public final class ChangeMusicProviderFactory implements d_2 {

    private final f.a.a<Logger> provider;

    public ChangeMusicProviderFactory(f.a.a<Logger> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChangeMusicFragment instance = new ChangeMusicFragment();
        instance.log = provider.get();
        return instance;
    }
}
