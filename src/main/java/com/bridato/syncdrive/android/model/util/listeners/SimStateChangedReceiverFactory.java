/*
 * Produces a new SimStateChangedReceiver on each get() call from the context, logger, looper and
 * event sink providers.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.logging.Logger;

import app.options.Placeholder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SimStateChangedReceiverFactory implements Factory {

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<Placeholder> eventSinkProvider;

  public SimStateChangedReceiverFactory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<Looper> looperProvider,
      Provider<Placeholder> eventSinkProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.looperProvider = looperProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  /**
   * The receiver is returned unregistered; its register() listens for SIM_STATE_CHANGED broadcasts
   * and throws a NullPointerException if the event sink supplied here was null.
   */
  @Override
  public Object get() {
    return new SimStateChangedReceiver(
        contextProvider.get(),
        loggerProvider.get(),
        looperProvider.get(),
        eventSinkProvider.get());
  }
}
