/*
 * Dagger factory that builds a new StoryDescriptionQuery on each get. It uses a freshly obtained
 * logger, LooperUtils and DescriptionItemLoader, plus the StoryRepository Provider passed through
 * unresolved.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import app.platform.tools.android.compat.LooperUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryDescriptionQueryFactory implements Factory<StoryDescriptionQuery>
{
    private final Provider<Logger> loggerProvider;

    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;

    private final Provider<StoryRepository> storyRepositoryProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    /**
     * Only stores the four providers, taken in the order logger, LooperUtils, loader, repository.
     * Nothing is resolved until get, so separately built queries can receive different instances
     * when a provider is unscoped.
     */
    public StoryDescriptionQueryFactory(Provider<Logger> loggerProvider,
                                        Provider<LooperUtils> looperUtilsProvider,
                                        Provider<DescriptionItemLoader> descriptionItemLoaderProvider,
                                        Provider<StoryRepository> storyRepositoryProvider)
    {

        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
    }

    @Override
    public StoryDescriptionQuery get() {
        // The repository Provider is passed through unresolved, so the repository is fetched on
        // every build. The argument order is logger, LooperUtils, loader, repository.
        return new StoryDescriptionQuery(loggerProvider.get(), looperUtilsProvider.get(),
                descriptionItemLoaderProvider.get(), storyRepositoryProvider);
    }
}
