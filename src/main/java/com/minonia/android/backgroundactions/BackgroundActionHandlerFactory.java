/*
 * Dagger factory that builds a new BackgroundActionHandler on each get(). It resolves its
 * providers at that moment and passes them in the constructor's parameter order. The one exception
 * is the PermissionManager provider, which is handed over unresolved so the handler can fetch the
 * manager at each check.
 */
package com.minonia.android.backgroundactions;

import android.os.Handler;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.logging.Logger;

import app.options.Options;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * BackgroundActionHandler.
 */
public final class BackgroundActionHandlerFactory implements dagger.internal.Factory {
   private final javax.inject.Provider<Logger> appLoggerProvider;
   private final javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;
   private final javax.inject.Provider<BackupManager> backupManagerProvider;
   private final javax.inject.Provider<IntentHandler> intentProcessorProvider;
   private final javax.inject.Provider<Options> optionsProvider;
   private final javax.inject.Provider<SettingsTracker> settingsTrackerProvider;
   /**
    * Never resolved in this class; get() passes the Provider object itself.
    */
   private final javax.inject.Provider<PermissionManager> permissionCheckerProvider;
   private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;
   private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
   private final javax.inject.Provider<Handler> handlerProvider;

   public BackgroundActionHandlerFactory(javax.inject.Provider<Logger> appLoggerProvider, javax.inject.Provider<SyncSettingsManager> syncSettingsProvider, javax.inject.Provider<BackupManager> backupManagerProvider, javax.inject.Provider<IntentHandler> intentProcessorProvider, javax.inject.Provider<Options> optionsProvider, javax.inject.Provider<SettingsTracker> settingsTrackerProvider, javax.inject.Provider<PermissionManager> permissionCheckerProvider, javax.inject.Provider<ActivityLauncher> activityLauncherProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<Handler> handlerProvider) {
      this.appLoggerProvider = appLoggerProvider;
      this.syncSettingsProvider = syncSettingsProvider;
      this.backupManagerProvider = backupManagerProvider;
      this.intentProcessorProvider = intentProcessorProvider;
      this.optionsProvider = optionsProvider;
      this.settingsTrackerProvider = settingsTrackerProvider;
      this.permissionCheckerProvider = permissionCheckerProvider;
      this.activityLauncherProvider = activityLauncherProvider;
      this.apiConfigManagerProvider = apiConfigManagerProvider;
      this.handlerProvider = handlerProvider;
   }

   @Override
   public Object get() {
      // With a scoped binding, a provider's get() gives every handler the same object; with an
      // unscoped binding it gives a new one each time. The Handler is shared in the same way, so
      // the delayed backups of different handlers share one queue when that binding is scoped.
      return new BackgroundActionHandler(this.appLoggerProvider.get(), this.syncSettingsProvider.get(), this.backupManagerProvider.get(), this.intentProcessorProvider.get(), this.optionsProvider.get(), this.settingsTrackerProvider.get(), this.permissionCheckerProvider, this.activityLauncherProvider.get(), this.apiConfigManagerProvider.get(), this.handlerProvider.get());
   }
}
