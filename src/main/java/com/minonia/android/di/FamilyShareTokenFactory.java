package com.minonia.android.di;

import com.minonia.android.familyshare.sdk.CloudShareCacheManager;

/**
 * The family share's auth token as the cloud share cache holds it, read again on each get() so
 * a renewed token is used at once; null until the family share has signed in.
 */
public final class FamilyShareTokenFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<CloudShareCacheManager> cacheManagerProvider;

  public FamilyShareTokenFactory(DiModule module, javax.inject.Provider<CloudShareCacheManager> cacheManagerProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public Object get() {
    CloudShareCacheManager cacheManager = cacheManagerProvider.get();
    if (module == null) {
      throw null;
    }
    return cacheManager.getAuthToken();
  }
}
