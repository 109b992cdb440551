package com.minonia.android.di;

import android.content.Context;

/**
 * The prefix of the app's own deep links, "<application id>://": links in that form, like the
 * "internal://" ones, are routed inside the app.
 */
public final class DeepLinkSchemeFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public DeepLinkSchemeFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    return context.getPackageName() + "://";
  }
}
