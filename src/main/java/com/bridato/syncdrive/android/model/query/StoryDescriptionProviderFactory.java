package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import app.platform.tools.android.compat.LooperUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory producing a new StoryDescriptionProvider on every get().
 */
public final class StoryDescriptionProviderFactory implements Factory<StoryDescriptionProvider>
{
    private final Provider<Logger> loggerProvider;

    private final Provider<StoryRepository> storyRepositoryProvider;

    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    public StoryDescriptionProviderFactory(Provider<Logger> loggerProvider,
                                           Provider<StoryRepository> storyRepositoryProvider, Provider<LooperUtils> looperUtilsProvider,
                                           Provider<DescriptionItemLoader> descriptionItemLoaderProvider)
    {

        this.loggerProvider = loggerProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    @Override
    public StoryDescriptionProvider get() {
        // The repository Provider itself is passed, not an instance, so the repository is resolved
        // each time a container is built. The constructor order is logger, repository,
        // LooperUtils, loader, which differs from this factory's own parameter order.
        return new StoryDescriptionProvider(loggerProvider.get(), storyRepositoryProvider,
                looperUtilsProvider.get(), descriptionItemLoaderProvider.get());
    }
}
