/*
 * Dagger factory that builds a MediaNewFolderHandler from nine injected providers. Each call to
 * get() resolves all nine, including the BackupPathHelper provider, and passes the results in
 * constructor order to a new handler. The factory keeps no instances of its own between calls, and
 * the constructor only stores the providers.
 */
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

public final class BackupServiceFactory implements Factory
{
   private final javax.inject.Provider<Logger> loggerProvider;

   private final javax.inject.Provider<NotificationController> notificationControllerProvider;

   private final javax.inject.Provider<Gson> gsonProvider;

   private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;

   private final javax.inject.Provider<Context> contextProvider;

   private final javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;

   private final javax.inject.Provider<ApiConfigManager> configManagerProvider;

   /**
    * Resolved once per get(), so each new handler gets whatever BackupPathHelper this provider
    * supplies at that moment, whether that is shared or new.
    */
   private final javax.inject.Provider<BackupPathHelper> backupPathHelperProvider;

   /**
    * Passed last, matching the final parameter of MediaNewFolderHandler's constructor.
    */
   private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;

   /**
    * Stores the nine providers without resolving them, so constructing the factory triggers no
    * dependency creation.
    */
   public BackupServiceFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<NotificationController> notificationControllerProvider,
                               javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
                               javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SyncSettingsManager> syncSettingsProvider,
                               javax.inject.Provider<ApiConfigManager> configManagerProvider,
                               javax.inject.Provider<BackupPathHelper> backupPathHelperProvider,
                               javax.inject.Provider<DispatcherProvider> dispatchersProvider)
   {
      this.loggerProvider = loggerProvider;
      this.notificationControllerProvider = notificationControllerProvider;
      this.gsonProvider = gsonProvider;
      this.preferencesStoreProvider = preferencesStoreProvider;
      this.contextProvider = contextProvider;
      this.syncSettingsProvider = syncSettingsProvider;
      this.configManagerProvider = configManagerProvider;
      this.backupPathHelperProvider = backupPathHelperProvider;
      this.dispatchersProvider = dispatchersProvider;
   }

   /**
    * Builds the instance this factory hands out, a MediaNewFolderHandler, and returns it as Object
    * because the factory implements the raw Factory type. Every call yields a new handler, and an
    * exception from any of the nine providers stops construction.
    */
   @Override
   public Object get()
   {
      // The argument order follows MediaNewFolderHandler's constructor.
      return new MediaNewFolderHandler(loggerProvider.get(), notificationControllerProvider.get(), gsonProvider.get(),
              preferencesStoreProvider.get(), contextProvider.get(), syncSettingsProvider.get(), configManagerProvider.get(),
              backupPathHelperProvider.get(), dispatchersProvider.get());
   }
}
