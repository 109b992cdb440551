/*
 * Builds a new LocalBroadcastHelper per get call, asking the injected provider for a Context each
 * time; sharing the helper's package lets it call the package-private constructor.
 */
package app.permission.base;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalBroadcastHelperFactory implements Factory<LocalBroadcastHelper> {
  private final Provider<Context> contextProvider;

  public LocalBroadcastHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastHelper get() {
    return new LocalBroadcastHelper(contextProvider.get());
  }
}
