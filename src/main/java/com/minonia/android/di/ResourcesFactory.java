/*
 * Returns the Resources of the injected Context, looked up anew on each get() call, after checking
 * the module and the result for null.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.res.Resources;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Object>
{
  private final Provider<Context> contextProvider;
  private final DiModule module;
  
  public ResourcesFactory(DiModule paramDiModule, Provider<Context> paramProvider)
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
    // The Resources come from whichever Context the provider supplies, so the result follows that
    // Context's configuration.
    Resources resources = context.getResources();
    CoreUtils.requireNonNullWith(resources, "Cannot return null from a non-@Nullable @Provides method");
    return resources;
  }
}
