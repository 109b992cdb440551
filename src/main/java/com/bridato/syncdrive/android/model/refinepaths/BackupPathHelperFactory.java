/*
 * Dagger factory that builds a BackupPathHelper. It holds seven providers, and each call to get()
 * resolves all of them and passes the results, in order, to a new BackupPathHelper.
 */
package com.bridato.syncdrive.android.model.refinepaths;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class BackupPathHelperFactory implements Factory
{
   private final javax.inject.Provider<ApiConfigManager> configManagerProvider;

   private final javax.inject.Provider<Logger> loggerProvider;

   private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;

   private final javax.inject.Provider<Gson> gsonProvider;

   /**
    * Resolved in get() like the other six; the helper receives the Context instance the provider
    * returns.
    */
   private final javax.inject.Provider<Context> contextProvider;

   private final javax.inject.Provider<DataStorage> dataStorageProvider;

   private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;

   /**
    * Only stores the providers, so creating the factory resolves none of them; all resolution
    * happens in get().
    */
   public BackupPathHelperFactory(javax.inject.Provider<ApiConfigManager> configManagerProvider,
                                  javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
                                  javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<Context> contextProvider,
                                  javax.inject.Provider<DataStorage> dataStorageProvider,
                                  javax.inject.Provider<DispatcherProvider> dispatchersProvider)
   {
      this.configManagerProvider = configManagerProvider;
      this.loggerProvider = loggerProvider;
      this.preferencesStoreProvider = preferencesStoreProvider;
      this.gsonProvider = gsonProvider;
      this.contextProvider = contextProvider;
      this.dataStorageProvider = dataStorageProvider;
      this.dispatchersProvider = dispatchersProvider;
   }

   /**
    * Each call builds a new BackupPathHelper, so two calls never return the same instance. Whether
    * the dependencies inside are shared depends on how each provider is bound. A failure in any
    * provider stops construction.
    */
   @Override
   public Object get()
   {
      // The argument order must follow BackupPathHelper's constructor.
      return new BackupPathHelper(configManagerProvider.get(), loggerProvider.get(), preferencesStoreProvider.get(),
              gsonProvider.get(), contextProvider.get(), dataStorageProvider.get(), dispatchersProvider.get());
   }
}
