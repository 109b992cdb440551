/*
 * Reads the configured day count from resources and returns it as a boxed long count of
 * milliseconds, provided a StoriesModule is present.
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.tracfone.simple.cloud.R;

public final class DaysCountMillisFactory implements dagger.internal.Factory {
    private final StoriesModule module;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public DaysCountMillisFactory(StoriesModule module, javax.inject.Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        Resources resources = this.resourcesProvider.get();
        // The long literal 86400000L, the milliseconds in a day, forces long arithmetic. For
        // example, 30 days gives 2,592,000,000, which would overflow an int.
        if (this.module != null) {
            // configured number of days converted to milliseconds
            return resources.getInteger(R.integer.stories_sharalike_days_count) * 86400000L;
        }
        throw null;
    }
}
