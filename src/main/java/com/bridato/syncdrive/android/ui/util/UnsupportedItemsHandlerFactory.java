/*
 * Dagger factory that builds a new UnsupportedItemsHandler on each get(), resolving all five
 * providers at that moment.
 */
package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.collage.PhotoCollageHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.userauth.callback.FeatureSupportChecker;

public final class UnsupportedItemsHandlerFactory implements dagger.internal.Factory {

	/**
	 * Read only inside get(), so building the factory resolves nothing.
	 */
	private final javax.inject.Provider<Logger> loggerProvider;

	private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

	private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

	private final javax.inject.Provider<PhotoCollageHelper> photoCollageHelperProvider;

	private final javax.inject.Provider<FeatureSupportChecker> supportCheckerProvider;

	/**
	 * The parameters come in this order: logger, dialog factory, API config, collage helper,
	 * support checker. get() passes them to the handler constructor in the same order.
	 */
	public UnsupportedItemsHandlerFactory(javax.inject.Provider<Logger> loggerProvider,
	                                      javax.inject.Provider<DialogFactory> dialogFactoryProvider,
	                                      javax.inject.Provider<ApiConfigManager> apiConfigProvider,
	                                      javax.inject.Provider<PhotoCollageHelper> photoCollageHelperProvider,
	                                      javax.inject.Provider<FeatureSupportChecker> supportCheckerProvider) {
		this.loggerProvider = loggerProvider;
		this.dialogFactoryProvider = dialogFactoryProvider;
		this.apiConfigProvider = apiConfigProvider;
		this.photoCollageHelperProvider = photoCollageHelperProvider;
		this.supportCheckerProvider = supportCheckerProvider;
	}

	@Override
	public UnsupportedItemsHandler get() {
		// All five dependencies are resolved here. The handler keeps no provider, so its later
		// calls use these same instances.
		return new UnsupportedItemsHandler(loggerProvider.get(), dialogFactoryProvider.get(),
				apiConfigProvider.get(), photoCollageHelperProvider.get(),
				supportCheckerProvider.get());
	}
}
