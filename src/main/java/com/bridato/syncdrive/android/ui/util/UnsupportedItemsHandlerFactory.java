package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.collage.PhotoCollageHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.userauth.callback.FeatureSupportChecker;

/**
 * Every get() builds a new UnsupportedItemsHandler, calling get() on each field at that moment.
 * The arguments follow the constructor order: logger, dialog factory, apiConfig, collage helper,
 * support checker.
 */
public final class UnsupportedItemsHandlerFactory implements e.b.d_2 {

	private final f.a.a<Logger> loggerProvider;

	private final f.a.a<DialogFactory> dialogFactoryProvider;

	private final f.a.a<ApiConfigManager> apiConfigProvider;

	private final f.a.a<PhotoCollageHelper> mediaHandlerProvider;

	private final f.a.a<FeatureSupportChecker> supportCheckerProvider;

	public UnsupportedItemsHandlerFactory(f.a.a<Logger> loggerProvider,
	                                      f.a.a<DialogFactory> dialogFactoryProvider,
	                                      f.a.a<ApiConfigManager> apiConfigProvider,
	                                      f.a.a<PhotoCollageHelper> mediaHandlerProvider,
	                                      f.a.a<FeatureSupportChecker> supportCheckerProvider) {
		this.loggerProvider = loggerProvider;
		this.dialogFactoryProvider = dialogFactoryProvider;
		this.apiConfigProvider = apiConfigProvider;
		this.mediaHandlerProvider = mediaHandlerProvider;
		this.supportCheckerProvider = supportCheckerProvider;
	}

	@Override
	public UnsupportedItemsHandler get() {
		return new UnsupportedItemsHandler(loggerProvider.get(), dialogFactoryProvider.get(),
				apiConfigProvider.get(), mediaHandlerProvider.get(),
				supportCheckerProvider.get());
	}
}
