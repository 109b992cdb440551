package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

/**
 * The name of the cloud repository the configuration sets, read again on each get(); null while
 * the configuration names none.
 */
public final class RepositoryNameFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

  public RepositoryNameFactory(DiModule module, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Object get() {
    ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
    if (module == null) {
      throw null;
    }
    return apiConfigManager.getRepositoryName();
  }
}
