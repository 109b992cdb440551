package com.minonia.android.slideshows.ui.slideshow.core;

import com.minonia.android.cache.singletons.DispatcherProvider;
import com.minonia.android.slideshows.database.SlideShowDataSource;

import e.b.d_2;

public final class SlideshowLauncherFactory implements d_2 {

    private final f.a.a<SlideShowDataSource> databaseProvider;
    private final f.a.a<DispatcherProvider> settingsProvider;

    public SlideshowLauncherFactory(f.a.a<SlideShowDataSource> databaseProvider,
                                    f.a.a<DispatcherProvider> settingsProvider) {
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        SlideShowDataSource dbService = databaseProvider.get();
        DispatcherProvider dispatchersProvider = settingsProvider.get();
        return new SlideshowLauncherImpl(dbService, dispatchersProvider);
    }
}
