package com.minonia.android.account;

import android.content.Context;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

public final class AccountRemoveCallbackProvider implements e.b.d_2 {

  private final f.a.a<PreferencesStore> preferenceStoreProvider;

  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<Context> contextProvider;

  public AccountRemoveCallbackProvider(f.a.a<Logger> loggerProvider, f.a.a<Context> contextProvider, f.a.a<PreferencesStore> preferenceStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    // Passes the providers themselves, not resolved values. The factory resolves them later, once
    // per createCallback call. A new factory is built on every get().
    return new AccountRemoveCallbackFactory(this.loggerProvider, this.contextProvider, this.preferenceStoreProvider);
  }
}
