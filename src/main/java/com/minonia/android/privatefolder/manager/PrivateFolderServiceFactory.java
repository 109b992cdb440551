package com.minonia.android.privatefolder.manager;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.privatefolder.auth.PrivateFolderAuthSession;
import com.minonia.android.privatefolder.auth.PrivateFolderAuthorizationManager;
import com.minonia.android.privatefolder.model.PrivateFolderModel;
import com.minonia.android.privatefolder.analytics.PrivateFolderAnalytics;
import com.minonia.android.privatefolder.analytics.PrivateFolderDropOffRateAnalytics;

import app.options.Options;
import app.toast.ToastMaker;
import provider.prompt.MigrationPrompter;

/**
 * Builds a new PrivateFolderManager on every get(). Each field's generic type, not its name, shows
 * which dependency it supplies. For example, cacheProvider supplies Options.
 */
public final class PrivateFolderServiceFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Options> cacheProvider;

  private final javax.inject.Provider<PrivateFolderAnalytics> settingsProvider;

  private final javax.inject.Provider<PrivateFolderModel> folderModelProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<MigrationPrompter> featureProvider;

  private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

  private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

  private final javax.inject.Provider<PrivateFolderDropOffRateAnalytics> serviceProvider;

  private final javax.inject.Provider<PreferenceManager> utilProvider;

  private final javax.inject.Provider<PrivateFolderAuthorizationManager> authProvider;

  private final javax.inject.Provider<PrivateFolderAuthSession> authorizerProvider;

  private final javax.inject.Provider<ToastMaker> syncProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public PrivateFolderServiceFactory(javax.inject.Provider<Options> cacheProvider,
      javax.inject.Provider<PrivateFolderAnalytics> settingsProvider,
      javax.inject.Provider<PrivateFolderModel> folderModelProvider, javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<MigrationPrompter> featureProvider,
      javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<PrivateFolderDropOffRateAnalytics> serviceProvider, javax.inject.Provider<PreferenceManager> utilProvider,
      javax.inject.Provider<PrivateFolderAuthorizationManager> authProvider,
      javax.inject.Provider<PrivateFolderAuthSession> authorizerProvider, javax.inject.Provider<ToastMaker> syncProvider) {
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.folderModelProvider = folderModelProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureProvider = featureProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.serviceProvider = serviceProvider;
    this.utilProvider = utilProvider;
    this.authProvider = authProvider;
    this.authorizerProvider = authorizerProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order on every
    // call. Nothing is cached here. The declared return type is Object, so callers cast to
    // PrivateFolderManager.
    return new PrivateFolderManager(this.cacheProvider.get(), this.settingsProvider.get(), this.folderModelProvider.get(), this.loggerProvider.get(), this.preferencesProvider.get(), this.featureProvider.get(), this.apiConfigProvider.get(), this.dialogFactoryProvider.get(), this.serviceProvider.get(), this.utilProvider.get(), this.authProvider.get(), this.authorizerProvider.get(), this.syncProvider.get());
  }
}
