/*
 * Exposes the second integer value of the injected ApiConfigManager as a provided Integer, read on
 * each get() call; it matches the first-integer factory apart from the getter used.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigSecondIntegerFactory implements Factory<Object>
{
  private final Provider<ApiConfigManager> apiConfigManagerProvider;
  private final DiModule module;
  
  public ApiConfigSecondIntegerFactory(DiModule paramDiModule, Provider<ApiConfigManager> paramProvider)
  {
    module = paramDiModule;
    apiConfigManagerProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
    if (module == null) {
      throw null;
    }
    // Only this getter differs from the first-integer factory, so swapping the two changes which
    // configured number every user of this binding receives.
    Integer value = apiConfigManager.getSecondIntegerValue();
    CoreUtils.requireNonNullWith(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
}
