/*
 * Lets a Dagger graph build SellaLio: create stores nineteen providers, and get resolves eighteen
 * of them and hands the values, plus the permission provider itself, to newInstance, which calls
 * the SellaLio constructor. newInstance can also be called directly by code that already holds the
 * dependency objects, bypassing the providers entirely. The factory keeps no state beyond its
 * final provider fields, set once in the constructor, so get can be called any number of times
 * after construction. No call order is needed beyond creating the factory before calling get.
 */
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
  /**
   * Every provider field is final and assigned exactly once in the constructor, so a factory's
   * wiring cannot change after it is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<TextComparer> textComparerProvider;

  private final Provider<AccountHelper> androidAccountHelperProvider;

  private final Provider<Options> optionsProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<OreoChecker> oreoCheckerProvider;

  /**
   * Unlike every other provider here, this one is handed to SellaLio as the Provider itself.
   * SellaLio then decides when, and how often, a PermissionManager is obtained.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<CipherService> cipherServiceProvider;

  private final Provider<StoryPreferences> storyPreferencesProvider;

  private final Provider<AppVersionInfo> appVersionInfoProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<AuthTokenStorage> authTokenStorageProvider;

  /**
   * JsonStore lives in this same package, which is why it alone among the dependency types has no
   * import.
   */
  private final Provider<JsonStore> jsonStoreProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<ConverterUtil> converterProvider;

  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  /**
   * Stores the providers without null checks; a null provider, other than the permission one that
   * is only passed along, shows up as a NullPointerException when get() first calls it, not here.
   */
  public SellaLio_Factory(final Provider<Context> contextProvider, final Provider<ApiConfigManager> apiConfigManagerProvider, final Provider<TextComparer> textComparerProvider, final Provider<AccountHelper> androidAccountHelperProvider, final Provider<Options> optionsProvider, final Provider<AssetManager> assetManagerProvider, final Provider<Logger> loggerProvider, final Provider<PackageManager> packageManagerProvider, final Provider<OreoChecker> oreoCheckerProvider, final Provider<PermissionManager> permissionManagerProvider, final Provider<CipherService> cipherServiceProvider, final Provider<StoryPreferences> storyPreferencesProvider, final Provider<AppVersionInfo> appVersionInfoProvider, final Provider<AndroidSystemInfo> androidSystemInfoProvider, final Provider<AuthTokenStorage> authTokenStorageProvider, final Provider<JsonStore> jsonStoreProvider, final Provider<ThreadFactory> threadFactoryProvider, final Provider<ConverterUtil> converterProvider, 
      final Provider<UserPreferencesService> userPreferencesServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.textComparerProvider = textComparerProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.optionsProvider = optionsProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.loggerProvider = loggerProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.oreoCheckerProvider = oreoCheckerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.cipherServiceProvider = cipherServiceProvider;
    this.storyPreferencesProvider = storyPreferencesProvider;
    this.appVersionInfoProvider = appVersionInfoProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.authTokenStorageProvider = authTokenStorageProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.converterProvider = converterProvider;
    this.userPreferencesServiceProvider = userPreferencesServiceProvider;
  }

  /**
   * Static entry point taking the same nineteen providers in the same order as the constructor; it
   * adds nothing beyond calling it.
   */
  public static SellaLio_Factory create(final Provider<Context> contextProvider, final Provider<ApiConfigManager> apiConfigManagerProvider, final Provider<TextComparer> textComparerProvider, final Provider<AccountHelper> androidAccountHelperProvider, final Provider<Options> optionsProvider, final Provider<AssetManager> assetManagerProvider, final Provider<Logger> loggerProvider, final Provider<PackageManager> packageManagerProvider, final Provider<OreoChecker> oreoCheckerProvider, final Provider<PermissionManager> permissionManagerProvider, final Provider<CipherService> cipherServiceProvider, final Provider<StoryPreferences> storyPreferencesProvider, final Provider<AppVersionInfo> appVersionInfoProvider, final Provider<AndroidSystemInfo> androidSystemInfoProvider, final Provider<AuthTokenStorage> authTokenStorageProvider, final Provider<JsonStore> jsonStoreProvider, final Provider<ThreadFactory> threadFactoryProvider, final Provider<ConverterUtil> converterProvider, final Provider<UserPreferencesService> userPreferencesServiceProvider) {
    return new SellaLio_Factory(contextProvider, apiConfigManagerProvider, textComparerProvider, androidAccountHelperProvider, optionsProvider, assetManagerProvider, loggerProvider, packageManagerProvider, oreoCheckerProvider, permissionManagerProvider, cipherServiceProvider, storyPreferencesProvider, appVersionInfoProvider, androidSystemInfoProvider, authTokenStorageProvider, jsonStoreProvider, threadFactoryProvider, converterProvider, userPreferencesServiceProvider); 
  }

  /**
   * Builds SellaLio directly from already resolved values. Arguments are forwarded in SellaLio's
   * constructor order. All nineteen types differ, so a swapped pair in this call fails to compile
   * instead of being wired wrongly.
   */
  public static SellaLio newInstance(final Context context, final ApiConfigManager apiConfigManager, final TextComparer textUtils, final AccountHelper androidAccountHelper, final Options intentFactory, final AssetManager assetManager, final Logger log, final PackageManager packageManager, final OreoChecker build, final Provider<PermissionManager> permissionManagerProvider, final CipherService encryption, final StoryPreferences storiesPreferences, final AppVersionInfo packageNameHelper, final AndroidSystemInfo androidSystemInfo, final AuthTokenStorage authenticationStorage, final JsonStore jsonStore, final ThreadFactory threadFactory, final ConverterUtil converter, final UserPreferencesService userPreferencesService) {
    // Parameter names here differ from the factory's field names (optionsProvider feeds
    // intentFactory, oreoCheckerProvider feeds build, appVersionInfoProvider feeds
    // packageNameHelper); the mapping is by position and type, and that order must stay aligned
    // with SellaLio's constructor.
    return new SellaLio(context, apiConfigManager, textUtils, androidAccountHelper, intentFactory, assetManager, log, packageManager, build, permissionManagerProvider, encryption, storiesPreferences, packageNameHelper, androidSystemInfo, authenticationStorage, jsonStore, threadFactory, converter, userPreferencesService);
  }

  /**
   * Java evaluates arguments left to right, so providers are resolved in constructor order
   * starting with context; if one throws, the later ones are not called and no SellaLio is
   * created.
   */
  @Override
  public SellaLio get() {
    // Each call resolves eighteen providers afresh and passes the permission provider through
    // unresolved. Whether the resolved objects are shared between SellaLio instances depends on
    // their own bindings.
    return newInstance(contextProvider.get(), apiConfigManagerProvider.get(), textComparerProvider.get(), androidAccountHelperProvider.get(), optionsProvider.get(), assetManagerProvider.get(), loggerProvider.get(), packageManagerProvider.get(), oreoCheckerProvider.get(), permissionManagerProvider, cipherServiceProvider.get(), storyPreferencesProvider.get(), appVersionInfoProvider.get(), androidSystemInfoProvider.get(), authTokenStorageProvider.get(), jsonStoreProvider.get(), threadFactoryProvider.get(), converterProvider.get(), userPreferencesServiceProvider.get());
  }
}
