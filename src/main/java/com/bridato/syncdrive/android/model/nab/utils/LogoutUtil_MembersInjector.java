/*
 * Assigns LogoutUtil's two field-injected members. injectMembers applies both to an already
 * constructed instance. The static setters write the package-private fields directly, and
 * LogoutUtil_Factory reuses them so that both paths set the fields in the same way.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import com.bridato.syncdrive.android.model.util.SignatureVerifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutUtil_MembersInjector implements MembersInjector<LogoutUtil> {
  private final Provider<SignatureVerifier> packageSignatureHelperProvider;

  private final Provider<SellaLio> sellaLioProvider;

  /**
   * Holds the providers until injectMembers is called, so nothing is resolved when the injector is
   * created.
   */
  public LogoutUtil_MembersInjector(Provider<SignatureVerifier> packageSignatureHelperProvider,
      Provider<SellaLio> sellaLioProvider) {
    this.packageSignatureHelperProvider = packageSignatureHelperProvider;
    this.sellaLioProvider = sellaLioProvider;
  }

  @Override
  public void injectMembers(LogoutUtil instance) {
    // The signature provider is stored unresolved, while sellaLio is resolved immediately.
    injectPackageSignatureHelperProvider(instance, packageSignatureHelperProvider);
    injectSellaLio(instance, sellaLioProvider.get());
  }

  public static MembersInjector<LogoutUtil> create(
      Provider<SignatureVerifier> packageSignatureHelperProvider,
      Provider<SellaLio> sellaLioProvider) {
    return new LogoutUtil_MembersInjector(packageSignatureHelperProvider, sellaLioProvider);
  }

  /**
   * Stores the provider itself, so the signature is obtained lazily at logout time.
   */
  public static void injectPackageSignatureHelperProvider(LogoutUtil instance,
      Provider<SignatureVerifier> packageSignatureHelperProvider) {
    instance.packageSignatureHelperProvider = packageSignatureHelperProvider;
  }

  /**
   * Stores an already resolved value; later changes to what the provider returns do not reach this
   * instance.
   */
  public static void injectSellaLio(LogoutUtil instance, SellaLio sellaLio) {
    instance.sellaLio = sellaLio;
  }
}
