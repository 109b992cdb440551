package com.bridato.syncdrive.android.model.refinepaths;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;

import e.b.d_2;

/**
 * Creates a new BackupPathHelper on every get(), resolving each dependency at that call.
 */
public final class BackupPathHelperFactory implements d_2
{
   private final f.a.a<ApiConfigManager> configManagerProvider;

   private final f.a.a<Logger> loggerProvider;

   private final f.a.a<PreferencesStore> connectorProvider;

   private final f.a.a<Gson> gsonProvider;

   private final f.a.a<Context> contextProvider;

   private final f.a.a<DataStorage> preferencesProvider;

   private final f.a.a<DispatcherProvider> featureFlagProvider;

   /**
    * Only stores its arguments. Nothing is resolved until get().
    */
   public BackupPathHelperFactory(f.a.a<ApiConfigManager> configManagerProvider,
                                  f.a.a<Logger> loggerProvider, f.a.a<PreferencesStore> connectorProvider,
                                  f.a.a<Gson> gsonProvider, f.a.a<Context> contextProvider,
                                  f.a.a<DataStorage> preferencesProvider,
                                  f.a.a<DispatcherProvider> featureFlagProvider)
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
