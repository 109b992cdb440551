/*
 * Fetches the SearchManager system service from the provided Context on each get() call, throwing
 * if no module was given or the service is absent.
 */
package com.minonia.android.di;

import android.app.SearchManager;
import android.content.Context;

public final class SearchManagerFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public SearchManagerFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // "search" is Context.SEARCH_SERVICE, and a null result is turned into a NullPointerException
    // on the next line.
    SearchManager searchManager = (SearchManager) context.getSystemService("search");
    dagger.internal.Preconditions.checkNotNull(searchManager, "Cannot return null from a non-@Nullable @Provides method");
    return searchManager;
  }
}
