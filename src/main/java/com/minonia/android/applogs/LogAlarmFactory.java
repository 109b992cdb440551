package com.minonia.android.applogs;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import app.options.Options;
import app.token.Token;

/**
 * get() builds a new LoggingSession each call. Field names aside, the types passed are Context,
 * Logger, AlarmManager, Options, Token and PreferenceManager, in that order.
 */
public final class LogAlarmFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<AlarmManager> alarmManagerProvider;

  private final javax.inject.Provider<Options> clockProvider;

  private final javax.inject.Provider<Token> timeoutSettingsProvider;

  private final javax.inject.Provider<PreferenceManager> deviceInfoProvider;

  public LogAlarmFactory(javax.inject.Provider<Context> contextProvider,
                         javax.inject.Provider<Logger> loggerProvider,
                         javax.inject.Provider<AlarmManager> alarmManagerProvider,
                         javax.inject.Provider<Options> clockProvider,
                         javax.inject.Provider<Token> timeoutSettingsProvider,
                         javax.inject.Provider<PreferenceManager> deviceInfoProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.clockProvider = clockProvider;
    this.timeoutSettingsProvider = timeoutSettingsProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public LoggingSession get() {
    return new LoggingSession(contextProvider.get(), loggerProvider.get(), alarmManagerProvider.get(), clockProvider.get(), timeoutSettingsProvider.get(), deviceInfoProvider.get());
  }
}
