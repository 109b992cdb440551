/*
 * Dagger factory that builds a StorageFeatureChecker from four providers. It pulls each dependency
 * again and returns a new checker on every get call.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;

public final class SignUpCheckerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

  /**
   * Supplies the token storage that the checker uses to tell whether the user is logged in.
   */
  private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;

  private final javax.inject.Provider<JsonStore> jsonStoreProvider;

  private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;

  public SignUpCheckerFactory(
      javax.inject.Provider<ApiConfigManager> apiConfigProvider,
      javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider,
      javax.inject.Provider<JsonStore> jsonStoreProvider,
      javax.inject.Provider<PreferencesStore> preferencesStoreProvider) {
    this.apiConfigProvider = apiConfigProvider;
    this.authTokenStorageProvider = authTokenStorageProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public Object get() {
    ApiConfigManager apiConfig = apiConfigProvider.get();
    AuthTokenStorage authTokenStorage = authTokenStorageProvider.get();
    JsonStore jsonStore = jsonStoreProvider.get();
    PreferencesStore preferencesStore = preferencesStoreProvider.get();
    // The order must match the StorageFeatureChecker constructor. There the token storage becomes
    // the account source, and the preferences store becomes the source of the stored
    // onlineStorageUsed value.
    return new StorageFeatureChecker(apiConfig, authTokenStorage, jsonStore, preferencesStore);
  }
}
