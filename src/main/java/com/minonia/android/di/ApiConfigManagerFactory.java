/*
 * Re-exposes the ApiConfigManager from its own provider unchanged, adding only the module null
 * check and the CoreUtils non-null check, so callers receive exactly what that provider yields.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigManagerFactory
  implements Factory<Object>
{
  private final Provider<ApiConfigManager> apiConfigManagerProvider;
  private final DiModule module;
  
  public ApiConfigManagerFactory(DiModule paramDiModule, Provider<ApiConfigManager> paramProvider)
  {
    module = paramDiModule;
    apiConfigManagerProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // The manager is obtained before the module check, so with a null module the provider still
    // runs before throw null raises NullPointerException.
    ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(apiConfigManager, "Cannot return null from a non-@Nullable @Provides method");
    return apiConfigManager;
  }
}
