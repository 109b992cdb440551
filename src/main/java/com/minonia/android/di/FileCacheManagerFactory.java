/*
 * Provides a FileCacheManagerImpl and, on every call to get, starts a new thread from the supplied
 * ThreadFactory that runs FileCacheManagerTask with the module and that manager. The manager is
 * returned right away, without waiting, so callers can use it while the task is still running.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ThreadFactory;

public final class FileCacheManagerFactory implements Factory<FileCacheManagerImpl> {
  private final DiModule module;

  private final Provider<ThreadFactory> borrowedThreadFactoryProvider;

  private final Provider<FileCacheManagerImpl> lifecycleManagerProvider;

  public FileCacheManagerFactory(DiModule module,
      Provider<ThreadFactory> borrowedThreadFactoryProvider,
      Provider<FileCacheManagerImpl> lifecycleManagerProvider) {
    this.module = module;
    this.borrowedThreadFactoryProvider = borrowedThreadFactoryProvider;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
  }

  @Override
  public FileCacheManagerImpl get() {
    ThreadFactory threadFactory = borrowedThreadFactoryProvider.get();
    FileCacheManagerImpl fileCacheManager = lifecycleManagerProvider.get();
    // start returns at once, and the task runs concurrently with the rest of get and with the
    // caller.
    threadFactory.newThread(new FileCacheManagerTask(module, fileCacheManager)).start();
    CoreUtils.checkNotNull(fileCacheManager, "Cannot return null from a non-@Nullable @Provides method");
    return fileCacheManager;
  }
}
