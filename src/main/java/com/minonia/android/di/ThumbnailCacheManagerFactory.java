/*
 * Provides a ThumbnailCacheManager by delegating to the module's getThumbnailCacheManager, then
 * checks the result with CoreUtils.checkNotNull before it is returned.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThumbnailCacheManagerFactory implements Factory<ThumbnailCacheManager> {
  private final DiModule module;

  private final Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider;

  public ThumbnailCacheManagerFactory(DiModule module,
      Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider) {
    this.module = module;
    this.thumbnailCacheManagerImplProvider = thumbnailCacheManagerImplProvider;
  }

  @Override
  public ThumbnailCacheManager get() {
    // The module receives the provider, not a resolved instance, so the module decides whether and
    // when a ThumbnailCacheManagerImpl is obtained.
    ThumbnailCacheManager manager = module.getThumbnailCacheManager(thumbnailCacheManagerImplProvider);
    CoreUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
