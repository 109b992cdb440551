/*
 * Fetches a LayoutInflater from the provided Context's system services on each get() call,
 * rejecting a null module or a null service.
 */
package com.minonia.android.di;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public LayoutInflaterFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE, and the inflater is bound to whichever
    // Context the provider supplied.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    dagger.internal.Preconditions.checkNotNull(inflater, "Cannot return null from a non-@Nullable @Provides method");
    return inflater;
  }
}
