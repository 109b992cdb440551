package com.minonia.android.applogs;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.ZipCompressor;
import com.minonia.android.logging.Logger;

/**
 * get() returns an AppLogFileManager, not a LogCollector, and builds a new one on each call.
 */
public final class LogCollectorFactory implements e.b.d_2 {
  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<Context> contextProvider;

  private final f.a.a<ZipCompressor> utilProvider;

  public LogCollectorFactory(f.a.a<Logger> loggerProvider,
                             f.a.a<Context> contextProvider,
                             f.a.a<ZipCompressor> utilProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public AppLogFileManager get() {
    // The arguments must follow AppLogFileManager's constructor order: logger, context,
    // compressor.
    return new AppLogFileManager(loggerProvider.get(), contextProvider.get(), utilProvider.get());
  }
}
