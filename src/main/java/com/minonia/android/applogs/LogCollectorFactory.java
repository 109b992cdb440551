/*
 * Dagger factory that builds a new AppLogFileManager on each get() from a Logger, a Context and a
 * ZipCompressor, read from their providers at call time.
 */
package com.minonia.android.applogs;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.ZipCompressor;
import com.minonia.android.logging.Logger;

public final class LogCollectorFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ZipCompressor> zipCompressorProvider;

  public LogCollectorFactory(javax.inject.Provider<Logger> loggerProvider,
                             javax.inject.Provider<Context> contextProvider,
                             javax.inject.Provider<ZipCompressor> zipCompressorProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.zipCompressorProvider = zipCompressorProvider;
  }

  @Override
  public AppLogFileManager get() {
    // Arguments are positional: Logger first, then Context, then ZipCompressor.
    return new AppLogFileManager(loggerProvider.get(), contextProvider.get(), zipCompressorProvider.get());
  }
}
