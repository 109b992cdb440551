/*
 * Passes through the DeviceCacheConfiguration from its provider, so this factory adds only the
 * module check and the non-null check to what the provider builds.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.DeviceCacheConfiguration;

public final class DeviceCacheConfigurationFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<DeviceCacheConfiguration> configurationProvider;

  public DeviceCacheConfigurationFactory(DiModule module,
      javax.inject.Provider<DeviceCacheConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Object get() {
    // The provider is asked first, so with a null module its work is done and then discarded by
    // the throw below.
    DeviceCacheConfiguration configuration = configurationProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
    return configuration;
  }
}
