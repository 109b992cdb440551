package com.bridato.syncdrive.android.ui.cast;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import app.screencast.ScreenCastAnalytics;

import e.b.d_2;
import f.a.a;

/**
 * get() builds a new CastPresenter on each call, so no presenter state is shared between callers
 * of this factory.
 */
public final class CastPresenterFactory implements d_2 {
	private final a<CastController> castPresenterProvider;

	private final a<DialogFactory> dialogFactoryProvider;

	private final a<WifiStateMonitor> eventRegistryProvider;

	private final a<ContextMenuHelper> menuHelperProvider;

	private final a<ApiConfigManager> apiConfigProvider;

	private final a<WifiStatusProvider> networkCheckerProvider;

	private final a<SlideshowManager> slideshowManagerProvider;

	private final a<ScreenCastAnalytics> analyticsProvider;

	private final a<PermissionManager> permissionManagerProvider;


	public CastPresenterFactory(a<CastController> castPresenterProvider,
			a<DialogFactory> dialogFactoryProvider, a<WifiStateMonitor> eventRegistryProvider,
			a<ContextMenuHelper> menuHelperProvider, a<ApiConfigManager> apiConfigManagerProvider,
			a<WifiStatusProvider> networkCheckerProvider, a<SlideshowManager> slidehowManagerProvider,
			a<ScreenCastAnalytics> analyticsProvider,
			a<PermissionManager> permissionManagerProvider) {
		this.castPresenterProvider = castPresenterProvider;
		this.dialogFactoryProvider = dialogFactoryProvider;
		this.eventRegistryProvider = eventRegistryProvider;
		this.menuHelperProvider = menuHelperProvider;
		this.apiConfigProvider = apiConfigManagerProvider;
		this.networkCheckerProvider = networkCheckerProvider;
		this.slideshowManagerProvider = slidehowManagerProvider;
		this.analyticsProvider = analyticsProvider;
		this.permissionManagerProvider = permissionManagerProvider;
	}

	/**
	 * Each dependency is fetched when get() runs, not at construction, and passed in
	 * CastPresenter's constructor order. The result is returned as Object, so callers cast it.
	 */
	@Override
	public Object get() {
		CastController castController = castPresenterProvider.get();
		DialogFactory dialogFactory = dialogFactoryProvider.get();
		WifiStateMonitor connectionRegistry = eventRegistryProvider.get();
		ContextMenuHelper menuHelper = menuHelperProvider.get();
		ApiConfigManager apiConfig = apiConfigProvider.get();
		WifiStatusProvider networkChecker = networkCheckerProvider.get();
		SlideshowManager slideshowManager = slideshowManagerProvider.get();
		ScreenCastAnalytics analytics = analyticsProvider.get();
		PermissionManager permissionManager = permissionManagerProvider.get();

		return new CastPresenter(castController, dialogFactory,connectionRegistry, menuHelper, apiConfig,
				networkChecker, slideshowManager, analytics, permissionManager);
	}
}
