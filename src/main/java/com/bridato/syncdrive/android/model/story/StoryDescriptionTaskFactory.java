package com.bridato.syncdrive.android.model.story;

import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import javax.inject.Provider;

public class StoryDescriptionTaskFactory {
    private final Provider<Logger> appSessionProvider;
    private final Provider<StoryRepository> storyServiceProvider;
    private final Provider<StoryDescriptionCache> storyCacheProvider;
    private final Provider<DescriptionItemLoader> storyMapperProvider;
    private final Provider<DispatcherProvider> taskSessionProvider;

    public StoryDescriptionTaskFactory(Provider<Logger> appSessionProvider, Provider<StoryRepository> storyServiceProvider, Provider<StoryDescriptionCache> storyCacheProvider, Provider<DescriptionItemLoader> storyMapperProvider, Provider<DispatcherProvider> taskSessionProvider) {
        this.appSessionProvider = appSessionProvider;
        this.storyServiceProvider = storyServiceProvider;
        this.storyCacheProvider = storyCacheProvider;
        this.storyMapperProvider = storyMapperProvider;
        this.taskSessionProvider = taskSessionProvider;
    }

    /**
     * The repository goes in as a Provider, so it is resolved on the background step. The logger,
     * cache, mapper and dispatcher are resolved now, once per task.
     */
    public StoryDescriptionTask createTask(String storyId, StoryDescriptionTask.StoryDescriptionCallback callback) {
        return new StoryDescriptionTask(appSessionProvider.get(), storyServiceProvider, storyCacheProvider.get(), storyMapperProvider.get(), taskSessionProvider.get(), storyId, callback);
    }
}
