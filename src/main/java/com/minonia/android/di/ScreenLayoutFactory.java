/*
 * Returns the screenLayout field of the injected Configuration as a boxed Integer, read on every
 * get() call.
 */
package com.minonia.android.di;

import android.content.res.Configuration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenLayoutFactory implements Factory<Object>
{
  private final Provider<Configuration> configurationProvider;
  private final DiModule module;
  
  public ScreenLayoutFactory(DiModule paramDiModule, Provider<Configuration> paramProvider)
  {
    module = paramDiModule;
    configurationProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    Configuration configuration = configurationProvider.get();
    if (module == null) {
      throw null;
    }
    // screenLayout is a primitive int, autoboxed to Integer for the Object return; no non-null
    // check is needed since boxing never yields null.
    return configuration.screenLayout;
  }
}
