/*
 * Dagger factory that assembles an SncConfigStore from seven dependencies: a logger, a
 * ConfigStore, a ConfigMerger, an Android Context, a Gson, an SncConverter and an SncConfigUtils.
 * Each get() call asks every provider once and passes the results straight to a new
 * SncConfigStore. No store is cached here, so repeated calls give separate instances.
 */
package app.config.merge;

import android.content.Context;

import com.google.gson.Gson;
import com.minonia.android.logging.Logger;

import app.config.convert.SncConfigUtils;
import app.config.convert.SncConverter;
import app.config.store.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigServiceFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<ConfigStore> configStoreProvider;
	private final Provider<ConfigMerger> configMergerProvider;
	private final Provider<Context> contextProvider;
	private final Provider<Gson> gsonProvider;
	private final Provider<SncConverter> sncConverterProvider;
	private final Provider<SncConfigUtils> sncConfigUtilsProvider;

	public ConfigServiceFactory(Provider<Logger> loggerProvider,
								Provider<ConfigStore> configStoreProvider,
								Provider<ConfigMerger> configMergerProvider,
								Provider<Context> contextProvider,
								Provider<Gson> gsonProvider,
								Provider<SncConverter> sncConverterProvider,
								Provider<SncConfigUtils> sncConfigUtilsProvider) {
		this.loggerProvider = loggerProvider;
		this.configStoreProvider = configStoreProvider;
		this.configMergerProvider = configMergerProvider;
		this.contextProvider = contextProvider;
		this.gsonProvider = gsonProvider;
		this.sncConverterProvider = sncConverterProvider;
		this.sncConfigUtilsProvider = sncConfigUtilsProvider;
	}

	@Override
	public Object get() {
		// Providers are read in the order of SncConfigStore's constructor; whether a provider
		// hands back a shared or new object is decided by that provider's binding.
		Logger logger = loggerProvider.get();
		ConfigStore configStore = configStoreProvider.get();
		ConfigMerger configMerger = configMergerProvider.get();
		Context context = contextProvider.get();
		Gson gson = gsonProvider.get();
		SncConverter sncConverter = sncConverterProvider.get();
		SncConfigUtils sncConfigUtils = sncConfigUtilsProvider.get();

		// Argument order must match SncConfigStore's constructor.
		return new SncConfigStore(logger, configStore, configMerger, context, gson, sncConverter, sncConfigUtils);
	}
}
