package com.bridato.syncdrive.android.model.story;

import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryDescriptionTaskFactoryProvider implements Factory<StoryDescriptionTaskFactory> {
    private final Provider<Logger> appSessionProvider;
    private final Provider<StoryRepository> storyServiceProvider;
    private final Provider<StoryDescriptionCache> storyCacheProvider;
    private final Provider<DescriptionItemLoader> storyMapperProvider;
    private final Provider<DispatcherProvider> taskSessionProvider;

    public StoryDescriptionTaskFactoryProvider(Provider<Logger> appSessionProvider, Provider<StoryRepository> storyServiceProvider, Provider<StoryDescriptionCache> storyCacheProvider, Provider<DescriptionItemLoader> storyMapperProvider, Provider<DispatcherProvider> taskSessionProvider) {
        this.appSessionProvider = appSessionProvider;
        this.storyServiceProvider = storyServiceProvider;
        this.storyCacheProvider = storyCacheProvider;
        this.storyMapperProvider = storyMapperProvider;
        this.taskSessionProvider = taskSessionProvider;
    }

    @Override
    public StoryDescriptionTaskFactory get() {
        // Providers are passed through unresolved, so every createTask call on the returned
        // factory fetches its own dependencies. Each get() also returns a new factory.
        return new StoryDescriptionTaskFactory(this.appSessionProvider, this.storyServiceProvider, this.storyCacheProvider, this.storyMapperProvider, this.taskSessionProvider);
    }
}
