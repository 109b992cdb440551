package com.minonia.android.applogs;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.minonia.android.encryption.CipherHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

/**
 * get() returns a LogWriter, built each call from seven injected values.
 */
public final class LogSessionFactory implements e.b.d_2 {
  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<Context> contextProvider;

  private final f.a.a<CipherHelper> encryptionProvider;

  private final f.a.a<ThreadUtils> threadUtilsProvider;

  private final f.a.a<AppLogFileManager> sessionBuilderProvider;

  private final f.a.a<LoggingSession> timeoutSchedulerProvider;

  private final f.a.a<ConfigProperties> configurationProvider;

  public LogSessionFactory(f.a.a<Logger> loggerProvider,
                           f.a.a<Context> contextProvider,
                           f.a.a<CipherHelper> encryptionProvider,
                           f.a.a<ThreadUtils> threadUtilsProvider,
                           f.a.a<AppLogFileManager> sessionBuilderProvider,
                           f.a.a<LoggingSession> timeoutSchedulerProvider,
                           f.a.a<ConfigProperties> configurationProvider) {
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
