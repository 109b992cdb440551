/*
 * Holds one lazily created ThumbnailCacheManager that getThumbnailCacheManager fills from a
 * provider on first use and that perform(), as an Action, empties again.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.errors.Action;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import javax.inject.Provider;

public class DiModule
  implements Action
{
  private ThumbnailCacheManager thumbnailCacheManager;
  
  // Drops the cached thumbnail cache manager so the next request creates a new one.
  @Override
  public void perform()
  {
    thumbnailCacheManager = null;
  }
  
  public ThumbnailCacheManager getThumbnailCacheManager(Provider<ThumbnailCacheManagerImpl> paramProvider)
  {
    // Example: the first call stores provider.get(); later calls return that stored object and
    // ignore their provider argument until perform() clears the field.
    if (thumbnailCacheManager == null) {
      thumbnailCacheManager = ((ThumbnailCacheManager)paramProvider.get());
    }
    return thumbnailCacheManager;
  }
}
