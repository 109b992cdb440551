/*
 * Builds a new ToastMaker on every get call, taking its Context from the injected provider at that
 * moment, not at construction.
 */
package app.toast;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ToastMakerFactory implements Factory<ToastMaker> {
  private final Provider<Context> contextProvider;

  public ToastMakerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastMaker get() {
    return new ToastMaker(contextProvider.get());
  }
}
