/*
 * Dagger factory that creates a new StorageDirectories on every get(). It resolves the handler and
 * logger providers only at that time. Since StorageDirectories keeps no cache, instances differ
 * only in the handler and logger they receive.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.minonia.android.logging.Logger;

public final class StorageDirectoriesFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<HandsetStorageHandler> handsetStorageHandlerProvider;
  private final javax.inject.Provider<Logger> loggerProvider;

  public StorageDirectoriesFactory(javax.inject.Provider<HandsetStorageHandler> handsetStorageHandlerProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    this.handsetStorageHandlerProvider = handsetStorageHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    HandsetStorageHandler handsetStorageHandler = handsetStorageHandlerProvider.get();
    Logger log = loggerProvider.get();
    return new StorageDirectories(handsetStorageHandler, log);
  }
}
