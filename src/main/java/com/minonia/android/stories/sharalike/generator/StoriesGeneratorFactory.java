/*
 * Dagger factory that builds a new StoriesGenerator on every get call, resolving each provider at
 * that moment and unboxing the Integer and Long configuration values. The image reader provider is
 * passed through unresolved, and StoriesGenerator hands it to each SmartSelector it creates.
 * Constructor parameters follow StoriesGenerator's constructor order rather than the field
 * declaration order.
 */
package com.minonia.android.stories.sharalike.generator;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.ProgressListener;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.media.StoryMediaItemProvider;
import com.minonia.android.stories.sharalike.v.StoryFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

import pik.PlateformeSpecificImageReader;

/**
 * This class implements the raw Factory type, so get is declared to return Object.
 */
public final class StoriesGeneratorFactory implements Factory {
    private final Provider<ProgressListener> progressListenerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PlateformeSpecificImageReader> imageReaderProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Integer> maxStoryItemsProvider;
    private final Provider<Integer> mediaSourceIdProvider;
    private final Provider<StoryMediaItemProvider> mediaItemProviderProvider;
    private final Provider<Integer> minimumItemsProvider;
    private final Provider<StoryDbHelper> storyDbHelperProvider;
    private final Provider<StoryFormatter> storyFormatterProvider;
    private final Provider<Long> timeWindowMillisProvider;

    /**
     * The constructor only stores providers; nothing is resolved until get.
     */
    public StoriesGeneratorFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<StoryDbHelper> storyDbHelperProvider, Provider<StoryFormatter> storyFormatterProvider, Provider<StoryMediaItemProvider> mediaItemProviderProvider, Provider<ProgressListener> progressListenerProvider, Provider<PlateformeSpecificImageReader> imageReaderProvider, Provider<Integer> minimumItemsProvider, Provider<Long> timeWindowMillisProvider, Provider<Integer> maxStoryItemsProvider, Provider<Integer> mediaSourceIdProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.storyDbHelperProvider = storyDbHelperProvider;
        this.storyFormatterProvider = storyFormatterProvider;
        this.mediaItemProviderProvider = mediaItemProviderProvider;
        this.progressListenerProvider = progressListenerProvider;
        this.imageReaderProvider = imageReaderProvider;
        this.minimumItemsProvider = minimumItemsProvider;
        this.timeWindowMillisProvider = timeWindowMillisProvider;
        this.maxStoryItemsProvider = maxStoryItemsProvider;
        this.mediaSourceIdProvider = mediaSourceIdProvider;
    }

    @Override
    public Object get() {
        // intValue and longValue throw NullPointerException if a configuration provider yields
        // null. minimumItems, maxStoryItems and mediaSourceId are positional int arguments, so
        // swapping any two of them still compiles; keep them aligned with StoriesGenerator's
        // constructor.
        return new StoriesGenerator(this.loggerProvider.get(), this.contextProvider.get(), this.storyDbHelperProvider.get(), this.storyFormatterProvider.get(), this.mediaItemProviderProvider.get(), this.progressListenerProvider.get(), this.imageReaderProvider, this.minimumItemsProvider.get().intValue(), this.timeWindowMillisProvider.get().longValue(), this.maxStoryItemsProvider.get().intValue(), this.mediaSourceIdProvider.get().intValue());
    }
}
