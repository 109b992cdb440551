/*
 * Provides static helpers that turn the print shop activity component on or off through
 * PackageManager, query its state, and write collaborators straight into fields of a
 * PrintShopCloudActivity. The component helpers all build the same ComponentName from the given
 * package name and the activity class, so that package name must be the one that declares the
 * activity. The inject methods keep no state of their own: each writes one argument into one
 * package-visible field of the given activity, replacing any earlier value, and none checks its
 * arguments for null.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory;
import com.bridato.syncdrive.android.ui.gui.activities.WifiPauseProgressPresenter;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import app.platform.tools.android.compat.LooperUtils;

/**
 * Declared final with only static members, so callers use it without creating an instance.
 */
public final class PrintShopCloudActivityInjector {
    /**
     * Sets the component explicitly enabled; DONT_KILL_APP asks the system not to kill the app's
     * process for this change, so the calling code keeps running.
     */
    public static void enableActivity(PackageManager packageManager, String packageName) {
        packageManager.setComponentEnabledSetting(getActivityComponent(packageName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Builds the component from the caller's package name and the fully qualified class name of
     * PrintShopCloudActivity; every enable, disable and state check goes through here.
     */
    private static ComponentName getActivityComponent(String packageName) {
        return new ComponentName(packageName, PrintShopCloudActivity.class.getName());
    }

    public static void injectActivityLauncher(PrintShopCloudActivity instance, ActivityLauncher activityLauncher) {
        instance.activityLauncher = activityLauncher;
    }

    /**
     * The argument is typed Object but is cast to PrintShopAdapter, so any other type throws
     * ClassCastException; a null passes the cast and is stored as null.
     */
    public static void injectViewModel(PrintShopCloudActivity instance, Object viewModelFactory) {
        instance.listAdapter = (PrintShopAdapter) viewModelFactory;
    }

    public static void injectFeatureHelper(PrintShopCloudActivity instance, EmptyHolder emptyHolder) {
        instance.emptyHolder = emptyHolder;
    }

    public static void injectSyncHelper(PrintShopCloudActivity instance, AnalyticsService analyticsService) {
        instance.eventTracker = analyticsService;
    }

    /**
     * The activity keeps this as its activityNavigator field.
     */
    public static void injectSyncUtil(PrintShopCloudActivity instance, ActivityNavigator shareLifecycleGroup) {
        instance.activityNavigator = shareLifecycleGroup;
    }

    /**
     * Like every inject method here, this writes the field directly, so the activity needs no
     * setter, and a second call silently replaces the first value.
     */
    public static void injectApiConfigManager(PrintShopCloudActivity instance, ApiConfigManager apiConfigManager) {
        instance.configManager = apiConfigManager;
    }

    public static void injectAppFeedback(PrintShopCloudActivity instance, AppFeedbackManager appFeedbackTracker) {
        instance.appFeedbackTracker = appFeedbackTracker;
    }

    public static void injectDialogHelper(PrintShopCloudActivity instance, AppUpdateHandler appUpdateHandler) {
        instance.stateChecker = appUpdateHandler;
    }

    public static void injectUtilHelper(PrintShopCloudActivity instance, AuthTokenStorage settingsSharePreferencesHelper) {
        instance.settingsHelper = settingsSharePreferencesHelper;
    }

    public static void injectPresenter(PrintShopCloudActivity instance, ScannerFactory dataRepository) {
        instance.scannerFactory = dataRepository;
    }

    public static void injectSettings(PrintShopCloudActivity instance, ConverterUtil converterUtil) {
        instance.converterUtil = converterUtil;
    }

    public static void injectDialogFactory(PrintShopCloudActivity instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void injectHandler(PrintShopCloudActivity instance, Handler handler) {
        instance.handler = handler;
    }

    /**
     * The method name and the field it fills differ; pick the method by its parameter type, here a
     * Logger that ends up in the logger field.
     */
    public static void injectFeatureFlags(PrintShopCloudActivity instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectTracker(PrintShopCloudActivity instance, LooperUtils itemLoader) {
        instance.looperUtils = itemLoader;
    }

    public static void injectSellaLio(PrintShopCloudActivity instance, SellaLio sellaLio) {
        instance.sellaLio = sellaLio;
    }

    public static void injectPermissionHelper(PrintShopCloudActivity instance, PermissionManager permissionHelper) {
        instance.permissionManager = permissionHelper;
    }

    public static void injectNavigator(PrintShopCloudActivity instance, PrintShopHelper printShopHelper) {
        instance.printShopHelper = printShopHelper;
    }

    public static void injectNabUiUtils(PrintShopCloudActivity instance, NabUiUtils nabUiUtils) {
        instance.nabUiUtils = nabUiUtils;
    }

    public static void injectStringProvider(PrintShopCloudActivity instance, NotificationController analytics) {
        instance.notificationController = analytics;
    }

    public static void injectActionManager(PrintShopCloudActivity instance, UploadFileActionManager actionManager) {
        instance.actionRunner = actionManager;
    }

    public static void injectUiHelper(PrintShopCloudActivity instance, WifiPauseProgressPresenter uiHelper) {
        instance.wifiPauseProgressPresenter = uiHelper;
    }

    public static void injectSyncConfig(PrintShopCloudActivity instance, VaultSyncRequestFactory vaultSyncConfig) {
        instance.syncFactory = vaultSyncConfig;
    }
    /**
     * Returns true only for an explicit COMPONENT_ENABLED_STATE_ENABLED; any other state,
     * including DEFAULT, which falls back to the manifest, gives false, so an activity enabled
     * only in the manifest reads as not enabled here.
     */
    public static boolean isActivityEnabled(PackageManager packageManager, String packageName) {
        return PackageManager.COMPONENT_ENABLED_STATE_ENABLED == packageManager.getComponentEnabledSetting(getActivityComponent(packageName));
    }

    /**
     * Marks the component explicitly disabled, again with DONT_KILL_APP; the setting persists, and
     * isActivityEnabled reports false until enableActivity runs.
     */
    public static void disableActivity(PackageManager packageManager, String packageName) {
        packageManager.setComponentEnabledSetting(getActivityComponent(packageName),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
