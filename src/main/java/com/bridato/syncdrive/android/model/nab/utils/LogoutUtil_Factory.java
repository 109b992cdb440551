/*
 * Dagger factory for LogoutUtil that combines constructor injection with field injection. get
 * builds the object through newInstance with three resolved providers. It then sets the signature
 * provider and sellaLio through the static setters of LogoutUtil_MembersInjector. The signature
 * provider is passed on unresolved, so the verifier is fetched only when doLogout runs.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the object through its constructor, then injects its fields. The constructor therefore
 * must not use packageSignatureHelperProvider or sellaLio, because both are still null at that
 * point.
 */
public final class LogoutUtil_Factory implements Factory<LogoutUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<SyncSettingsManager> syncSettingsManagerProvider;

  private final Provider<AppVersionInfo> appVersionInfoProvider;

  private final Provider<SignatureVerifier> signatureVerifierProvider;

  private final Provider<SellaLio> sellaLioProvider;

  /**
   * Stores one provider per dependency. None is resolved until get is called.
   */
  public LogoutUtil_Factory(Provider<Context> contextProvider,
      Provider<SyncSettingsManager> syncSettingsManagerProvider,
      Provider<AppVersionInfo> appVersionInfoProvider,
      Provider<SignatureVerifier> signatureVerifierProvider,
      Provider<SellaLio> sellaLioProvider) {
    this.contextProvider = contextProvider;
    this.syncSettingsManagerProvider = syncSettingsManagerProvider;
    this.appVersionInfoProvider = appVersionInfoProvider;
    this.signatureVerifierProvider = signatureVerifierProvider;
    this.sellaLioProvider = sellaLioProvider;
  }

  @Override
  public LogoutUtil get() {
    // Construction must come before the two injection calls, because those calls write into the
    // instance that the constructor creates.
    LogoutUtil instance = newInstance(contextProvider.get(), syncSettingsManagerProvider.get(), appVersionInfoProvider.get());
    // The Provider itself is stored, so a SignatureVerifier is obtained on each doLogout rather
    // than at build time.
    LogoutUtil_MembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    // sellaLio is resolved once here and kept for the object's lifetime.
    LogoutUtil_MembersInjector.injectSellaLio(instance, sellaLioProvider.get());
    return instance;
  }

  /**
   * Wraps the five providers in a new factory. Nothing is resolved at this point.
   */
  public static LogoutUtil_Factory create(Provider<Context> contextProvider,
      Provider<SyncSettingsManager> syncSettingsManagerProvider,
      Provider<AppVersionInfo> appVersionInfoProvider,
      Provider<SignatureVerifier> signatureVerifierProvider,
      Provider<SellaLio> sellaLioProvider) {
    return new LogoutUtil_Factory(contextProvider, syncSettingsManagerProvider, appVersionInfoProvider, signatureVerifierProvider, sellaLioProvider);
  }

  /**
   * Returns an object whose injected fields are still null. Only get performs the field injection
   * that doLogout and the preference methods rely on.
   */
  public static LogoutUtil newInstance(Context ctx,
      SyncSettingsManager syncConfigurationPrefHelper, AppVersionInfo packageNameHelper) {
    return new LogoutUtil(ctx, syncConfigurationPrefHelper, packageNameHelper);
  }
}
