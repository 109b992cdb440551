package com.minonia.android.di;

import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

public final class ImageUtilFactory implements e.b.d_2 {
  private final DiModule module;

  public ImageUtilFactory(DiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    // A new LowMemoryChecker is built on every call, so callers do not share one.
    LowMemoryChecker util = new LowMemoryChecker();
    d.i.b.a.a.d(util, "Cannot return null from a non-@Nullable @Provides method");
    return util;
  }
}
