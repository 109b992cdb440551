/*
 * Provides the platform WindowManager by asking the injected Context for the "window" system
 * service on each get() call and casting the result.
 */
package com.minonia.android.di;

import android.content.Context;
import android.view.WindowManager;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WindowManagerFactory implements Factory<Object>
{
  private final Provider<Context> contextProvider;
  private final DiModule module;
  
  public WindowManagerFactory(DiModule paramDiModule, Provider<Context> paramProvider)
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
    // The service comes from whichever Context the provider supplies; a null lookup passes the
    // cast and reaches the non-null check.
    WindowManager windowManager = (WindowManager)context.getSystemService("window");
    CoreUtils.requireNonNullWith(windowManager, "Cannot return null from a non-@Nullable @Provides method");
    return windowManager;
  }
}
