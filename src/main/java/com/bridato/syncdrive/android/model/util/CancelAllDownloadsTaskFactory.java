/*
 * Dagger factory that builds a CancelAllDownloadsTask from three injected providers. Each get call
 * draws a fresh value from every provider and returns a new task, so a task is not shared between
 * callers.
 */
package com.bridato.syncdrive.android.model.util;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.minonia.android.logging.Logger;

public final class CancelAllDownloadsTaskFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<LooperUtils> executorProvider;

  private final javax.inject.Provider<DownloadQueue> downloadQueueProvider;

  public CancelAllDownloadsTaskFactory(
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<LooperUtils> executorProvider,
      javax.inject.Provider<DownloadQueue> downloadQueueProvider) {
    this.loggerProvider = loggerProvider;
    this.executorProvider = executorProvider;
    this.downloadQueueProvider = downloadQueueProvider;
  }

  @Override
  public Object get() {
    Logger logger = loggerProvider.get();
    LooperUtils executor = executorProvider.get();
    DownloadQueue downloadQueue = downloadQueueProvider.get();
    // The argument order must match the task constructor: logger, executor, then the download
    // queue.
    return new CancelAllDownloadsTask(logger, executor, downloadQueue);
  }
}
