/*
 * Creates StoryDescriptionTask instances for a given story id and callback, drawing each
 * dependency from its provider. The logger, cache, item loader and dispatcher are resolved when
 * createTask runs, while the repository is passed along as a provider.
 */
package com.bridato.syncdrive.android.model.story;

import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import javax.inject.Provider;

public class StoryDescriptionTaskFactory {
    private final Provider<Logger> loggerProvider;
    private final Provider<StoryRepository> storyRepositoryProvider;
    private final Provider<StoryDescriptionCache> storyCacheProvider;
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    public StoryDescriptionTaskFactory(Provider<Logger> loggerProvider, Provider<StoryRepository> storyRepositoryProvider, Provider<StoryDescriptionCache> storyCacheProvider, Provider<DescriptionItemLoader> descriptionItemLoaderProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.loggerProvider = loggerProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.storyCacheProvider = storyCacheProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    /**
     * Each call resolves the logger, cache, loader and dispatcher again, so scoping on those
     * providers decides whether tasks share instances. The repository Provider itself is handed
     * over, so the task resolves it only inside doInBackground.
     */
    public StoryDescriptionTask createTask(String storyId, StoryDescriptionTask.StoryDescriptionCallback callback) {
        return new StoryDescriptionTask(loggerProvider.get(), storyRepositoryProvider, storyCacheProvider.get(), descriptionItemLoaderProvider.get(), dispatcherProviderProvider.get(), storyId, callback);
    }
}
