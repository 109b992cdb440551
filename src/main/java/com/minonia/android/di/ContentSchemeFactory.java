package com.minonia.android.di;

import android.content.ContentResolver;

/** The scheme of the app's file links, which its FileProvider serves: "content". */
public final class ContentSchemeFactory implements dagger.internal.Factory {
  private final DiModule module;

  public ContentSchemeFactory(DiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    return ContentResolver.SCHEME_CONTENT;
  }
}
