package com.minonia.android.cache.injection.entries.factories;

import com.minonia.android.cache.injection.entries.SlideShowThemesFragment;
import com.minonia.android.logging.Logger;

public final class CacheEntryFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> settingsProvider;

    public CacheEntryFactory(javax.inject.Provider<Logger> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Every get() call creates a separate SlideShowThemesFragment. log is set on the field, not passed to
        // the constructor.
        SlideShowThemesFragment instance = new SlideShowThemesFragment();
        instance.log = settingsProvider.get();
        return instance;
    }
}
