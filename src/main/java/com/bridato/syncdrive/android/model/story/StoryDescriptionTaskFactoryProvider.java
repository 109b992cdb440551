/*
 * Supplies StoryDescriptionTaskFactory through Dagger's Factory interface. Each get() builds a new
 * factory around the same five providers.
 */
package com.bridato.syncdrive.android.model.story;

import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryDescriptionTaskFactoryProvider implements Factory<StoryDescriptionTaskFactory> {
    private final Provider<Logger> loggerProvider;
    private final Provider<StoryRepository> storyRepositoryProvider;
    private final Provider<StoryDescriptionCache> storyCacheProvider;
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    public StoryDescriptionTaskFactoryProvider(Provider<Logger> loggerProvider, Provider<StoryRepository> storyRepositoryProvider, Provider<StoryDescriptionCache> storyCacheProvider, Provider<DescriptionItemLoader> descriptionItemLoaderProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.loggerProvider = loggerProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.storyCacheProvider = storyCacheProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public StoryDescriptionTaskFactory get() {
        // Passes providers, not resolved values, so dependencies are fetched on each createTask
        // call rather than once here; e.g. a cache provider without scoping would give every task
        // its own cache.
        return new StoryDescriptionTaskFactory(this.loggerProvider, this.storyRepositoryProvider, this.storyCacheProvider, this.descriptionItemLoaderProvider, this.dispatcherProviderProvider);
    }
}
