/*
 * Builds a new TelephonyState each time get() is called, passing the context, logger,
 * TelephonyManager, looper and event sink taken from their providers.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.minonia.android.logging.Logger;

import app.options.Placeholder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers cast it to TelephonyState.
 */
public final class TelephonyStateFactory implements Factory {

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<Placeholder> eventSinkProvider;

  public TelephonyStateFactory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Looper> looperProvider,
      Provider<Placeholder> eventSinkProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.looperProvider = looperProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  /**
   * Nothing is cached: every call resolves all five providers again in argument order, so a result
   * shares a TelephonyManager or looper with earlier ones only if those providers return shared
   * instances.
   */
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
