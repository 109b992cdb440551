/*
 * Dagger factory that builds a TokenProviderImpl from four providers: token storage, SellaLio,
 * logger and AtpHelper. The constructor order is the same in get and in newInstance. create only
 * wraps the providers. get pulls one fresh value from each provider and constructs the object,
 * while newInstance takes ready instances and skips providers entirely.
 */
package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenProviderImpl_Factory implements Factory<TokenProviderImpl> {
  private final Provider<AuthTokenStorage> authenticationStorageProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<Logger> logProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  public TokenProviderImpl_Factory(
          Provider<AuthTokenStorage> authenticationStorageProvider,
          Provider<SellaLio> sellaLioProvider,
          Provider<Logger> logProvider,
          Provider<AtpHelper> atpHelperProvider) {
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.logProvider = logProvider;
    this.atpHelperProvider = atpHelperProvider;
  }

  /**
   * Nothing is cached, so each call yields a new TokenProviderImpl. Whether the dependencies are
   * shared depends on how each provider is scoped.
   */
  @Override
  public TokenProviderImpl get() {
    return new TokenProviderImpl(
    	authenticationStorageProvider.get(), sellaLioProvider.get(), logProvider.get(), atpHelperProvider.get());
  }

  /**
   * Returns a new factory each time, unlike factories with no dependencies, which hand back one
   * shared instance.
   */
  public static TokenProviderImpl_Factory create(
          Provider<AuthTokenStorage> authenticationStorageProvider,
          Provider<SellaLio> sellaLioProvider,
          Provider<Logger> logProvider,
          Provider<AtpHelper> atpHelperProvider) {
    return new TokenProviderImpl_Factory(authenticationStorageProvider, sellaLioProvider, logProvider, atpHelperProvider);
  }

  /** Proxies {@link TokenProviderImpl#TokenProviderImpl(AuthTokenStorage, SellaLio, Logger, AtpHelper)}. */
  public static TokenProviderImpl newInstance(
      AuthTokenStorage authenticationStorage, SellaLio sellaLio, Logger log, AtpHelper atpHelper) {
    return new TokenProviderImpl(authenticationStorage, sellaLio, log, atpHelper);
  }
}
