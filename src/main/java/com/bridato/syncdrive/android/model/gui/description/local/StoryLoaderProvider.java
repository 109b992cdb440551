/*
 * Dagger factory held as a lazily created singleton, whose get returns a new
 * EmptyLocalContentsCallback on every call.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import dagger.internal.Factory;

public final class StoryLoaderProvider implements Factory {

  private static final class SingletonHolder {
    private static final StoryLoaderProvider INSTANCE = new StoryLoaderProvider();
  }

  public static StoryLoaderProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new EmptyLocalContentsCallback();
  }
}
