package com.minonia.android.di;

import android.net.Uri;

public final class UriBuilderFactory implements e.b.d_2 {
  private final DiModule module;

  public UriBuilderFactory(DiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    // Uri.Builder is mutable, so each call yields a fresh builder that callers do not share.
    Uri.Builder builder = new Uri.Builder();
    d.i.b.a.a.d(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
