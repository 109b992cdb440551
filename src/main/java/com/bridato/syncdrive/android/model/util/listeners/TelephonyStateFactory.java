package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.minonia.android.logging.Logger;

import app.options.c_2;
import e.b.d_2;
import f.a.a;

/**
 * Each get() builds a new TelephonyState, resolving the context, logger, TelephonyManager, looper
 * and event sink providers in the constructor's argument order. Constructing the factory only
 * stores the providers.
 */
public final class TelephonyStateFactory implements d_2 {

  private final a<Context> contextProvider;

  private final a<Logger> loggerProvider;

  private final a<TelephonyManager> telephonyManagerProvider;

  private final a<Looper> looperProvider;

  private final a<c_2> eventSinkProvider;

  public TelephonyStateFactory(a<Context> contextProvider,
      a<Logger> loggerProvider,
      a<TelephonyManager> telephonyManagerProvider,
      a<Looper> looperProvider,
      a<c_2> eventSinkProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.looperProvider = looperProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public Object get() {
    return new TelephonyState(
        contextProvider.get(),
        loggerProvider.get(),
        telephonyManagerProvider.get(),
        looperProvider.get(),
        eventSinkProvider.get());
  }
}
