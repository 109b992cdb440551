package com.minonia.android.applogs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

/**
 * Creates a new ClientLoggingManager on every get(). The argument order must match the
 * constructor: logger, config, SellaLio, writer.
 */
public final class ClientLoggingManagerFactory implements e.b.d_2 {
  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<ApiConfigManager> apiConfigProvider;

  private final f.a.a<SellaLio> sellaLioProvider;

  private final f.a.a<LogWriter> sessionStoreProvider;

  public ClientLoggingManagerFactory(f.a.a<Logger> loggerProvider,
                                     f.a.a<ApiConfigManager> apiConfigProvider,
                                     f.a.a<SellaLio> sellaLioProvider,
                                     f.a.a<LogWriter> sessionStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ClientLoggingManager get() {
    return new ClientLoggingManager(loggerProvider.get(), apiConfigProvider.get(),
        sellaLioProvider.get(), sessionStoreProvider.get());
  }
}
