/*
 * Singleton Dagger factory held by a lazy holder class. Each get call still returns a new, empty
 * FilePathHashCache, so callers do not share one cache.
 */
package com.bridato.syncdrive.android.model.util;

public final class FilePathHashCacheFactory implements dagger.internal.Factory {
  public static FilePathHashCacheFactory getInstance() {
    return FilePathHashCacheFactory.InstanceHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new FilePathHashCache();
  }

  private static final class InstanceHolder {
    private static final FilePathHashCacheFactory INSTANCE = new FilePathHashCacheFactory();
  }
}
