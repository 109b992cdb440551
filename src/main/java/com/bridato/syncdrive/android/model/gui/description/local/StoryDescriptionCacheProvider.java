package com.bridato.syncdrive.android.model.gui.description.local;

import e.b.d_2;

public final class StoryDescriptionCacheProvider implements d_2 {

  private static final class SingletonHolder {
    private static final StoryDescriptionCacheProvider INSTANCE = new StoryDescriptionCacheProvider();
  }

  public static StoryDescriptionCacheProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

    /**
     * The provider is one shared instance, but every get() returns a new, empty cache.
     */
    @Override
    public Object get() {
        return new StoryDescriptionCache();
    }
}
