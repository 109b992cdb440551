/*
 * Dagger factory whose get() builds a new StoriesManagerImpl from nine injected Providers. The
 * constructor only stores the providers. get() resolves them in the order the StoriesManagerImpl
 * constructor takes, with two exceptions: the image reader Provider is handed over as is, and the
 * Boolean is unboxed.
 */
package com.minonia.android.stories.sharalike;

import android.content.Context;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;
import pik.PlateformeSpecificImageReader;

public final class StoriesSharalikeFactory implements Factory {
    private final Provider<Boolean> showcaseCachedThumbnailProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;
    private final Provider<StoryFormatter> formatterProvider;
    private final Provider<StoryBroadcaster> broadcasterProvider;
    private final Provider<StoryDbHelper> dbHelperProvider;
    private final Provider<StoryPreferences> storyPreferencesProvider;
    private final Provider<PlateformeSpecificImageReader> imageReaderProvider;

    /**
     * The parameter order here is the order get() uses for the StoriesManagerImpl arguments, which
     * differs from the field order above.
     */
    public StoriesSharalikeFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<StoryDbHelper> dbHelperProvider, Provider<StoryPreferences> storyPreferencesProvider, Provider<StoryBroadcaster> broadcasterProvider, Provider<StoryFormatter> formatterProvider, Provider<ServiceHelper> serviceHelperProvider, Provider<PlateformeSpecificImageReader> imageReaderProvider, Provider<Boolean> showcaseCachedThumbnailProvider) {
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
        // The image reader is passed as its Provider, not a resolved instance, unlike every other
        // dependency. The Boolean is unboxed with booleanValue(), so a null from that provider
        // throws a NullPointerException here.
        return new StoriesManagerImpl(this.loggerProvider.get(), this.contextProvider.get(), this.dbHelperProvider.get(), this.storyPreferencesProvider.get(), this.broadcasterProvider.get(), this.formatterProvider.get(), this.serviceHelperProvider.get(), this.imageReaderProvider, this.showcaseCachedThumbnailProvider.get().booleanValue());
    }
}
