package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;

/**
 * Every get() builds a new StorageFeatureChecker, pulling each dependency from its provider at
 * that moment.
 */
public final class SignUpCheckerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

  private final javax.inject.Provider<AuthTokenStorage> accountInfoProvider;

  private final javax.inject.Provider<JsonStore> jsonStoreProvider;

  private final javax.inject.Provider<PreferencesStore> storageInfoProvider;

  public SignUpCheckerFactory(
      javax.inject.Provider<ApiConfigManager> apiConfigProvider,
      javax.inject.Provider<AuthTokenStorage> accountInfoProvider,
      javax.inject.Provider<JsonStore> jsonStoreProvider,
      javax.inject.Provider<PreferencesStore> storageInfoProvider) {
    this.apiConfigProvider = apiConfigProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.storageInfoProvider = storageInfoProvider;
  }

  @Override
  public Object get() {
    ApiConfigManager apiConfig = apiConfigProvider.get();
    AuthTokenStorage accountInfo = accountInfoProvider.get();
    JsonStore jsonStore = jsonStoreProvider.get();
    PreferencesStore storageInfo = storageInfoProvider.get();
    // The argument order must match the checker's constructor: config, account storage, JSON
    // store, preferences.
    return new StorageFeatureChecker(apiConfig, accountInfo, jsonStore, storageInfo);
  }
}
