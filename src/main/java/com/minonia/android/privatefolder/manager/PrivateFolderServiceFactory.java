/*
 * Supplies PrivateFolderManager objects for injection. It holds thirteen providers: options,
 * analytics, the folder model, logging, shared preferences, a migration prompter, API
 * configuration, dialogs, drop-off analytics, a preference manager, authorization, an auth session
 * and toasts. The constructor only stores them. get() resolves each one once, in field order, and
 * passes the results by position to the PrivateFolderManager constructor. Nothing is cached, so
 * each manager gets whatever instances the providers return at that moment.
 */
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
 * Builds a new PrivateFolderManager on every get().
 */
public final class PrivateFolderServiceFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Options> optionsProvider;

  /**
   * Resolved separately from the drop-off analytics provider, so each get() makes two distinct
   * analytics lookups.
   */
  private final javax.inject.Provider<PrivateFolderAnalytics> privateFolderAnalyticsProvider;

  private final javax.inject.Provider<PrivateFolderModel> folderModelProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  /**
   * Raw shared preferences are injected alongside the PreferenceManager wrapper held below, and
   * both reach the manager.
   */
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<MigrationPrompter> migrationPrompterProvider;

  private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

  private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

  private final javax.inject.Provider<PrivateFolderDropOffRateAnalytics> dropOffRateAnalyticsProvider;

  private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * The authorization manager and the auth session come from separate providers, so get() resolves
   * both independently.
   */
  private final javax.inject.Provider<PrivateFolderAuthorizationManager> authProvider;

  private final javax.inject.Provider<PrivateFolderAuthSession> authSessionProvider;

  private final javax.inject.Provider<ToastMaker> toastMakerProvider;

  /**
   * The parameter order matches both the field order and the argument order in get(), which keeps
   * the wiring easy to check against PrivateFolderManager.
   */
  public PrivateFolderServiceFactory(javax.inject.Provider<Options> optionsProvider,
      javax.inject.Provider<PrivateFolderAnalytics> privateFolderAnalyticsProvider,
      javax.inject.Provider<PrivateFolderModel> folderModelProvider, javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<MigrationPrompter> migrationPrompterProvider,
      javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<PrivateFolderDropOffRateAnalytics> dropOffRateAnalyticsProvider, javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
      javax.inject.Provider<PrivateFolderAuthorizationManager> authProvider,
      javax.inject.Provider<PrivateFolderAuthSession> authSessionProvider, javax.inject.Provider<ToastMaker> toastMakerProvider) {
    this.optionsProvider = optionsProvider;
    this.privateFolderAnalyticsProvider = privateFolderAnalyticsProvider;
    this.folderModelProvider = folderModelProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.migrationPrompterProvider = migrationPrompterProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.dropOffRateAnalyticsProvider = dropOffRateAnalyticsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.authProvider = authProvider;
    this.authSessionProvider = authSessionProvider;
    this.toastMakerProvider = toastMakerProvider;
  }

  @Override
  public Object get() {
    // Arguments are positional, so any change to the PrivateFolderManager constructor's parameter
    // list must be mirrored here. If a provider throws, no manager is built.
    return new PrivateFolderManager(this.optionsProvider.get(), this.privateFolderAnalyticsProvider.get(), this.folderModelProvider.get(), this.loggerProvider.get(), this.preferencesProvider.get(), this.migrationPrompterProvider.get(), this.apiConfigProvider.get(), this.dialogFactoryProvider.get(), this.dropOffRateAnalyticsProvider.get(), this.preferenceManagerProvider.get(), this.authProvider.get(), this.authSessionProvider.get(), this.toastMakerProvider.get());
  }
}
