/*
 * Supplies the maximum story count as a boxed Integer read from an integer resource on each get().
 * With no StoriesModule, throw null raises a NullPointerException after Resources has already been
 * resolved.
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.tracfone.simple.cloud.R;

public final class MaxStoriesCountFactory implements dagger.internal.Factory {
    private final StoriesModule module;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public MaxStoriesCountFactory(StoriesModule module, javax.inject.Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        Resources resources = this.resourcesProvider.get();
        if (this.module != null) {
            return resources.getInteger(R.integer.stories_sharalike_max_stories_count);
        }
        throw null;
    }
}
