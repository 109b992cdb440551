package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Exposes the module's ThumbnailCacheManager under its interface type.
 */
public final class ThumbnailCacheManagerFactory implements Factory<ThumbnailCacheManager> {
  private final DiModule module;

  private final Provider<ThumbnailCacheManagerImpl> providerProvider;

  public ThumbnailCacheManagerFactory(DiModule module,
      Provider<ThumbnailCacheManagerImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ThumbnailCacheManager get() {
    // The provider itself, not an instance, is passed, so the module decides whether and when a
    // ThumbnailCacheManagerImpl is obtained.
    ThumbnailCacheManager manager = module.getThumbnailCacheManager(providerProvider);
    CoreUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
