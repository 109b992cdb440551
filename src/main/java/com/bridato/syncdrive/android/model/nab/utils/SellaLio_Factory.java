package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.userpreferences.UserPreferencesService;

import app.compat.OreoChecker;
import app.options.Options;
import app.text.TextComparer;
import telephony.subscription.AndroidSystemInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ThreadFactory;

/**
 * Dagger factory for SellaLio. It holds one Provider per constructor argument and builds a new
 * SellaLio on every get(). Any reuse of a single instance has to come from how this factory is
 * bound, not from this class.
 */
public final class SellaLio_Factory implements Factory<SellaLio> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<TextComparer> textUtilsProvider;

  private final Provider<AccountHelper> androidAccountHelperProvider;

  private final Provider<Options> intentFactoryProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<Logger> logProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<OreoChecker> buildProvider;

  /**
   * Unlike every other provider here, this one is handed to SellaLio as the Provider itself.
   * SellaLio then decides when, and how often, a PermissionManager is obtained.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<CipherService> encryptionProvider;

  private final Provider<StoryPreferences> storiesPreferencesProvider;

  private final Provider<AppVersionInfo> packageNameHelperProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<AuthTokenStorage> authenticationStorageProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<ConverterUtil> converterProvider;

  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is created
   * until get() runs.
   */
  public SellaLio_Factory(final Provider<Context> contextProvider, final Provider<ApiConfigManager> apiConfigManagerProvider, final Provider<TextComparer> textUtilsProvider, final Provider<AccountHelper> androidAccountHelperProvider, final Provider<Options> intentFactoryProvider, final Provider<AssetManager> assetManagerProvider, final Provider<Logger> logProvider, final Provider<PackageManager> packageManagerProvider, final Provider<OreoChecker> buildProvider, final Provider<PermissionManager> permissionManagerProvider, final Provider<CipherService> encryptionProvider, final Provider<StoryPreferences> storiesPreferencesProvider, final Provider<AppVersionInfo> packageNameHelperProvider, final Provider<AndroidSystemInfo> androidSystemInfoProvider, final Provider<AuthTokenStorage> authenticationStorageProvider, final Provider<JsonStore> jsonStoreProvider, final Provider<ThreadFactory> threadFactoryProvider, final Provider<ConverterUtil> converterProvider, 
      final Provider<UserPreferencesService> userPreferencesServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.logProvider = logProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.buildProvider = buildProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.encryptionProvider = encryptionProvider;
    this.storiesPreferencesProvider = storiesPreferencesProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.converterProvider = converterProvider;
    this.userPreferencesServiceProvider = userPreferencesServiceProvider;
  }

  /**
   * Static entry point that mirrors the constructor. Its parameter order must match the
   * constructor exactly.
   */
  public static SellaLio_Factory create(final Provider<Context> contextProvider, final Provider<ApiConfigManager> apiConfigManagerProvider, final Provider<TextComparer> textUtilsProvider, final Provider<AccountHelper> androidAccountHelperProvider, final Provider<Options> intentFactoryProvider, final Provider<AssetManager> assetManagerProvider, final Provider<Logger> logProvider, final Provider<PackageManager> packageManagerProvider, final Provider<OreoChecker> buildProvider, final Provider<PermissionManager> permissionManagerProvider, final Provider<CipherService> encryptionProvider, final Provider<StoryPreferences> storiesPreferencesProvider, final Provider<AppVersionInfo> packageNameHelperProvider, final Provider<AndroidSystemInfo> androidSystemInfoProvider, final Provider<AuthTokenStorage> authenticationStorageProvider, final Provider<JsonStore> jsonStoreProvider, final Provider<ThreadFactory> threadFactoryProvider, final Provider<ConverterUtil> converterProvider, final Provider<UserPreferencesService> userPreferencesServiceProvider) {
    return new SellaLio_Factory(contextProvider, apiConfigManagerProvider, textUtilsProvider, androidAccountHelperProvider, intentFactoryProvider, assetManagerProvider, logProvider, packageManagerProvider, buildProvider, permissionManagerProvider, encryptionProvider, storiesPreferencesProvider, packageNameHelperProvider, androidSystemInfoProvider, authenticationStorageProvider, jsonStoreProvider, threadFactoryProvider, converterProvider, userPreferencesServiceProvider); 
  }

  /**
   * Builds SellaLio directly from already resolved values. Arguments are forwarded in SellaLio's
   * constructor order. All nineteen types differ, so a swapped pair in this call fails to compile
   * instead of being wired wrongly.
   */
  public static SellaLio newInstance(final Context context, final ApiConfigManager apiConfigManager, final TextComparer textUtils, final AccountHelper androidAccountHelper, final Options intentFactory, final AssetManager assetManager, final Logger log, final PackageManager packageManager, final OreoChecker build, final Provider<PermissionManager> permissionManagerProvider, final CipherService encryption, final StoryPreferences storiesPreferences, final AppVersionInfo packageNameHelper, final AndroidSystemInfo androidSystemInfo, final AuthTokenStorage authenticationStorage, final JsonStore jsonStore, final ThreadFactory threadFactory, final ConverterUtil converter, final UserPreferencesService userPreferencesService) {
    return new SellaLio(context, apiConfigManager, textUtils, androidAccountHelper, intentFactory, assetManager, log, packageManager, build, permissionManagerProvider, encryption, storiesPreferences, packageNameHelper, androidSystemInfo, authenticationStorage, jsonStore, threadFactory, converter, userPreferencesService);
  }

  @Override
  public SellaLio get() {
    // Each call resolves eighteen providers afresh and passes the permission provider through
    // unresolved. Whether the resolved objects are shared between SellaLio instances depends on
    // their own bindings.
    return newInstance(contextProvider.get(), apiConfigManagerProvider.get(), textUtilsProvider.get(), androidAccountHelperProvider.get(), intentFactoryProvider.get(), assetManagerProvider.get(), logProvider.get(), packageManagerProvider.get(), buildProvider.get(), permissionManagerProvider, encryptionProvider.get(), storiesPreferencesProvider.get(), packageNameHelperProvider.get(), androidSystemInfoProvider.get(), authenticationStorageProvider.get(), jsonStoreProvider.get(), threadFactoryProvider.get(), converterProvider.get(), userPreferencesServiceProvider.get());
  }
}
