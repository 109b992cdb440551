/*
 * Builds a new RcsThreadManager on each get call, taking the context and logger from their
 * providers at that moment.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RcsThreadManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public RcsThreadManagerFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Returns Object because Factory is implemented without a type argument.
   */
  @Override
  public Object get() {
    return new RcsThreadManager(contextProvider.get(), loggerProvider.get());
  }
}
