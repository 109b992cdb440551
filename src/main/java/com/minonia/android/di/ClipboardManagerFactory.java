/*
 * Provides the platform ClipboardManager by asking the injected Context for the "clipboard" system
 * service on each get() call and casting the result.
 */
package com.minonia.android.di;

import android.content.ClipboardManager;
import android.content.Context;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClipboardManagerFactory implements Factory<Object>
{
  private final Provider<Context> contextProvider;
  private final DiModule module;
  
  public ClipboardManagerFactory(DiModule paramDiModule, Provider<Context> paramProvider)
  {
    module = paramDiModule;
    contextProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // A null lookup result passes the cast and reaches the non-null check; a service of another
    // type would raise ClassCastException here.
    ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService("clipboard");
    CoreUtils.requireNonNullWith(clipboardManager, "Cannot return null from a non-@Nullable @Provides method");
    return clipboardManager;
  }
}
