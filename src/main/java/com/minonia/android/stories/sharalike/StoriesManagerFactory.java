/*
 * Passes through the StoriesManagerImpl from its provider, resolving it before checking that a
 * StoriesModule was supplied, and hands it to CoreUtils.requireNonNullWith. With a null module,
 * throw null raises a NullPointerException.
 */
package com.minonia.android.stories.sharalike;

import app.core.util.CoreUtils;

public final class StoriesManagerFactory implements dagger.internal.Factory {
    private final StoriesModule module;
    private final javax.inject.Provider<StoriesManagerImpl> managerProvider;

    public StoriesManagerFactory(StoriesModule module, javax.inject.Provider<StoriesManagerImpl> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    @Override
    public Object get() {
        StoriesManagerImpl storiesManager = this.managerProvider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(storiesManager, "Cannot return null from a non-@Nullable @Provides method");
            return storiesManager;
        } else {
            throw null;
        }
    }
}
