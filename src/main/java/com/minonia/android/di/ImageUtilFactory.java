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
    // LowMemoryChecker is a Kotlin object: every call hands on the one instance.
    LowMemoryChecker util = LowMemoryChecker.INSTANCE;
    dagger.internal.Preconditions.checkNotNull(util, "Cannot return null from a non-@Nullable @Provides method");
    return util;
  }
}
