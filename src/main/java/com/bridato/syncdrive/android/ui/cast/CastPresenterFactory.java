/*
 * Builds a new CastPresenter on each get() call by fetching one value from each of the nine
 * providers passed at construction and handing them to the presenter's constructor. The factory
 * holds only providers, so whether presenters share dependencies depends on what those providers
 * return. get() is typed as Object because the raw Factory interface is implemented, so callers
 * must cast the result to CastPresenter.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import app.screencast.ScreenCastAnalytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CastPresenterFactory implements Factory {
	private final Provider<CastController> castControllerProvider;

	private final Provider<DialogFactory> dialogFactoryProvider;

	private final Provider<WifiStateMonitor> wifiStateMonitorProvider;

	private final Provider<ContextMenuHelper> menuHelperProvider;

	private final Provider<ApiConfigManager> apiConfigProvider;

	private final Provider<WifiStatusProvider> wifiStatusProviderProvider;

	private final Provider<SlideshowManager> slideshowManagerProvider;

	private final Provider<ScreenCastAnalytics> analyticsProvider;

	private final Provider<PermissionManager> permissionManagerProvider;


	/**
	 * Only stores the providers; no provider is called until get().
	 */
	public CastPresenterFactory(Provider<CastController> castControllerProvider,
			Provider<DialogFactory> dialogFactoryProvider, Provider<WifiStateMonitor> wifiStateMonitorProvider,
			Provider<ContextMenuHelper> menuHelperProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
			Provider<WifiStatusProvider> wifiStatusProviderProvider, Provider<SlideshowManager> slidehowManagerProvider,
			Provider<ScreenCastAnalytics> analyticsProvider,
			Provider<PermissionManager> permissionManagerProvider) {
		this.castControllerProvider = castControllerProvider;
		this.dialogFactoryProvider = dialogFactoryProvider;
		this.wifiStateMonitorProvider = wifiStateMonitorProvider;
		this.menuHelperProvider = menuHelperProvider;
		this.apiConfigProvider = apiConfigManagerProvider;
		this.wifiStatusProviderProvider = wifiStatusProviderProvider;
		this.slideshowManagerProvider = slidehowManagerProvider;
		this.analyticsProvider = analyticsProvider;
		this.permissionManagerProvider = permissionManagerProvider;
	}

	@Override
	public Object get() {
		// Providers are read one after another before construction; if any of them throws, no
		// presenter is created.
		CastController castController = castControllerProvider.get();
		DialogFactory dialogFactory = dialogFactoryProvider.get();
		WifiStateMonitor connectionRegistry = wifiStateMonitorProvider.get();
		ContextMenuHelper menuHelper = menuHelperProvider.get();
		ApiConfigManager apiConfig = apiConfigProvider.get();
		WifiStatusProvider networkChecker = wifiStatusProviderProvider.get();
		SlideshowManager slideshowManager = slideshowManagerProvider.get();
		ScreenCastAnalytics analytics = analyticsProvider.get();
		PermissionManager permissionManager = permissionManagerProvider.get();

		// Argument order matches CastPresenter's constructor, with the WifiStateMonitor third and
		// the WifiStatusProvider sixth.
		return new CastPresenter(castController, dialogFactory,connectionRegistry, menuHelper, apiConfig,
				networkChecker, slideshowManager, analytics, permissionManager);
	}
}
