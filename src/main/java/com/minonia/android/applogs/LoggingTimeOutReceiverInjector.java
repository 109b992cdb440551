package com.minonia.android.applogs;

import com.minonia.android.logging.Logger;

public final class LoggingTimeOutReceiverInjector implements
    dagger.MembersInjector<LoggingTimeOutReceiver> {

  /**
   * Sets the field directly, so it must run before onReceive uses logger.
   */
  public static void injectLogger(LoggingTimeOutReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectSessionStore(LoggingTimeOutReceiver instance, LogWriter sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
