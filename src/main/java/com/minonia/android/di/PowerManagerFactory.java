/*
 * Looks up the PowerManager system service through the provided Context on every get() call and
 * returns it once the module and the result pass their null checks.
 */
package com.minonia.android.di;

import android.content.Context;
import android.os.PowerManager;

public final class PowerManagerFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public PowerManagerFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // "power" is Context.POWER_SERVICE, and getSystemService returns null for a service that is
    // unavailable.
    PowerManager powerManager = (PowerManager) context.getSystemService("power");
    dagger.internal.Preconditions.checkNotNull(powerManager, "Cannot return null from a non-@Nullable @Provides method");
    return powerManager;
  }
}
