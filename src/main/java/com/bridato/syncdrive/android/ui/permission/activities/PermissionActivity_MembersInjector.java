/*
 * Fills the dependency fields of a PermissionActivity for Dagger. The constructor only stores one
 * Provider per dependency, and nothing is resolved until injectMembers runs. That method calls
 * get() on each provider and passes the value to a static helper, which writes one activity field.
 * The helpers that target PermissionDialogActivity, or that take types with no stored provider,
 * are never reached from injectMembers and run only when called on their own.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.MmNotificationHandlerFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.logging.Logger;


import dagger.MembersInjector;

import java.util.concurrent.ThreadFactory;

public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {

    /**
     * Providers are kept instead of resolved values, so each injectMembers call asks them again.
     * Whether that yields a shared or a new instance is decided by the provider, not by this
     * class.
     */
    private final javax.inject.Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider;
    private final javax.inject.Provider<ActivityNavigator> activityNavigatorProvider;
    private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<NabUiUtils> nabUiUtilsProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<NetworkCheck> networkCheckProvider;
    private final javax.inject.Provider<PermissionManager> permissionManagerProvider;
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;
    private final javax.inject.Provider<MmNotificationHandlerFactory> notificationHandlerFactoryProvider;

    /**
     * Each parameter is stored unchanged in the field of the same name. The Provider types all
     * differ, so passing them in the wrong order fails to compile instead of misassigning.
     */
    public PermissionActivity_MembersInjector(
            javax.inject.Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider,
            javax.inject.Provider<ActivityNavigator> activityNavigatorProvider,
            javax.inject.Provider<ActivityLauncher> activityLauncherProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider,
            javax.inject.Provider<DialogFactory> dialogFactoryProvider,
            javax.inject.Provider<Logger> logProvider,
            javax.inject.Provider<NabUiUtils> nabUiUtilsProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<NetworkCheck> networkCheckProvider,
            javax.inject.Provider<PermissionManager> permissionManagerProvider,
            javax.inject.Provider<ThreadFactory> threadFactoryProvider,
            javax.inject.Provider<MmNotificationHandlerFactory> notificationHandlerFactoryProvider) {
        this.accessibilityFeatureManagerProvider = accessibilityFeatureManagerProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.logProvider = logProvider;
        this.nabUiUtilsProvider = nabUiUtilsProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.networkCheckProvider = networkCheckProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.notificationHandlerFactoryProvider = notificationHandlerFactoryProvider;
    }

    /**
     * Resolves and assigns the thirteen dependencies in a fixed order. Each call overwrites the
     * fields, and a provider that returns null leaves that field null, because no helper checks
     * its argument.
     */
    @Override
    public void injectMembers(PermissionActivity instance) {
        injectAccessibilityFeatureManager(instance, this.accessibilityFeatureManagerProvider.get());
        injectActivityNavigator(instance, this.activityNavigatorProvider.get());
        injectActivityLauncher(instance, this.activityLauncherProvider.get());
        injectApiConfigManager(instance, this.apiConfigManagerProvider.get());
        injectPlaceholderHelper(instance, this.placeholderHelperProvider.get());
        injectDialogFactory(instance, this.dialogFactoryProvider.get());
        injectLog(instance, this.logProvider.get());
        injectNabUiUtils(instance, this.nabUiUtilsProvider.get());
        injectSellaLio(instance, this.sellaLioProvider.get());
        injectNetworkCheck(instance, this.networkCheckProvider.get());
        injectPermissionManager(instance, this.permissionManagerProvider.get());
        injectThreadFactory(instance, this.threadFactoryProvider.get());
        injectNotificationHandlerFactory(instance, this.notificationHandlerFactoryProvider.get());
    }
    /**
     * The target field is named accessibilityHelper, not after its type. Like every helper here,
     * it writes the field directly, so the field must be visible from this package.
     */
    public static void injectAccessibilityFeatureManager(PermissionActivity activity,
            AccessibilityFeatureManager accessibilityFeatureManager) {
        activity.accessibilityHelper = accessibilityFeatureManager;
    }

    public static void injectActivityNavigator(PermissionActivity activity, ActivityNavigator activityNavigator) {
        activity.activityNavigator = activityNavigator;
    }

    /**
     * Targets PermissionDialogActivity instead of PermissionActivity and is not called from
     * injectMembers, so that activity's mDialogFactory is set only by a caller of this helper.
     */
    public static void injectPermissionDialogDialogFactory(PermissionDialogActivity activity,
            DialogFactory dialogFactory) {
        activity.mDialogFactory = dialogFactory;
    }

    /**
     * Does the same for the dialog activity's log field; injectLog below sets the separate log
     * field of PermissionActivity.
     */
    public static void injectPermissionDialogLog(PermissionDialogActivity activity, Logger log) {
        activity.log = log;
    }

    public static void injectActivityLauncher(PermissionActivity activity, ActivityLauncher activityLauncher) {
        activity.activityLauncher = activityLauncher;
    }

    public static void injectApiConfigManager(PermissionActivity activity, ApiConfigManager apiConfigManager) {
        activity.apiConfigManager = apiConfigManager;
    }

    /**
     * The PlaceholderHelper lands in a field named textResolver.
     */
    public static void injectPlaceholderHelper(PermissionActivity activity, PlaceholderHelper placeholderHelper) {
        activity.textResolver = placeholderHelper;
    }

    public static void injectDialogFactory(PermissionActivity activity, DialogFactory dialogFactory) {
        activity.dialogFactory = dialogFactory;
    }

    /**
     * Replaces the activity's log field; no other helper in this class writes
     * PermissionActivity.log.
     */
    public static void injectLog(PermissionActivity activity, Logger log) {
        activity.log = log;
    }

    public static void injectNabUiUtils(PermissionActivity activity, NabUiUtils nabUiUtils) {
        activity.nabUiUtils = nabUiUtils;
    }

    /**
     * The SellaLio argument is stored as sellaLio with no wrapping.
     */
    public static void injectSellaLio(PermissionActivity activity, SellaLio util) {
        activity.sellaLio = util;
    }

    public static void injectNetworkCheck(PermissionActivity activity, NetworkCheck networkCheck) {
        activity.networkCheck = networkCheck;
    }

    public static void injectPermissionManager(PermissionActivity activity, PermissionManager permissionManager) {
        activity.permissionManager = permissionManager;
    }

    /**
     * Stores whatever ThreadFactory the provider supplies; this class creates no threads itself.
     */
    public static void injectThreadFactory(PermissionActivity activity, ThreadFactory factory) {
        activity.threadFactory = factory;
    }

    /**
     * This is the last helper run by injectMembers; the handler factory goes into
     * mmNotificationHandlerFactory.
     */
    public static void injectNotificationHandlerFactory(PermissionActivity activity,
            MmNotificationHandlerFactory notificationHandlerFactory) {
        activity.mmNotificationHandlerFactory = notificationHandlerFactory;
    }

    /**
     * Sets the dialog activity's own permissionManager, independent of the one
     * injectPermissionManager writes into PermissionActivity.
     */
    public static void injectPermissionDialogPermissionManager(PermissionDialogActivity activity,
            PermissionManager permissionManager) {
        activity.permissionManager = permissionManager;
    }

    /**
     * SpanUtils has no provider in this class, so linkFormatter keeps its prior value unless some
     * caller invokes this helper.
     */
    public static void injectPermissionActivityLinkFormatter(PermissionActivity instance, app.text.spans.SpanUtils linkFormatter) {
        instance.linkFormatter = linkFormatter;
    }

    /**
     * The same holds for actionHandler: no BackgroundActionHandler provider exists here, so
     * injectMembers leaves it untouched.
     */
    public static void injectPermissionActivityActionHandler(PermissionActivity instance, com.minonia.android.backgroundactions.BackgroundActionHandler actionHandler) {
        instance.actionHandler = actionHandler;
    }

    /**
     * Writes a PlaceholderHelper into the dialog activity's stringFormatter, the counterpart of
     * the textResolver field set by injectPlaceholderHelper.
     */
    public static void injectPermissionDialogActivityStringFormatter(PermissionDialogActivity instance, com.bridato.syncdrive.android.ui.util.PlaceholderHelper stringFormatter) {
        instance.stringFormatter = stringFormatter;
    }
}
