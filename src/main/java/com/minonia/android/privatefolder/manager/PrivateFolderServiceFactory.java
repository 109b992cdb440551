package com.minonia.android.privatefolder.manager;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ModelUtils;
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
public final class PrivateFolderServiceFactory implements e.b.d_2 {
  private final f.a.a<Options> cacheProvider;

  private final f.a.a<PrivateFolderAnalytics> settingsProvider;

  private final f.a.a<PrivateFolderModel> folderModelProvider;

  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<SharedPreferences> preferencesProvider;

  private final f.a.a<MigrationPrompter> featureProvider;

  private final f.a.a<ApiConfigManager> apiConfigProvider;

  private final f.a.a<DialogFactory> dialogFactoryProvider;

  private final f.a.a<PrivateFolderDropOffRateAnalytics> serviceProvider;

  private final f.a.a<ModelUtils> utilProvider;

  private final f.a.a<PrivateFolderAuthorizationManager> authProvider;

  private final f.a.a<PrivateFolderAuthSession> authorizerProvider;

  private final f.a.a<ToastMaker> syncProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public PrivateFolderServiceFactory(f.a.a<Options> cacheProvider,
      f.a.a<PrivateFolderAnalytics> settingsProvider,
      f.a.a<PrivateFolderModel> folderModelProvider, f.a.a<Logger> loggerProvider,
      f.a.a<SharedPreferences> preferencesProvider, f.a.a<MigrationPrompter> featureProvider,
      f.a.a<ApiConfigManager> apiConfigProvider, f.a.a<DialogFactory> dialogFactoryProvider,
      f.a.a<PrivateFolderDropOffRateAnalytics> serviceProvider, f.a.a<ModelUtils> utilProvider,
      f.a.a<PrivateFolderAuthorizationManager> authProvider,
      f.a.a<PrivateFolderAuthSession> authorizerProvider, f.a.a<ToastMaker> syncProvider) {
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
