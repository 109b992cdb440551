package com.minonia.android.di;

import android.os.Looper;

public final class MainLooperFactory implements e.b.d_2 {
  private final DiModule module;

  public MainLooperFactory(DiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    // The main looper is process-wide, so every call returns the same instance.
    Looper looper = Looper.getMainLooper();
    d.i.b.a.a.d(looper, "Cannot return null from a non-@Nullable @Provides method");
    return looper;
  }
}
