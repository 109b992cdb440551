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
 * Each get() builds a new BackgroundActionHandler. Every dependency is resolved at that moment
 * except the permission checker.
 */
public final class BackgroundActionHandlerFactory implements e.b.d_2 {
   private final f.a.a<Logger> appLoggerProvider;
   private final f.a.a<SyncSettingsManager> syncSettingsProvider;
   private final f.a.a<BackupManager> syncTriggerProvider;
   private final f.a.a<IntentHandler> intentProcessorProvider;
   private final f.a.a<Options> userSettingsProvider;
   private final f.a.a<SettingsTracker> backupManagerProvider;
   private final f.a.a<PermissionManager> permissionCheckerProvider;
   private final f.a.a<ActivityLauncher> activityLauncherProvider;
   private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
   private final f.a.a<Handler> handlerProvider;

   public BackgroundActionHandlerFactory(f.a.a<Logger> appLoggerProvider, f.a.a<SyncSettingsManager> syncSettingsProvider, f.a.a<BackupManager> syncTriggerProvider, f.a.a<IntentHandler> intentProcessorProvider, f.a.a<Options> userSettingsProvider, f.a.a<SettingsTracker> backupManagerProvider, f.a.a<PermissionManager> permissionCheckerProvider, f.a.a<ActivityLauncher> activityLauncherProvider, f.a.a<ApiConfigManager> apiConfigManagerProvider, f.a.a<Handler> handlerProvider) {
      this.appLoggerProvider = appLoggerProvider;
      this.syncSettingsProvider = syncSettingsProvider;
      this.syncTriggerProvider = syncTriggerProvider;
      this.intentProcessorProvider = intentProcessorProvider;
      this.userSettingsProvider = userSettingsProvider;
      this.backupManagerProvider = backupManagerProvider;
      this.permissionCheckerProvider = permissionCheckerProvider;
      this.activityLauncherProvider = activityLauncherProvider;
      this.apiConfigManagerProvider = apiConfigManagerProvider;
      this.handlerProvider = handlerProvider;
   }

   @Override
   public Object get() {
      // permissionCheckerProvider is passed unresolved. BackgroundActionHandler calls get() on it
      // at each permission check rather than holding one instance.
      return new BackgroundActionHandler(this.appLoggerProvider.get(), this.syncSettingsProvider.get(), this.syncTriggerProvider.get(), this.intentProcessorProvider.get(), this.userSettingsProvider.get(), this.backupManagerProvider.get(), this.permissionCheckerProvider, this.activityLauncherProvider.get(), this.apiConfigManagerProvider.get(), this.handlerProvider.get());
   }
}
