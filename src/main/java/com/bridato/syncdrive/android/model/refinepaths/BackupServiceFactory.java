package com.bridato.syncdrive.android.model.refinepaths;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import e.b.d_2;

/**
 * Each get() returns a new MediaNewFolderHandler, built from dependencies resolved at that call.
 */
public final class BackupServiceFactory implements d_2
{
   private final f.a.a<Logger> loggerProvider;

   private final f.a.a<NotificationController> clientInfoProvider;

   private final f.a.a<Gson> gsonProvider;

   private final f.a.a<PreferencesStore> accountInfoProvider;

   private final f.a.a<Context> contextProvider;

   private final f.a.a<SyncSettingsManager> syncSettingsProvider;

   private final f.a.a<ApiConfigManager> configManagerProvider;

   private final f.a.a<BackupPathHelper> backupPathHelperProvider;

   private final f.a.a<DispatcherProvider> authProvider;

   /**
    * Only stores its arguments. Resolution waits until get().
    */
   public BackupServiceFactory(f.a.a<Logger> loggerProvider, f.a.a<NotificationController> clientInfoProvider,
                               f.a.a<Gson> gsonProvider, f.a.a<PreferencesStore> accountInfoProvider,
                               f.a.a<Context> contextProvider, f.a.a<SyncSettingsManager> syncSettingsProvider,
                               f.a.a<ApiConfigManager> configManagerProvider,
                               f.a.a<BackupPathHelper> backupPathHelperProvider,
                               f.a.a<DispatcherProvider> authProvider)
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
