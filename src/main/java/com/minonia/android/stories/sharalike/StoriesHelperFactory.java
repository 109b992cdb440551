package com.minonia.android.stories.sharalike;

import app.compat.StoriesTaskHelper;

public final class StoriesHelperFactory implements dagger.internal.Factory {

    /**
     * The single instance is created on the first getInstance() call, and class initialization
     * runs it once even with concurrent callers.
     */
    private static final class Holder {
        private static final StoriesHelperFactory INSTANCE = new StoriesHelperFactory();
    }

    public static StoriesHelperFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Object get() {
        // Only the factory is shared; each get() call returns a new StoriesTaskHelper.
        return new StoriesTaskHelper();
    }
}
