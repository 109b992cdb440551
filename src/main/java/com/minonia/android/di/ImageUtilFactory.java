package com.minonia.android.di;

import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

public final class ImageUtilFactory implements dagger.internal.Factory {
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
    dagger.internal.Preconditions.checkNotNull(util, "Cannot return null from a non-@Nullable @Provides method");
    return util;
  }
}
