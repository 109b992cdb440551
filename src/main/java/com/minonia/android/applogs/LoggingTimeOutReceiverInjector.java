/*
 * Fills LoggingTimeOutReceiver's package-private logger and logWriter fields by direct assignment.
 * injectMembers takes one value from each provider and sets the logger before the LogWriter. The
 * static helpers can also be called on their own to set a single field.
 */
package com.minonia.android.applogs;

import com.minonia.android.logging.Logger;

public final class LoggingTimeOutReceiverInjector implements
    dagger.MembersInjector<LoggingTimeOutReceiver> {

  public static void injectLogger(LoggingTimeOutReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectSessionStore(LoggingTimeOutReceiver instance, LogWriter sessionStore) {
    // This is the LogWriter that the receiver's onReceive uses to reset logging for the session id
    // carried in the intent.
    instance.logWriter = sessionStore;
  }

  private final javax.inject.Provider<Logger> loggerProvider;
  private final javax.inject.Provider<LogWriter> sessionStoreProvider;

  public LoggingTimeOutReceiverInjector(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<LogWriter> sessionStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public void injectMembers(LoggingTimeOutReceiver instance) {
    injectLogger(instance, loggerProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
  }
}
