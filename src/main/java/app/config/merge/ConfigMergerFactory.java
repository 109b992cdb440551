/*
 * Dagger factory that, on each get() call, takes a Logger and a Gson from their providers and
 * builds a new ConfigMerger from them.
 */
package app.config.merge;

import com.google.gson.Gson;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigMergerFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<Gson> gsonProvider;

	public ConfigMergerFactory(Provider<Logger> loggerProvider, Provider<Gson> gsonProvider) {
		this.loggerProvider = loggerProvider;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public Object get() {
		Logger logger = loggerProvider.get();
		Gson gson = gsonProvider.get();

		// No instance is kept, so each call yields a separate merger.
		return new ConfigMerger(logger, gson);
	}
}
