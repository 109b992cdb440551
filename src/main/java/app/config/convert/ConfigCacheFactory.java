/*
 * Dagger factory that reads a Logger from its provider on each get() call and returns a new
 * SncConverter built with that logger.
 */
package app.config.convert;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigCacheFactory implements Factory {
	private final Provider<Logger> loggerProvider;

	public ConfigCacheFactory(Provider<Logger> loggerProvider) {
		this.loggerProvider = loggerProvider;
	}

	@Override
	public Object get() {
		Logger logger = loggerProvider.get();

		return new SncConverter(logger);
	}
}
