/*
 * Builds ActivityLauncher instances for Dagger. The factory keeps one Provider per constructor
 * argument, and get() resolves all ten providers and passes the values, in constructor order, to
 * newInstance, which calls the ActivityLauncher constructor. create() is the static entry point
 * that wraps a set of providers. newInstance can also be called directly with ready values, so the
 * providers are not involved. The providers are the only state shared between calls.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.logging.Logger;

import app.options.Options;
import app.toast.ToastMaker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every call to get() builds a new ActivityLauncher; whether its dependencies are shared depends
 * on how each Provider hands out values.
 */
public final class ActivityLauncher_Factory implements Factory<ActivityLauncher> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Options> optionsProvider;

  private final Provider<AppVersionInfo> appVersionInfoProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * This field and the next have the same type, FavoritesIntentLauncher, so only their position
   * keeps them apart; swapping them in the constructor, create or newInstance would still compile
   * but would hand each launcher to the other ActivityLauncher slot.
   */
  private final Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider;

  private final Provider<FavoritesIntentLauncher> deleteAccountAppFeatureProvider;

  /**
   * Supplies the plain String passed to ActivityLauncher as its action_settings argument.
   */
  private final Provider<String> action_settingsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SignatureVerifier> signatureVerifierProvider;

  private final Provider<ToastMaker> toastMakerProvider;

  public ActivityLauncher_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Options> optionsProvider,
      Provider<AppVersionInfo> appVersionInfoProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider,
      Provider<FavoritesIntentLauncher> deleteAccountAppFeatureProvider,
      Provider<String> action_settingsProvider,
      Provider<Logger> loggerProvider,
      Provider<SignatureVerifier> signatureVerifierProvider,
      Provider<ToastMaker> toastMakerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.optionsProvider = optionsProvider;
    this.appVersionInfoProvider = appVersionInfoProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.quotaManagementAppFeatureProvider = quotaManagementAppFeatureProvider;
    this.deleteAccountAppFeatureProvider = deleteAccountAppFeatureProvider;
    this.action_settingsProvider = action_settingsProvider;
    this.loggerProvider = loggerProvider;
    this.signatureVerifierProvider = signatureVerifierProvider;
    this.toastMakerProvider = toastMakerProvider;
  }

  /**
   * Only wraps the given providers; nothing is resolved until get() is called.
   */
  public static ActivityLauncher_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Options> optionsProvider,
      Provider<AppVersionInfo> appVersionInfoProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider,
      Provider<FavoritesIntentLauncher> deleteAccountAppFeatureProvider,
      Provider<String> action_settingsProvider,
      Provider<Logger> loggerProvider,
      Provider<SignatureVerifier> signatureVerifierProvider,
      Provider<ToastMaker> toastMakerProvider) {
    return new ActivityLauncher_Factory(preferenceManagerProvider, optionsProvider, appVersionInfoProvider, apiConfigManagerProvider, quotaManagementAppFeatureProvider, deleteAccountAppFeatureProvider, action_settingsProvider, loggerProvider, signatureVerifierProvider, toastMakerProvider);
  }

  /**
   * Parameter names here differ from the field names: intentFactory receives the Options value,
   * packageNameHelper the AppVersionInfo, packageSignatureHelper the SignatureVerifier and
   * toastFactory the ToastMaker. Only the order counts, and it must match the ActivityLauncher
   * constructor.
   */
  public static ActivityLauncher newInstance(PreferenceManager preferenceManager, Options intentFactory, AppVersionInfo packageNameHelper, ApiConfigManager apiConfigManager, FavoritesIntentLauncher quotaManagementAppFeature, FavoritesIntentLauncher deleteAccountAppFeature, String action_settings, Logger log, SignatureVerifier packageSignatureHelper, ToastMaker toastFactory) {
    return new ActivityLauncher(preferenceManager, intentFactory, packageNameHelper, apiConfigManager, quotaManagementAppFeature, deleteAccountAppFeature, action_settings, log, packageSignatureHelper, toastFactory);
  }

  @Override
  public ActivityLauncher get() {
    // Providers are resolved left to right, so if one throws, the later ones are never asked and
    // no launcher is built.
    return newInstance(preferenceManagerProvider.get(), optionsProvider.get(), appVersionInfoProvider.get(), apiConfigManagerProvider.get(), quotaManagementAppFeatureProvider.get(), deleteAccountAppFeatureProvider.get(), action_settingsProvider.get(), loggerProvider.get(), signatureVerifierProvider.get(), toastMakerProvider.get());
  }
}
