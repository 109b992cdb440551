package app.config.merge;

import com.google.gson.Gson;
import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * Each get() call builds a new ConfigMerger from the logger and Gson sources.
 */
public final class ConfigMergerFactory implements d_2 {
	private final a<Logger> loggerProvider;
	private final a<Gson> gsonProvider;

	public ConfigMergerFactory(a<Logger> loggerProvider, a<Gson> gsonProvider) {
		this.loggerProvider = loggerProvider;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public Object get() {
		Logger logger = loggerProvider.get();
		Gson gson = gsonProvider.get();

		return new ConfigMerger(logger, gson);
	}
}
