/*
 * Returns a new MusicPickerLauncher on each get call; the factory itself is one shared instance,
 * created lazily through the holder class on the first getInstance call.
 */
package com.minonia.android.stories.sharalike.media;

import dagger.internal.Factory;

public final class DefaultStoryHelperFactory implements Factory {

    @Override
    public Object get() {
        return new MusicPickerLauncher();
    }

    private static final class SingletonHolder {
        private static final DefaultStoryHelperFactory INSTANCE = new DefaultStoryHelperFactory();
    }

    public static DefaultStoryHelperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
