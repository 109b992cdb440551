/*
 * Hands on the SharedPreferencesStore from its provider unchanged, so this factory contributes
 * only the order of the provider call, the module check and the non-null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;

public final class SharedPreferencesStoreFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<SharedPreferencesStore> sharedPreferencesProvider;

  public SharedPreferencesStoreFactory(DiModule module,
      javax.inject.Provider<SharedPreferencesStore> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Object get() {
    // Resolved first, so with a null module the store is built and then dropped when get() throws.
    SharedPreferencesStore sharedPreferences = sharedPreferencesProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return sharedPreferences;
  }
}
