/*
 * Dagger factory that builds a new LogWriter on each get() from seven providers: a logger, a
 * context, a CipherHelper, ThreadUtils, an AppLogFileManager, a LoggingSession and
 * ConfigProperties. LogCollectorFactory and LogAlarmFactory build the AppLogFileManager and
 * LoggingSession types. LogWriter is the type that ClientLoggingManagerFactory and
 * LoggingTimeOutReceiverInjector take, so this factory sits in the middle of the logging wiring.
 */
package com.minonia.android.applogs;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.minonia.android.encryption.CipherHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

public final class LogSessionFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the CipherHelper given to each LogWriter.
   */
  private final javax.inject.Provider<CipherHelper> encryptionProvider;

  private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

  private final javax.inject.Provider<AppLogFileManager> appLogFileManagerProvider;

  /**
   * Supplies the LoggingSession, which LogAlarmFactory builds from an AlarmManager, Options, Token
   * and preferences.
   */
  private final javax.inject.Provider<LoggingSession> loggingSessionProvider;

  private final javax.inject.Provider<ConfigProperties> configurationProvider;

  public LogSessionFactory(javax.inject.Provider<Logger> loggerProvider,
                           javax.inject.Provider<Context> contextProvider,
                           javax.inject.Provider<CipherHelper> encryptionProvider,
                           javax.inject.Provider<ThreadUtils> threadUtilsProvider,
                           javax.inject.Provider<AppLogFileManager> appLogFileManagerProvider,
                           javax.inject.Provider<LoggingSession> loggingSessionProvider,
                           javax.inject.Provider<ConfigProperties> configurationProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.encryptionProvider = encryptionProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.appLogFileManagerProvider = appLogFileManagerProvider;
    this.loggingSessionProvider = loggingSessionProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Each call queries all seven providers, so unscoped bindings give each LogWriter fresh
   * collaborators. A provider that throws stops the LogWriter from being built.
   */
  @Override
  public LogWriter get() {
    // Positional arguments must match the LogWriter constructor order.
    return new LogWriter(loggerProvider.get(), contextProvider.get(), encryptionProvider.get(), threadUtilsProvider.get(), appLogFileManagerProvider.get(), loggingSessionProvider.get(), configurationProvider.get());
  }
}
