package com.bridato.syncdrive.android.ui.permission.activities;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.MmNotificationHandlerFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck;
import com.bridato.syncdrive.android.ui.util.LayoutHelper;
import com.bridato.syncdrive.android.ui.util.PermissionUiHelper;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.channels.NotificationChannelHelper;

import platform.common.network.android.connection.status.ConnectionStatusProvider;
import platform.common.util.android.analytics.AnalyticsService;
import platform.common.util.android.preferences.PreferencesStore;

import dagger.MembersInjector;

import java.util.concurrent.ThreadFactory;

/**
 * Static setters for PermissionActivity dependencies, one per field. Each assigns its argument
 * directly with no null check, so passing null leaves that field null.
 */
public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
    public static void injectAccessibilityFeatureManager(PermissionActivity activity,
            AccessibilityFeatureManager accessibilityFeatureManager) {
        activity.accessibilityFeatureManager = accessibilityFeatureManager;
    }

    public static void injectActivityNavigator(PermissionActivity activity, ActivityNavigator activityNavigator) {
        activity.activityNavigator = activityNavigator;
    }

    /**
     * Methods with the PermissionDialog prefix take a PermissionDialogActivity and write that
     * activity's own field. They never touch a PermissionActivity.
     */
    public static void injectPermissionDialogDialogFactory(PermissionDialogActivity activity,
            DialogFactory dialogFactory) {
        activity.dialogFactory = dialogFactory;
    }

    public static void injectPermissionDialogLog(PermissionDialogActivity activity, Logger log) {
        activity.log = log;
    }

    public static void injectActivityLauncher(PermissionActivity activity, ActivityLauncher activityLauncher) {
        activity.activityLauncher = activityLauncher;
    }

    public static void injectApiConfigManager(PermissionActivity activity, ApiConfigManager apiConfigManager) {
        activity.apiConfigManager = apiConfigManager;
    }

    public static void injectPlaceholderHelper(PermissionActivity activity, PlaceholderHelper placeholderHelper) {
        activity.placeholderHelper = placeholderHelper;
    }

    /**
     * Same DialogFactory type as injectPermissionDialogDialogFactory, but this one targets
     * PermissionActivity.
     */
    public static void injectDialogFactory(PermissionActivity activity, DialogFactory dialogFactory) {
        activity.dialogFactory = dialogFactory;
    }

    public static void injectLayoutHelper(PermissionActivity activity, LayoutHelper layoutHelper) {
        activity.layoutHelper = layoutHelper;
    }

    public static void injectAnalyticsService(PermissionActivity activity, AnalyticsService analyticsService) {
        activity.analyticsService = analyticsService;
    }

    /**
     * This method and injectPermissionDialogLog both set a field named log, but on different
     * activity types. Use the one that matches the target.
     */
    public static void injectLog(PermissionActivity activity, Logger log) {
        activity.log = log;
    }

    public static void injectNabUiUtils(PermissionActivity activity, NabUiUtils nabUiUtils) {
        activity.nabUiUtils = nabUiUtils;
    }

    public static void injectSellaLio(PermissionActivity activity, SellaLio util) {
        activity.sellaLio = util;
    }

    public static void injectNetworkCheck(PermissionActivity activity, NetworkCheck networkCheck) {
        activity.networkCheck = networkCheck;
    }

    public static void injectPermissionManager(PermissionActivity activity, PermissionManager permissionManager) {
        activity.permissionManager = permissionManager;
    }

    public static void injectConnectionStatusProvider(PermissionActivity activity,
            ConnectionStatusProvider connectionStatusProvider) {
        activity.connectionStatusProvider = connectionStatusProvider;
    }

    public static void injectPreferencesStore(PermissionActivity activity, PreferencesStore preferencesStore) {
        activity.preferencesStore = preferencesStore;
    }

    /**
     * The ThreadFactory is stored as given. This class creates no threads itself.
     */
    public static void injectThreadFactory(PermissionActivity activity, ThreadFactory factory) {
        activity.threadFactory = factory;
    }

    public static void injectNotificationHandlerFactory(PermissionActivity activity,
            MmNotificationHandlerFactory notificationHandlerFactory) {
        activity.notificationHandlerFactory = notificationHandlerFactory;
    }

    /**
     * This is the PermissionDialogActivity counterpart of injectPermissionManager. Setting one
     * does not set the other.
     */
    public static void injectPermissionDialogPermissionManager(PermissionDialogActivity activity,
            PermissionManager permissionManager) {
        activity.permissionManager = permissionManager;
    }

    public static void injectPermissionUiHelper(PermissionActivity activity, PermissionUiHelper permissionUiHelper) {
        activity.permissionUiHelper = permissionUiHelper;
    }

    /**
     * This is the PermissionDialogActivity counterpart of injectPermissionUiHelper. Calling one
     * does not set the other.
     */
    public static void injectPermissionDialogPermissionUiHelper(PermissionDialogActivity activity,
            PermissionUiHelper permissionUiHelper) {
        activity.permissionUiHelper = permissionUiHelper;
    }

    public static void injectNotificationChannelHelper(PermissionActivity activity,
            NotificationChannelHelper notificationChannelHelper) {
        activity.notificationChannelHelper = notificationChannelHelper;
    }
}
