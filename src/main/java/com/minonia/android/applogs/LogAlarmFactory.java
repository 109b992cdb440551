/*
 * Dagger factory for LoggingSession. It keeps six providers, including the system AlarmManager and
 * the app's Options and Token. It reads none of them until get(), so constructing the factory has
 * no side effects, and each LoggingSession receives whatever the providers hold at that moment.
 */
package com.minonia.android.applogs;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import app.options.Options;
import app.token.Token;

/**
 * get() builds a new LoggingSession each call. The types passed are Context,
 * Logger, AlarmManager, Options, Token and PreferenceManager, in that order.
 */
public final class LogAlarmFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<AlarmManager> alarmManagerProvider;

  private final javax.inject.Provider<Options> optionsProvider;

  private final javax.inject.Provider<Token> tokenProvider;

  private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Takes providers rather than instances, so the graph can hand over lazily resolved or scoped
   * objects. The same providers serve every later get().
   */
  public LogAlarmFactory(javax.inject.Provider<Context> contextProvider,
                         javax.inject.Provider<Logger> loggerProvider,
                         javax.inject.Provider<AlarmManager> alarmManagerProvider,
                         javax.inject.Provider<Options> optionsProvider,
                         javax.inject.Provider<Token> tokenProvider,
                         javax.inject.Provider<PreferenceManager> preferenceManagerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.optionsProvider = optionsProvider;
    this.tokenProvider = tokenProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public LoggingSession get() {
    // Calls all six providers on every get(). Any exception a provider throws leaves get(), and no
    // LoggingSession is built. The LoggingSession built here is the type that LogSessionFactory
    // passes into LogWriter.
    return new LoggingSession(contextProvider.get(), loggerProvider.get(), alarmManagerProvider.get(), optionsProvider.get(), tokenProvider.get(), preferenceManagerProvider.get());
  }
}
