/*
 * Dagger factory held as a lazily created singleton. Each get still returns a new, empty
 * StoryDescriptionCache, so entries are shared only by callers that hold the same instance.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import dagger.internal.Factory;

public final class StoryDescriptionCacheProvider implements Factory {

  private static final class SingletonHolder {
    private static final StoryDescriptionCacheProvider INSTANCE = new StoryDescriptionCacheProvider();
  }

  public static StoryDescriptionCacheProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

    @Override
    public Object get() {
        return new StoryDescriptionCache();
    }
}
