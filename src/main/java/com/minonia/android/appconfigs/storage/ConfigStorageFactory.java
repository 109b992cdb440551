/*
 * Dagger factory that builds a new ConfigStorage on each get() from four providers. It stores the
 * providers at construction and reads their values only inside get(), so each ConfigStorage gets
 * whatever the providers return at that moment.
 */
package com.minonia.android.appconfigs.storage;

import android.content.Context;

import com.minonia.android.logging.Logger;

public final class ConfigStorageFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<Boolean> enabledByDefaultProvider;

  private final javax.inject.Provider<Boolean> persistentProvider;

  public ConfigStorageFactory(javax.inject.Provider<Context> contextProvider,
                              javax.inject.Provider<Logger> loggerProvider,
                              javax.inject.Provider<Boolean> enabledByDefaultProvider,
                              javax.inject.Provider<Boolean> persistentProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.enabledByDefaultProvider = enabledByDefaultProvider;
    this.persistentProvider = persistentProvider;
  }

  @Override
  public ConfigStorage get() {
    // booleanValue() unboxes each Boolean, so a null from either flag provider throws
    // NullPointerException. enabledByDefault is passed before persistent, matching the
    // constructor's parameter order.
    return new ConfigStorage(contextProvider.get(), loggerProvider.get(), enabledByDefaultProvider.get().booleanValue(), persistentProvider.get().booleanValue());
  }
}
