package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.logging.Logger;

import app.options.c_2;
import e.b.d_2;
import f.a.a;

/**
 * Each get() creates a new SimStateChangedReceiver from the stored context, logger, looper and
 * event sink providers. It is not registered with Android until its register() runs.
 */
public final class SimStateChangedReceiverFactory implements d_2 {

  private final a<Context> contextProvider;

  private final a<Logger> loggerProvider;

  private final a<Looper> looperProvider;

  private final a<c_2> eventSinkProvider;

  public SimStateChangedReceiverFactory(a<Context> contextProvider,
      a<Logger> loggerProvider,
      a<Looper> looperProvider,
      a<c_2> eventSinkProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.looperProvider = looperProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public Object get() {
    return new SimStateChangedReceiver(
        contextProvider.get(),
        loggerProvider.get(),
        looperProvider.get(),
        eventSinkProvider.get());
  }
}
