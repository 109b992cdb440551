/*
 * Dagger factory that builds an AppUpdateHandler from ten providers. Every dependency except the
 * upload queue is resolved when get() runs. The upload queue provider itself is handed on, so the
 * handler resolves the queue only when a push is handled.
 */
package com.bridato.syncdrive.android.ui.util;

import app.options.Options;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.fragments.di.singletons.SetupModeHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

/**
 * Every get() builds a new AppUpdateHandler. The argument order must match its constructor:
 * sellaLio, appInfo, logger, upload queue, options, apiConfig, notification, versionParser,
 * setupMode, settings.
 */
public final class AppUpdateHandlerFactory implements dagger.internal.Factory {
	/**
	 * Like the other providers, this one is only read inside get(), so building the factory
	 * resolves nothing.
	 */
	private final javax.inject.Provider<SellaLio> sellaLioProvider;

	private final javax.inject.Provider<AppVersionInfo> appInfoProvider;

	private final javax.inject.Provider<Logger> loggerProvider;

	private final javax.inject.Provider<UploadQueue> uploadQueueProvider;

	private final javax.inject.Provider<Options> optionsProvider;

	private final javax.inject.Provider<ConverterUtil> versionParserProvider;

	private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

	private final javax.inject.Provider<SetupModeHelper> setupModeProvider;

	private final javax.inject.Provider<NotificationController> notificationProvider;

	private final javax.inject.Provider<PreferenceManager> settingsProvider;

	/**
	 * The parameters follow the handler constructor's order, which differs from the field
	 * declaration order above. The get() call follows the constructor, not the fields.
	 */
	public AppUpdateHandlerFactory(javax.inject.Provider<SellaLio> sellaLio, javax.inject.Provider<AppVersionInfo> appInfo,
			javax.inject.Provider<Logger> logger, javax.inject.Provider<UploadQueue> uploadQueueProvider,
			javax.inject.Provider<Options> options, javax.inject.Provider<ApiConfigManager> apiConfig,
			javax.inject.Provider<NotificationController> notification, javax.inject.Provider<ConverterUtil> versionParser,
			javax.inject.Provider<SetupModeHelper> setupMode, javax.inject.Provider<PreferenceManager> settings) {
		sellaLioProvider = sellaLio;
		appInfoProvider = appInfo;
		loggerProvider = logger;
		this.uploadQueueProvider = uploadQueueProvider;
		optionsProvider = options;
		apiConfigProvider = apiConfig;
		notificationProvider = notification;
		versionParserProvider = versionParser;
		setupModeProvider = setupMode;
		settingsProvider = settings;
	}

	@Override
	public AppUpdateHandler get() {
		// uploadQueueProvider is passed unresolved because the handler takes a
		// Provider<UploadQueue>. The other nine arguments are fresh get() results. Since every
		// parameter type differs, a misordered argument fails to compile.
		return new AppUpdateHandler(sellaLioProvider.get(), appInfoProvider.get(),
				loggerProvider.get(), uploadQueueProvider, optionsProvider.get(),
				apiConfigProvider.get(), notificationProvider.get(), versionParserProvider.get(),
				setupModeProvider.get(), settingsProvider.get());
	}
}
