/*
 * Creates a SlideshowLauncherImpl from a SlideShowDataSource and a DispatcherProvider. Both
 * providers are stored at construction and resolved only when get() runs, so each call yields a
 * new launcher; the result is returned as Object because the class implements the raw Factory
 * type.
 */
package com.minonia.android.slideshows.ui.slideshow.core;

import com.minonia.android.cache.singletons.DispatcherProvider;
import com.minonia.android.slideshows.database.SlideShowDataSource;

import dagger.internal.Factory;

public final class SlideshowLauncherFactory implements Factory {

    private final javax.inject.Provider<SlideShowDataSource> databaseProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

    public SlideshowLauncherFactory(javax.inject.Provider<SlideShowDataSource> databaseProvider,
                                    javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.databaseProvider = databaseProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public Object get() {
        SlideShowDataSource slideShowDataSource = databaseProvider.get();
        DispatcherProvider dispatchersProvider = dispatcherProviderProvider.get();
        return new SlideshowLauncherImpl(slideShowDataSource, dispatchersProvider);
    }
}
