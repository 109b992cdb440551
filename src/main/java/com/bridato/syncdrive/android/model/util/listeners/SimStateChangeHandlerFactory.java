package com.bridato.syncdrive.android.model.util.listeners;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves the logger, SellaLio and receiver providers and builds a new
 * SimStateChangeHandler. The handler must still call register() to be added as a listener.
 */
public final class SimStateChangeHandlerFactory implements Factory {

  private final Provider<Logger> loggerProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<SimStateChangedReceiver> simStateReceiverProvider;

  public SimStateChangeHandlerFactory(Provider<Logger> loggerProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<SimStateChangedReceiver> simStateReceiverProvider) {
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
