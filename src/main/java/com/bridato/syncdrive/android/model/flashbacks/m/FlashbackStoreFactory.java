package com.bridato.syncdrive.android.model.flashbacks.m;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlashbackStoreFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DescriptionItemLoader> descriptionRepositoryProvider;
    private final Provider<StoryRepository> storyRepositoryProvider;

    public FlashbackStoreFactory(Provider<Logger> loggerProvider,
            Provider<DescriptionItemLoader> descriptionRepositoryProvider,
            Provider<StoryRepository> storyRepositoryProvider) {

        this.loggerProvider = loggerProvider;
        this.descriptionRepositoryProvider = descriptionRepositoryProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
    }

    @Override
    public Object get() {
        // storyRepositoryProvider is passed without calling get(), so each store operation calls it later.
        // The logger and loader are resolved once, when the factory's get() is called.
        return new FlashbackStoreImpl(
                loggerProvider.get(),
                descriptionRepositoryProvider.get(),
                storyRepositoryProvider);
    }
}
