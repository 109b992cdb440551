/*
 * Supplies the fixed database file name "private_local_file_cache.db" as a String, after checking
 * that a module was given.
 */
package com.minonia.android.di;

public final class LocalFileCacheDbNameFactory implements dagger.internal.Factory {
  private final DiModule module;

  public LocalFileCacheDbNameFactory(DiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    // A string literal is never null, so this check cannot throw.
    dagger.internal.Preconditions.checkNotNull("private_local_file_cache.db", "Cannot return null from a non-@Nullable @Provides method");
    return "private_local_file_cache.db";
  }
}
