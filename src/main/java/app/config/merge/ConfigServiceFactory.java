package app.config.merge;

import android.content.Context;

import com.google.gson.Gson;
import com.minonia.android.logging.Logger;

import app.config.convert.SncConfigUtils;
import app.config.convert.SncConverter;
import app.config.store.ConfigStore;
import e.b.d_2;
import f.a.a;

/**
 * Each get() call builds a new SncConfigStore from seven dependencies, all fetched fresh on that
 * call.
 */
public final class ConfigServiceFactory implements d_2 {
	private final a<Logger> loggerProvider;
	private final a<ConfigStore> configStoreProvider;
	private final a<ConfigMerger> configMergerProvider;
	private final a<Context> contextProvider;
	private final a<Gson> gsonProvider;
	private final a<SncConverter> configCacheProvider;
	private final a<SncConfigUtils> defaultCacheProvider;

	public ConfigServiceFactory(a<Logger> loggerProvider,
								a<ConfigStore> configStoreProvider,
								a<ConfigMerger> configMergerProvider,
								a<Context> contextProvider,
								a<Gson> gsonProvider,
								a<SncConverter> configCacheProvider,
								a<SncConfigUtils> defaultCacheProvider) {
		this.loggerProvider = loggerProvider;
		this.configStoreProvider = configStoreProvider;
		this.configMergerProvider = configMergerProvider;
		this.contextProvider = contextProvider;
		this.gsonProvider = gsonProvider;
		this.configCacheProvider = configCacheProvider;
		this.defaultCacheProvider = defaultCacheProvider;
	}

	@Override
	public Object get() {
		// configCache holds an SncConverter and defaultCache holds an SncConfigUtils. Go by the
		// types, not the names, when reordering.
		Logger logger = loggerProvider.get();
		ConfigStore configStore = configStoreProvider.get();
		ConfigMerger configMerger = configMergerProvider.get();
		Context context = contextProvider.get();
		Gson gson = gsonProvider.get();
		SncConverter configCache = configCacheProvider.get();
		SncConfigUtils defaultCache = defaultCacheProvider.get();

		// Arguments must follow the order of SncConfigStore's constructor parameters.
		return new SncConfigStore(logger, configStore, configMerger, context, gson, configCache, defaultCache);
	}
}
