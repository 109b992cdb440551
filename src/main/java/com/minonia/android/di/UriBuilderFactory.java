/*
 * Creates a fresh, empty Uri.Builder on each get() call, so callers never share builder state.
 */
package com.minonia.android.di;

import android.net.Uri;

public final class UriBuilderFactory implements dagger.internal.Factory {
  private final DiModule module;

  public UriBuilderFactory(DiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    Uri.Builder builder = new Uri.Builder();
    // A new object cannot be null, so this check never throws.
    dagger.internal.Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
