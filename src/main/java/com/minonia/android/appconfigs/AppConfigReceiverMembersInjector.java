package com.minonia.android.appconfigs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.appconfigs.api.AppConfigsListener;
import com.minonia.android.logging.Logger;

/**
 * Static helpers that assign injected values straight to the receiver's package-private fields,
 * without checks.
 */
public final class AppConfigReceiverMembersInjector implements dagger.MembersInjector<AppConfigReceiver> {

  public static void injectApiConfigManager(AppConfigReceiver instance,
      ApiConfigManager apiConfigManager) {
    instance.apiConfigManager = apiConfigManager;
  }

  public static void injectAppConfigsListener(AppConfigReceiver instance,
      AppConfigsListener appConfigsListener) {
    instance.appConfigsListener = appConfigsListener;
  }

  public static void injectLogger(AppConfigReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
  private final javax.inject.Provider<AppConfigsListener> appConfigsListenerProvider;
  private final javax.inject.Provider<Logger> loggerProvider;

  public AppConfigReceiverMembersInjector(javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<AppConfigsListener> appConfigsListenerProvider, javax.inject.Provider<Logger> loggerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.appConfigsListenerProvider = appConfigsListenerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(AppConfigReceiver instance) {
    injectApiConfigManager(instance, apiConfigManagerProvider.get());
    injectAppConfigsListener(instance, appConfigsListenerProvider.get());
    injectLogger(instance, loggerProvider.get());
  }
}
