package com.minonia.android.applogs;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.minonia.android.logging.Logger;

import app.options.Options;
import app.token.Token;

/**
 * get() builds a new LoggingSession each call. Field names aside, the types passed are Context,
 * Logger, AlarmManager, Options, Token and PreferenceManager2, in that order.
 */
public final class LogAlarmFactory implements e.b.d_2 {
  private final f.a.a<Context> contextProvider;

  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<AlarmManager> alarmManagerProvider;

  private final f.a.a<Options> clockProvider;

  private final f.a.a<Token> timeoutSettingsProvider;

  private final f.a.a<PreferenceManager2> deviceInfoProvider;

  public LogAlarmFactory(f.a.a<Context> contextProvider,
                         f.a.a<Logger> loggerProvider,
                         f.a.a<AlarmManager> alarmManagerProvider,
                         f.a.a<Options> clockProvider,
                         f.a.a<Token> timeoutSettingsProvider,
                         f.a.a<PreferenceManager2> deviceInfoProvider) {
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
