package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.os.PowerManager;

import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;
import sdk.platform.core.api.compat.CompatHelper;
import sdk.platform.core.api.config.ConfigManager;

/**
 * Builds PowerAwareService from injected providers.
 */
public final class PowerAwareServiceFactory implements Factory {
	
	private final Provider<Context> contextProvider;
	private final Provider<PowerManager> powerManagerProvider;
	private final Provider<CompatHelper> helperProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<ConfigManager> configProvider;

	public PowerAwareServiceFactory(Provider<Context> contextProvider, Provider<PowerManager> powerManagerProvider,
			Provider<CompatHelper> helperProvider, Provider<Logger> loggerProvider, Provider<ConfigManager> configProvider) {
		this.contextProvider = contextProvider;
		this.powerManagerProvider = powerManagerProvider;
		this.helperProvider = helperProvider;
		this.loggerProvider = loggerProvider;
		this.configProvider = configProvider;
	}

	@Override
	public Object get() {
		Context context = contextProvider.get();
		PowerManager powerManager = powerManagerProvider.get();
		CompatHelper compatHelper = helperProvider.get();
		Logger logger = loggerProvider.get();
		ConfigManager configManager = configProvider.get();
		return new PowerAwareService(context, powerManager, compatHelper, logger, configManager);
	}
}
