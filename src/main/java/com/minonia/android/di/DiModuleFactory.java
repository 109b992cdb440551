/*
 * Returns the DiModule it was built with, so the module itself can be injected; a null module
 * fails via throw null before the non-null check.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

public final class DiModuleFactory implements Factory<Object>
{
  private final DiModule module;
  
  public DiModuleFactory(DiModule paramDiModule)
  {
    module = paramDiModule;
  }
  
  @Override
  public Object get()
  {
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(module, "Cannot return null from a non-@Nullable @Provides method");
    return module;
  }
}
