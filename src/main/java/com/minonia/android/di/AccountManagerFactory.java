/*
 * Supplies the platform AccountManager as a Dagger factory product: each get() call asks the
 * injected Context for the "account" system service and returns it typed as Object.
 */
package com.minonia.android.di;

import android.accounts.AccountManager;
import android.content.Context;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountManagerFactory
  implements Factory<Object>
{
  private final Provider<Context> contextProvider;
  private final DiModule module;
  
  public AccountManagerFactory(DiModule paramDiModule, Provider<Context> paramProvider)
  {
    module = paramDiModule;
    contextProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // The Context is resolved before the module check, so its provider runs even when a null
    // module then makes throw null raise a NullPointerException.
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    AccountManager accountManager = (AccountManager)context.getSystemService("account");
    CoreUtils.requireNonNullWith(accountManager, "Cannot return null from a non-@Nullable @Provides method");
    return accountManager;
  }
}
