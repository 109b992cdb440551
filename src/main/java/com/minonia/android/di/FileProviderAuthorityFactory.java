/*
 * Dagger factory that resolves the Context on each get() and builds the authority string from its
 * package name; the module itself adds nothing to the result.
 */
package com.minonia.android.di;

import android.content.Context;

/** The authority of the app's FileProvider: "<application id>.fileprovider". */
public final class FileProviderAuthorityFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public FileProviderAuthorityFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    // The Context is already fetched before this check; throw null raises NullPointerException
    // when the module is missing.
    if (module == null) {
      throw null;
    }
    return context.getPackageName() + ".fileprovider";
  }
}
