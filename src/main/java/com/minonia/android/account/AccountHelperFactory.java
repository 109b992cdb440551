/*
 * Supplies AccountHelper objects for dependency injection. Each get() resolves the logger,
 * resources, account manager and remove-callback-factory providers, in that order, and passes the
 * results to the AccountHelper constructor.
 */
package com.minonia.android.account;

import android.accounts.AccountManager;
import android.content.res.Resources;

import com.minonia.android.logging.Logger;

/**
 * Implements the raw Factory type, so get() returns Object and every caller must cast the result
 * to AccountHelper.
 */
public final class AccountHelperFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<AccountManager> accountManagerProvider;

  private final javax.inject.Provider<AccountRemoveCallbackFactory> accountRemoveCallbackFactoryProvider;

  public AccountHelperFactory(javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<AccountManager> accountManagerProvider,
      javax.inject.Provider<AccountRemoveCallbackFactory> accountRemoveCallbackFactoryProvider) {
    // The constructor only stores the providers; none of them is called until get() runs.
    this.loggerProvider = loggerProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accountRemoveCallbackFactoryProvider = accountRemoveCallbackFactoryProvider;
  }

  @Override
  public Object get() {
    // Builds a new AccountHelper per get(). The AccountRemoveCallbackFactory keeps its own
    // providers and resolves them per callback.
    return new AccountHelper(this.loggerProvider.get(), this.resourcesProvider.get(), this.accountManagerProvider.get(), this.accountRemoveCallbackFactoryProvider.get());
  }
}
