/*
 * Dagger factory that builds a ThumbnailRequestTaskFactory from three providers.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.gui.description.local.LocalThumbnailsFactory;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailRequestTaskFactoryFactory implements Factory<ThumbnailRequestTaskFactory> {
  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<LocalThumbnailsFactory> localDescriptionProvider;

  private final Provider<Logger> loggerProvider;

  public ThumbnailRequestTaskFactoryFactory(Provider<ThreadUtils> threadUtilsProvider,
      Provider<LocalThumbnailsFactory> localDescriptionProvider,
      Provider<Logger> loggerProvider) {
    this.threadUtilsProvider = threadUtilsProvider;
    this.localDescriptionProvider = localDescriptionProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Passes the providers themselves rather than their values, so the resulting factory resolves
   * thread utils, the thumbnails factory and the logger again for each task it creates.
   */
  @Override
  public ThumbnailRequestTaskFactory get() {
    return new ThumbnailRequestTaskFactory(
        threadUtilsProvider, localDescriptionProvider, loggerProvider);
  }
}
