/*
 * Holds five providers, and on each get call pulls one value from every provider and passes them,
 * in constructor order, to a newly built IdleStateMonitor.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.os.PowerManager;

import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.compat.TaskExecutor;
import app.options.Options;

/**
 * Builds the IdleStateMonitor from injected providers.
 */
public final class PowerAwareServiceFactory implements Factory {
	
	/**
	 * The providers are stored unresolved, and nothing is fetched from them until get runs.
	 */
	private final Provider<Context> contextProvider;
	private final Provider<PowerManager> powerManagerProvider;
	private final Provider<TaskExecutor> taskExecutorProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<Options> configProvider;

	public PowerAwareServiceFactory(Provider<Context> contextProvider, Provider<PowerManager> powerManagerProvider,
			Provider<TaskExecutor> taskExecutorProvider, Provider<Logger> loggerProvider, Provider<Options> configProvider) {
		this.contextProvider = contextProvider;
		this.powerManagerProvider = powerManagerProvider;
		this.taskExecutorProvider = taskExecutorProvider;
		this.loggerProvider = loggerProvider;
		this.configProvider = configProvider;
	}

	/**
	 * Every call constructs a new IdleStateMonitor. Whether the context, power manager, executor,
	 * logger and options are shared between monitors depends only on what each provider returns.
	 */
	@Override
	public Object get() {
		Context context = contextProvider.get();
		PowerManager powerManager = powerManagerProvider.get();
		TaskExecutor taskExecutor = taskExecutorProvider.get();
		Logger logger = loggerProvider.get();
		Options configManager = configProvider.get();
		return new IdleStateMonitor(context, powerManager, taskExecutor, logger, configManager);
	}
}
