/*
 * Supplies ApiConfigManager instances to a dagger object graph by keeping one
 * javax.inject.Provider for each constructor dependency and assembling the manager only when get()
 * is called. The constructor just stores the 29 providers, so nothing is created while the graph
 * is being wired. On each get(), most providers are resolved at once and their values handed to
 * ApiConfigManager. The rest are forwarded as Provider objects, so the manager itself chooses
 * whether and when those dependencies are built. All state is the final provider fields, fixed at
 * construction and only read afterwards.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.storage.SslPinManager;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksConfigListener;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionUpdater;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.prefs.session.SessionStorage;
import com.minonia.android.snc.serialization.SncConfigProvider;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationAccessor;

import shared.mobile.components.android.compat.DeviceCompat;
import app.text.TextComparer;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw dagger Factory type, so get() is declared to return Object and callers must
 * cast it; the object it returns is always a new ApiConfigManager.
 */
public final class ApiConfigManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<StorageDirectories> storageDirectoriesProvider;

  private final Provider<PreferencesStore> preferencesStoreProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Kept as a Provider all the way into ApiConfigManager, so a failure while creating FeatureFlags
   * shows up only when the manager first asks for it, not during get().
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Resolved on every get(); if the binding behind it builds a new ConfigProperties, that
   * constructor reads its properties file from storage during this call.
   */
  private final Provider<ConfigProperties> configPropertiesProvider;

  private final Provider<AuthTokenStorage> authTokenStorageProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * An unqualified Provider<Integer>; its value is resolved on each get() and passed as the
   * twelfth constructor argument, so what the number means is set by ApiConfigManager's parameter
   * in that position.
   */
  private final Provider<Integer> integerProvider;

  private final Provider<TextComparer> textComparerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<DeviceCompat> deviceCompatProvider;

  private final Provider<SyncManagerServiceUtils> syncManagerServiceUtilsProvider;

  private final Provider<FlashbacksConfigListener> flashbacksConfigListenerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<FeatureEnabledChecker> featureEnabledCheckerProvider;

  private final Provider<DeviceDetails> deviceDetailsProvider;

  private final Provider<ConfigLimits> configLimitsProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SslPinManager> sslPinManagerProvider;

  /**
   * Although the name lacks the Provider suffix, this is the provider of a SncConfigProvider and
   * is resolved with get() like the eager ones.
   */
  private final Provider<SncConfigProvider> sncConfigProvider;

  private final Provider<ConfigurationAccessor> configurationAccessorProvider;

  private final Provider<AppVersionUpdater> appVersionUpdaterProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the providers and resolves none of them, so the order in which the graph supplies
   * them has no effect until get() runs. A null provider is stored as is; for an eagerly resolved
   * one, get() would then throw NullPointerException.
   */
  public ApiConfigManagerFactory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<DataStorage> dataStorageProvider,
      Provider<StorageDirectories> storageDirectoriesProvider,
      Provider<PreferencesStore> preferencesStoreProvider, Provider<Logger> loggerProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConfigProperties> configPropertiesProvider,
      Provider<AuthTokenStorage> authTokenStorageProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Integer> integerProvider,
      Provider<TextComparer> textComparerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<SessionStorage> sessionStorageProvider, Provider<DeviceCompat> deviceCompatProvider,
      Provider<SyncManagerServiceUtils> syncManagerServiceUtilsProvider,
      Provider<FlashbacksConfigListener> flashbacksConfigListenerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<FeatureEnabledChecker> featureEnabledCheckerProvider,
      Provider<DeviceDetails> deviceDetailsProvider,
      Provider<ConfigLimits> configLimitsProvider, Provider<WindowManager> windowManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<SslPinManager> sslPinManagerProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<ConfigurationAccessor> configurationAccessorProvider,
      Provider<AppVersionUpdater> appVersionUpdaterProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Each argument goes into the field of the same name; the order of these assignments does not
    // matter, only the argument order in get() does.
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.storageDirectoriesProvider = storageDirectoriesProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.loggerProvider = loggerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.configPropertiesProvider = configPropertiesProvider;
    this.authTokenStorageProvider = authTokenStorageProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.integerProvider = integerProvider;
    this.textComparerProvider = textComparerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.deviceCompatProvider = deviceCompatProvider;
    this.syncManagerServiceUtilsProvider = syncManagerServiceUtilsProvider;
    this.flashbacksConfigListenerProvider = flashbacksConfigListenerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.featureEnabledCheckerProvider = featureEnabledCheckerProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.configLimitsProvider = configLimitsProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.sslPinManagerProvider = sslPinManagerProvider;
    this.sncConfigProvider = sncConfigProvider;
    this.configurationAccessorProvider = configurationAccessorProvider;
    this.appVersionUpdaterProvider = appVersionUpdaterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Each call builds a distinct ApiConfigManager and resolves the eager providers again, because
   * this factory keeps no reference to what it returns. Arguments are evaluated left to right, so
   * an exception from any eager provider's get() leaves this method before the ApiConfigManager
   * constructor runs.
   */
  @Override
  public Object get() {
    // Arguments must follow ApiConfigManager's constructor order. Most providers are resolved here
    // in that order. featureFlags, permissionManager, featureEnabledChecker, deviceDetails,
    // configLimits, windowManager, networkManager, sslPinManager and analyticsService are passed as
    // Provider objects, so they are not resolved here; ApiConfigManager decides when to call get()
    // on them.
    return new ApiConfigManager(contextProvider.get(),
        resourcesProvider.get(),
        dataStorageProvider.get(),
        storageDirectoriesProvider.get(),
        preferencesStoreProvider.get(),
        loggerProvider.get(),
        featureFlagsProvider,
        configPropertiesProvider.get(),
        authTokenStorageProvider.get(),
        contentResolverProvider.get(),
        permissionManagerProvider,
        integerProvider.get(),
        textComparerProvider.get(),
        appConfigManagerProvider.get(),
        sessionStorageProvider.get(),
        deviceCompatProvider.get(),
        syncManagerServiceUtilsProvider.get(),
        flashbacksConfigListenerProvider.get(),
        preferenceManagerProvider.get(),
        featureEnabledCheckerProvider,
        deviceDetailsProvider,
        configLimitsProvider,
        windowManagerProvider,
        networkManagerProvider,
        sslPinManagerProvider,
        sncConfigProvider.get(),
        configurationAccessorProvider.get(),
        appVersionUpdaterProvider.get(),
        analyticsServiceProvider);
  }
}
