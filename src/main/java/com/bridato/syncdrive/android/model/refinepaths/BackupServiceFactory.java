package com.bridato.syncdrive.android.model.refinepaths;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import dagger.internal.Factory;

/**
 * Each get() returns a new MediaNewFolderHandler, built from dependencies resolved at that call.
 */
public final class BackupServiceFactory implements Factory
{
   private final javax.inject.Provider<Logger> loggerProvider;

   private final javax.inject.Provider<NotificationController> clientInfoProvider;

   private final javax.inject.Provider<Gson> gsonProvider;

   private final javax.inject.Provider<PreferencesStore> accountInfoProvider;

   private final javax.inject.Provider<Context> contextProvider;

   private final javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;

   private final javax.inject.Provider<ApiConfigManager> configManagerProvider;

   private final javax.inject.Provider<BackupPathHelper> backupPathHelperProvider;

   private final javax.inject.Provider<DispatcherProvider> authProvider;

   /**
    * Only stores its arguments. Resolution waits until get().
    */
   public BackupServiceFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<NotificationController> clientInfoProvider,
                               javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<PreferencesStore> accountInfoProvider,
                               javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SyncSettingsManager> syncSettingsProvider,
                               javax.inject.Provider<ApiConfigManager> configManagerProvider,
                               javax.inject.Provider<BackupPathHelper> backupPathHelperProvider,
                               javax.inject.Provider<DispatcherProvider> authProvider)
   {
      this.loggerProvider = loggerProvider;
      this.clientInfoProvider = clientInfoProvider;
      this.gsonProvider = gsonProvider;
      this.accountInfoProvider = accountInfoProvider;
      this.contextProvider = contextProvider;
      this.syncSettingsProvider = syncSettingsProvider;
      this.configManagerProvider = configManagerProvider;
      this.backupPathHelperProvider = backupPathHelperProvider;
      this.authProvider = authProvider;
   }

   @Override
   public Object get()
   {
      // The argument order follows MediaNewFolderHandler's constructor. Field names such as
      // clientInfoProvider, accountInfoProvider and authProvider do not match their types
      // (NotificationController, PreferencesStore, DispatcherProvider), so go by type when
      // changing the wiring.
      return new MediaNewFolderHandler(loggerProvider.get(), clientInfoProvider.get(), gsonProvider.get(),
              accountInfoProvider.get(), contextProvider.get(), syncSettingsProvider.get(), configManagerProvider.get(),
              backupPathHelperProvider.get(), authProvider.get());
   }
}
