package com.bridato.syncdrive.android.model.refinepaths;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

/**
 * Creates a new BackupPathHelper on every get(), resolving each dependency at that call.
 */
public final class BackupPathHelperFactory implements Factory
{
   private final javax.inject.Provider<ApiConfigManager> configManagerProvider;

   private final javax.inject.Provider<Logger> loggerProvider;

   private final javax.inject.Provider<PreferencesStore> connectorProvider;

   private final javax.inject.Provider<Gson> gsonProvider;

   private final javax.inject.Provider<Context> contextProvider;

   private final javax.inject.Provider<DataStorage> preferencesProvider;

   private final javax.inject.Provider<DispatcherProvider> featureFlagProvider;

   /**
    * Only stores its arguments. Nothing is resolved until get().
    */
   public BackupPathHelperFactory(javax.inject.Provider<ApiConfigManager> configManagerProvider,
                                  javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<PreferencesStore> connectorProvider,
                                  javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<Context> contextProvider,
                                  javax.inject.Provider<DataStorage> preferencesProvider,
                                  javax.inject.Provider<DispatcherProvider> featureFlagProvider)
   {
      this.configManagerProvider = configManagerProvider;
      this.loggerProvider = loggerProvider;
      this.connectorProvider = connectorProvider;
      this.gsonProvider = gsonProvider;
      this.contextProvider = contextProvider;
      this.preferencesProvider = preferencesProvider;
      this.featureFlagProvider = featureFlagProvider;
   }

   @Override
   public Object get()
   {
      // The argument order must follow BackupPathHelper's constructor. Names such as
      // featureFlagProvider and connectorProvider do not describe the types they hold.
      return new BackupPathHelper(configManagerProvider.get(), loggerProvider.get(), connectorProvider.get(),
              gsonProvider.get(), contextProvider.get(), preferencesProvider.get(), featureFlagProvider.get());
   }
}
