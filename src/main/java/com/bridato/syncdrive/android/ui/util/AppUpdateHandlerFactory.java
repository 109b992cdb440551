package com.bridato.syncdrive.android.ui.util;

import app.options.Options;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.minonia.android.fragments.di.singletons.SetupModeHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

/**
 * Every get() builds a new AppUpdateHandler. The argument order must match its constructor:
 * sellaLio, appInfo, logger, upload queue, options, apiConfig, notification, versionParser,
 * setupMode, settings.
 */
public final class AppUpdateHandlerFactory implements e.b.d_2 {
	private final f.a.a<SellaLio> sellaLioProvider;

	private final f.a.a<AppVersionInfo> appInfoProvider;

	private final f.a.a<Logger> loggerProvider;

	private final f.a.a<UploadQueue> uploadQueueProvider;

	/**
	 * Despite its name, this field supplies the Options argument.
	 */
	private final f.a.a<Options> intentProvider;

	private final f.a.a<ConverterUtil> versionParserProvider;

	private final f.a.a<ApiConfigManager> apiConfigProvider;

	private final f.a.a<SetupModeHelper> setupModeProvider;

	private final f.a.a<NotificationController> notificationProvider;

	private final f.a.a<PreferenceManager2> settingsProvider;

	public AppUpdateHandlerFactory(f.a.a<SellaLio> sellaLio, f.a.a<AppVersionInfo> appInfo,
			f.a.a<Logger> logger, f.a.a<UploadQueue> uploadQueueProvider,
			f.a.a<Options> intent, f.a.a<ApiConfigManager> apiConfig,
			f.a.a<NotificationController> notification, f.a.a<ConverterUtil> versionParser,
			f.a.a<SetupModeHelper> setupMode, f.a.a<PreferenceManager2> settings) {
		sellaLioProvider = sellaLio;
		appInfoProvider = appInfo;
		loggerProvider = logger;
		this.uploadQueueProvider = uploadQueueProvider;
		intentProvider = intent;
		apiConfigProvider = apiConfig;
		notificationProvider = notification;
		versionParserProvider = versionParser;
		setupModeProvider = setupMode;
		settingsProvider = settings;
	}

	@Override
	public AppUpdateHandler get() {
		// The upload queue field is passed through unresolved, so the handler calls get() each
		// time it checks uploads.
		return new AppUpdateHandler(sellaLioProvider.get(), appInfoProvider.get(),
				loggerProvider.get(), uploadQueueProvider, intentProvider.get(),
				apiConfigProvider.get(), notificationProvider.get(), versionParserProvider.get(),
				setupModeProvider.get(), settingsProvider.get());
	}
}
