package app.config.convert;

import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

public final class ConfigCacheFactory implements d_2 {
	private final a<Logger> loggerProvider;

	public ConfigCacheFactory(a<Logger> loggerProvider) {
		this.loggerProvider = loggerProvider;
	}

	@Override
	public Object get() {
		Logger logger = loggerProvider.get();

		return new SncConverter(logger);
	}
}
