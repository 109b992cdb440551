package com.minonia.android.account;

import android.accounts.AccountManager;
import android.content.res.Resources;

import com.minonia.android.logging.Logger;

public final class AccountHelperFactory implements e.b.d_2 {
  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<Resources> resourcesProvider;

  private final f.a.a<AccountManager> accountManagerProvider;

  private final f.a.a<AccountRemoveCallbackFactory> helperProvider;

  public AccountHelperFactory(f.a.a<Logger> loggerProvider,
      f.a.a<Resources> resourcesProvider, f.a.a<AccountManager> accountManagerProvider,
      f.a.a<AccountRemoveCallbackFactory> helperProvider) {
    this.loggerProvider = loggerProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public Object get() {
    // Builds a new AccountHelper per get(). The field named helperProvider supplies an
    // AccountRemoveCallbackFactory, which keeps its own providers and resolves them per callback.
    return new AccountHelper(this.loggerProvider.get(), this.resourcesProvider.get(), this.accountManagerProvider.get(), this.helperProvider.get());
  }
}
