/*
 * Returns the main-thread Looper from Looper.getMainLooper(), so every call yields that one
 * Looper.
 */
package com.minonia.android.di;

import android.os.Looper;

public final class MainLooperFactory implements dagger.internal.Factory {
  private final DiModule module;

  public MainLooperFactory(DiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    Looper looper = Looper.getMainLooper();
    // getMainLooper returns null if no main looper was prepared, and this check turns that into an
    // exception.
    dagger.internal.Preconditions.checkNotNull(looper, "Cannot return null from a non-@Nullable @Provides method");
    return looper;
  }
}
