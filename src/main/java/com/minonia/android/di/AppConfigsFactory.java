/*
 * Supplies the AppConfigsController from its provider as this Dagger factory's result, after
 * checking that a module was given and that the value is non-null.
 */
package com.minonia.android.di;

import com.minonia.android.appconfigs.AppConfigsController;

public final class AppConfigsFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<AppConfigsController> appConfigsProvider;

  public AppConfigsFactory(DiModule module, javax.inject.Provider<AppConfigsController> appConfigsProvider) {
    this.module = module;
    this.appConfigsProvider = appConfigsProvider;
  }

  @Override
  public Object get() {
    // The provider runs before the module check, so it is called even when get() then fails.
    AppConfigsController appConfigs = appConfigsProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(appConfigs, "Cannot return null from a non-@Nullable @Provides method");
    return appConfigs;
  }
}
