/*
 * Supplies DescriptionImageLoader objects to Dagger's graph. It holds providers for a Logger,
 * Resources, ApiConfigManager, StoryNameHelper, ImageLoader and FileContentMapper. Each get()
 * resolves all six in that order and passes them to the loader's constructor.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import app.album.cache.StoryNameHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextDetailsFactory implements Factory<DescriptionImageLoader> {
    private final Provider<Logger> loggerProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<StoryNameHelper> storyNameHelperProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<FileContentMapper> contentMapperProvider;

    /**
     * Stores the providers only; no dependency is looked up until get() is called.
     */
    public ContextDetailsFactory(Provider<Logger> loggerProvider, Provider<Resources> resourcesProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<StoryNameHelper> storyNameHelperProvider, Provider<ImageLoader> imageLoaderProvider, Provider<FileContentMapper> contentMapperProvider) {
        this.loggerProvider = loggerProvider;
        this.resourcesProvider = resourcesProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.storyNameHelperProvider = storyNameHelperProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.contentMapperProvider = contentMapperProvider;
    }

    @Override
    public DescriptionImageLoader get() {
        // A new loader is built on every call; whether the six dependencies are shared between
        // loaders depends on each provider's scope.
        return new DescriptionImageLoader(this.loggerProvider.get(), this.resourcesProvider.get(), this.apiConfigProvider.get(), this.storyNameHelperProvider.get(), this.imageLoaderProvider.get(), this.contentMapperProvider.get());
    }
}
