package com.minonia.android.applogs;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.minonia.android.encryption.CipherHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

/**
 * get() returns a LogWriter, built each call from seven injected values.
 */
public final class LogSessionFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CipherHelper> encryptionProvider;

  private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

  private final javax.inject.Provider<AppLogFileManager> sessionBuilderProvider;

  private final javax.inject.Provider<LoggingSession> timeoutSchedulerProvider;

  private final javax.inject.Provider<ConfigProperties> configurationProvider;

  public LogSessionFactory(javax.inject.Provider<Logger> loggerProvider,
                           javax.inject.Provider<Context> contextProvider,
                           javax.inject.Provider<CipherHelper> encryptionProvider,
                           javax.inject.Provider<ThreadUtils> threadUtilsProvider,
                           javax.inject.Provider<AppLogFileManager> sessionBuilderProvider,
                           javax.inject.Provider<LoggingSession> timeoutSchedulerProvider,
                           javax.inject.Provider<ConfigProperties> configurationProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.encryptionProvider = encryptionProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.sessionBuilderProvider = sessionBuilderProvider;
    this.timeoutSchedulerProvider = timeoutSchedulerProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LogWriter get() {
    // Positional arguments must match the LogWriter constructor order. sessionBuilderProvider
    // supplies the AppLogFileManager and timeoutSchedulerProvider supplies the LoggingSession.
    return new LogWriter(loggerProvider.get(), contextProvider.get(), encryptionProvider.get(), threadUtilsProvider.get(), sessionBuilderProvider.get(), timeoutSchedulerProvider.get(), configurationProvider.get());
  }
}
