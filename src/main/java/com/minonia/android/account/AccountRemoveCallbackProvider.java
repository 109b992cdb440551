/*
 * Supplies AccountRemoveCallbackFactory objects for injection. get() hands its three providers,
 * still unresolved, to a new factory, so none of them is looked up until createCallback runs.
 */
package com.minonia.android.account;

import android.content.Context;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

public final class AccountRemoveCallbackProvider implements dagger.internal.Factory {

  private final javax.inject.Provider<PreferencesStore> preferenceStoreProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public AccountRemoveCallbackProvider(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferencesStore> preferenceStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    // The providers go in the order the factory constructor expects (logger, context, store),
    // which differs from the order the fields are declared in.
    return new AccountRemoveCallbackFactory(this.loggerProvider, this.contextProvider, this.preferenceStoreProvider);
  }
}
