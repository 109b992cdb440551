/*
 * Builds a new BitmapImageReader on every get call, taking the logger and Context from their
 * providers at that moment.
 */
package com.minonia.android.stories.sharalike.media;

import android.content.Context;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BitmapImageReaderFactory implements Factory {
  private final Provider<Logger> logger;

  private final Provider<Context> context;

  public BitmapImageReaderFactory(Provider<Logger> logger, Provider<Context> context) {
      this.logger = logger;
      this.context = context;
  }

  @Override
  public Object get() {
      return new BitmapImageReader(logger.get(), context.get());
  }
}
