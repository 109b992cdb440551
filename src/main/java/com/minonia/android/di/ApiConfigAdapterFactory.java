/*
 * Builds a new PermissionRequester on every get() call from the permission requester setting held
 * by the injected ApiConfigManager, so no requester is cached or shared by this factory.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import app.permission.request.PermissionRequester;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigAdapterFactory implements Factory<Object>
{
  private final Provider<ApiConfigManager> apiConfigManagerProvider;
  private final DiModule module;
  
  public ApiConfigAdapterFactory(DiModule paramDiModule, Provider<ApiConfigManager> paramProvider)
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
    // The setting is read at call time, not at construction, so each requester carries whatever
    // value the manager reports at the moment get() runs.
    PermissionRequester permissionRequester = new PermissionRequester(apiConfigManager.getPermissionRequesterSetting());
    CoreUtils.requireNonNullWith(permissionRequester, "Cannot return null from a non-@Nullable @Provides method");
    return permissionRequester;
  }
}
