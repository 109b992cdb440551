/*
 * Returns the LogImpl from its provider unchanged, after the module null check and the non-null
 * check, as Object.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.LogImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogFactory implements Factory<Object>
{
  private final Provider<LogImpl> logImplProvider;
  private final DiModule module;
  
  public LogFactory(DiModule paramDiModule, Provider<LogImpl> paramProvider)
  {
    module = paramDiModule;
    logImplProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // Obtained before the module check, so the provider runs even when a null module then triggers
    // throw null.
    LogImpl logImpl = logImplProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(logImpl, "Cannot return null from a non-@Nullable @Provides method");
    return logImpl;
  }
}
