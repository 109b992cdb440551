/*
 * Dagger factory that wires a ClientLoggingManager from four providers. It reads none of them
 * until get(), so building the factory itself has no side effects.
 */
package com.minonia.android.applogs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

/**
 * Creates a new ClientLoggingManager on every get(). The argument order must match the
 * constructor: logger, config, SellaLio, writer.
 */
public final class ClientLoggingManagerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

  private final javax.inject.Provider<SellaLio> sellaLioProvider;

  /**
   * Supplies the LogWriter that the manager uses for every session operation: start, resume, stop,
   * reset and file lookup.
   */
  private final javax.inject.Provider<LogWriter> sessionStoreProvider;

  public ClientLoggingManagerFactory(javax.inject.Provider<Logger> loggerProvider,
                                     javax.inject.Provider<ApiConfigManager> apiConfigProvider,
                                     javax.inject.Provider<SellaLio> sellaLioProvider,
                                     javax.inject.Provider<LogWriter> sessionStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ClientLoggingManager get() {
    // Each provider is queried once per get(). Whether two managers share one LogWriter, and with
    // it the session state, depends on how the LogWriter binding is scoped.
    return new ClientLoggingManager(loggerProvider.get(), apiConfigProvider.get(),
        sellaLioProvider.get(), sessionStoreProvider.get());
  }
}
