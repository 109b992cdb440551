package com.minonia.android.stories.sharalike;

import android.content.Context;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryFormatter;

import e.b.d_2;
import f.a.a;
import pik.PlateformeSpecificImageReader;

/**
 * Builds a new StoriesManagerImpl on every get(), reading each dependency from its holder at that
 * moment rather than once at construction.
 */
public final class StoriesSharalikeFactory implements d_2 {
    private final a<Boolean> showcaseCachedThumbnailProvider;
    private final a<Context> contextProvider;
    private final a<Logger> loggerProvider;
    private final a<ServiceHelper> serviceHelperProvider;
    private final a<StoryFormatter> formatterProvider;
    private final a<StoryBroadcaster> broadcasterProvider;
    private final a<StoryDbHelper> dbHelperProvider;
    private final a<StoryPreferences> storyPreferencesProvider;
    private final a<PlateformeSpecificImageReader> imageReaderProvider;

    /**
     * The parameter order here differs from the field order, so callers must follow this signature
     * rather than the field list.
     */
    public StoriesSharalikeFactory(a<Logger> loggerProvider, a<Context> contextProvider, a<StoryDbHelper> dbHelperProvider, a<StoryPreferences> storyPreferencesProvider, a<StoryBroadcaster> broadcasterProvider, a<StoryFormatter> formatterProvider, a<ServiceHelper> serviceHelperProvider, a<PlateformeSpecificImageReader> imageReaderProvider, a<Boolean> showcaseCachedThumbnailProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.storyPreferencesProvider = storyPreferencesProvider;
        this.broadcasterProvider = broadcasterProvider;
        this.formatterProvider = formatterProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.imageReaderProvider = imageReaderProvider;
        this.showcaseCachedThumbnailProvider = showcaseCachedThumbnailProvider;
    }

    @Override
    public Object get() {
        // The image reader holder is passed itself, not its value, so the manager reads it later.
        // The Boolean is unboxed here, so a null value throws a NullPointerException.
        return new StoriesManagerImpl(this.loggerProvider.get(), this.contextProvider.get(), this.dbHelperProvider.get(), this.storyPreferencesProvider.get(), this.broadcasterProvider.get(), this.formatterProvider.get(), this.serviceHelperProvider.get(), this.imageReaderProvider, this.showcaseCachedThumbnailProvider.get().booleanValue());
    }
}
