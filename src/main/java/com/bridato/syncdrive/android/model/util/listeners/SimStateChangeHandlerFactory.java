package com.bridato.syncdrive.android.model.util.listeners;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * Each get() resolves the logger, SellaLio and receiver providers and builds a new
 * SimStateChangeHandler. The handler must still call register() to be added as a listener.
 */
public final class SimStateChangeHandlerFactory implements d_2 {

  private final a<Logger> loggerProvider;

  private final a<SellaLio> sellaLioProvider;

  private final a<SimStateChangedReceiver> simStateReceiverProvider;

  public SimStateChangeHandlerFactory(a<Logger> loggerProvider,
      a<SellaLio> sellaLioProvider,
      a<SimStateChangedReceiver> simStateReceiverProvider) {
    this.loggerProvider = loggerProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.simStateReceiverProvider = simStateReceiverProvider;
  }

  @Override
  public Object get() {
    return new SimStateChangeHandler(
        loggerProvider.get(),
        sellaLioProvider.get(),
        simStateReceiverProvider.get());
  }
}
