/*
 * Returns the StoriesTaskHelper from its provider rather than building one. It first confirms a
 * StoriesModule is present and passes the helper through CoreUtils.requireNonNullWith; a missing
 * module ends in a NullPointerException from throw null.
 */
package com.minonia.android.stories.sharalike;

import app.compat.StoriesTaskHelper;
import app.core.util.CoreUtils;

public final class ProvideStoriesHelperFactory implements dagger.internal.Factory {
    private final StoriesModule module;
    private final javax.inject.Provider<StoriesTaskHelper> helperProvider;

    public ProvideStoriesHelperFactory(StoriesModule module, javax.inject.Provider<StoriesTaskHelper> helperProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        StoriesTaskHelper helper = this.helperProvider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(helper, "Cannot return null from a non-@Nullable @Provides method");
            return helper;
        } else {
            throw null;
        }
    }
}
