/*
 * A Dagger factory that builds a new StoryFormatter from the current Resources on every get(),
 * with no caching.
 */
package com.minonia.android.stories.sharalike.v;

import android.content.res.Resources;

public final class StoryFormatterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Resources> resourcesProvider;

    public StoryFormatterFactory(javax.inject.Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new StoryFormatter(this.resourcesProvider.get());
    }
}
