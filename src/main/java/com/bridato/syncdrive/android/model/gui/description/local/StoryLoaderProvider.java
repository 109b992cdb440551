package com.bridato.syncdrive.android.model.gui.description.local;

import e.b.d_2;

public final class StoryLoaderProvider implements d_2 {

  private static final class SingletonHolder {
    private static final StoryLoaderProvider INSTANCE = new StoryLoaderProvider();
  }

  public static StoryLoaderProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Each call returns a new EmptyLocalContentsCallback. Only the provider is shared.
   */
  @Override
  public Object get() {
    return new EmptyLocalContentsCallback();
  }
}
