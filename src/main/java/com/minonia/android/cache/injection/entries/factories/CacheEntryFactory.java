package com.minonia.android.cache.injection.entries.factories;

import com.minonia.android.cache.injection.entries.SlideShowThemesFragment;
import com.minonia.android.logging.Logger;

public final class CacheEntryFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public CacheEntryFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Every get() call creates a separate SlideShowThemesFragment. log is set on the field, not passed to
        // the constructor.
        SlideShowThemesFragment instance = new SlideShowThemesFragment();
        instance.log = loggerProvider.get();
        return instance;
    }
}
