package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;

/**
 * Every get() builds a new StorageFeatureChecker, pulling each dependency from its provider at
 * that moment.
 */
public final class SignUpCheckerFactory implements e.b.d_2 {
  private final f.a.a<ApiConfigManager> apiConfigProvider;

  private final f.a.a<AuthTokenStorage> accountInfoProvider;

  private final f.a.a<JsonStore> jsonStoreProvider;

  private final f.a.a<PreferencesStore> storageInfoProvider;

  public SignUpCheckerFactory(
      f.a.a<ApiConfigManager> apiConfigProvider,
      f.a.a<AuthTokenStorage> accountInfoProvider,
      f.a.a<JsonStore> jsonStoreProvider,
      f.a.a<PreferencesStore> storageInfoProvider) {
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
