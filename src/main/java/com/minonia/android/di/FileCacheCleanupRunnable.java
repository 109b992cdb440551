/*
 * Runnable whose run() calls initialize() on the FileCacheManagerImpl given at construction; the
 * DiModule argument is not stored.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;

class FileCacheCleanupRunnable
  implements Runnable
{
  final FileCacheManagerImpl fileCacheManager;
  
  FileCacheCleanupRunnable(DiModule paramDiModule, FileCacheManagerImpl paramFileCacheManagerImpl)
  {
    fileCacheManager = paramFileCacheManagerImpl;
  }
  
  @Override
  public void run()
  {
    fileCacheManager.initialize();
  }
}
