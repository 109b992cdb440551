/*
 * Creates a fresh DispatcherProvider on each get() call once the module is confirmed non-null, so
 * each call yields a distinct object.
 */
package com.minonia.android.di;

import com.minonia.android.dispatchers.DispatcherProvider;

public final class DefaultHelperFactory implements dagger.internal.Factory {
  private final DiModule module;

  public DefaultHelperFactory(DiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    DispatcherProvider helper = new DispatcherProvider();
    // A newly constructed object is never null, so this check cannot throw.
    dagger.internal.Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
