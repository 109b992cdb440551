package com.minonia.android.di;

import android.content.res.Resources;

import com.tracfone.simple.cloud.R;

/**
 * Provides the name of the hash cache database (the String that HashCacheDatabaseFactory takes): a
 * file of its own, apart from the older hash database (hash_db_name) that its helper imports.
 */
public final class HashDbNameFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public HashDbNameFactory(DiModule module, javax.inject.Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    Resources resources = resourcesProvider.get();
    if (module == null) {
      throw null;
    }
    String hashDbName = resources.getString(R.string.hash_cache_db_name);
    dagger.internal.Preconditions.checkNotNull(hashDbName, "Cannot return null from a non-@Nullable @Provides method");
    return hashDbName;
  }
}
