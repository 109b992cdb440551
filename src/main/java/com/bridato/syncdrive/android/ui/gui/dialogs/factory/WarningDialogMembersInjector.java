/*
 * Injects dependencies into dialogs and warning activities. Each static helper assigns one field
 * on its target, a CustomAlertDialog, WarningButtonsActivity, WarningActivity or
 * DeleteSingleFileDialog, and the field written does not always match the method or parameter
 * name. An instance holds three providers, and injectMembers uses them to fill a
 * CustomAlertDialog. Only the three CustomAlertDialog helpers are called here; the other helpers
 * are there for callers to use on their own types.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.features.logout.LogOutTaskFactory;

import dagger.MembersInjector;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;

public final class WarningDialogMembersInjector implements MembersInjector<CustomAlertDialog> {

    public static void injectActivityLauncher(WarningButtonsActivity warningButtonsActivity, ActivityLauncher activityLauncher) {
        warningButtonsActivity.launcher = activityLauncher;
    }

    /**
     * Writes WarningButtonsActivity.quotaFeatures.
     */
    public static void injectAnalytics(WarningButtonsActivity analyticsManager,
            StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
        analyticsManager.quotaFeatures = storageUpgradeNotificationUtil;
    }

    public static void injectDialogLauncher(CustomAlertDialog instance, ActivityLauncher activityLauncher) {
        instance.activityLauncher = activityLauncher;
    }

    public static void injectSpanUtils(CustomAlertDialog instance, app.text.spans.SpanUtils spanUtils) {
        instance.spanUtils = spanUtils;
    }

    /**
     * Writes CustomAlertDialog.fontProvider.
     */
    public static void injectErrorHandler(CustomAlertDialog customAlertDialog, FontCache fontCache) {
        customAlertDialog.fontProvider = fontCache;
    }

    public static void injectEventLogger(WarningButtonsActivity warningButtonsActivity, AnalyticsService eventTracker) {
        warningButtonsActivity.analyticsTracker = eventTracker;
    }

    /**
     * Writes the activityLauncher field of the DeleteSingleFileDialog, whatever the parameter names
     * say.
     */
    public static void injectHostNavigator(DeleteSingleFileDialog deleteSingleFileDialog,
            com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2 activityLauncher2) {
        deleteSingleFileDialog.activityLauncher = activityLauncher2;
    }

    public static void injectJsonStore(WarningButtonsActivity warningButtonsActivity, JsonStore jsonStore) {
        warningButtonsActivity.jsonStore = jsonStore;
    }

    public static void injectLogoutManager(WarningActivity warningActivity, LogOutTaskFactory logOutTaskFactory) {
        warningActivity.logOutTaskFactory = logOutTaskFactory;
    }

    /**
     * Writes CustomAlertDialog.configChecker with an ActivityLauncher2.
     */
    public static void injectNavigator(CustomAlertDialog customAlertDialog,
            com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2 activityLauncher2) {
        customAlertDialog.configChecker = activityLauncher2;
    }

    /**
     * Writes WarningButtonsActivity.settingsStore.
     */
    public static void injectNetworkHelper(WarningButtonsActivity warningButtonsActivity, PreferencesStore settingsStore) {
        warningButtonsActivity.settingsStore = settingsStore;
    }

    /**
     * Writes WarningActivity.appCloser.
     */
    public static void injectPreferences(WarningActivity warningActivity, AuthService authService) {
        warningActivity.appCloser = authService;
    }

    /**
     * Writes WarningActivity.stateChecker.
     */
    public static void injectSettings(WarningActivity warningActivity, PreferenceManager preferenceManager) {
        warningActivity.stateChecker = preferenceManager;
    }

    /**
     * Writes WarningActivity.stringProvider.
     */
    public static void injectToaster(WarningActivity warningActivity, PlaceholderHelper placeholderHelper) {
        warningActivity.stringProvider = placeholderHelper;
    }

    public static void injectApiConfigManager(WarningActivity instance, ApiConfigManager apiConfigManager) {
        instance.apiConfig = apiConfigManager;
    }

    /**
     * Read anew on each injectMembers call, so whether a dialog shares an instance depends on the
     * provider's scope.
     */
    private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;
    private final javax.inject.Provider<FontCache> fontProviderProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2> activityLauncher2Provider;

    public WarningDialogMembersInjector(javax.inject.Provider<ActivityLauncher> activityLauncherProvider, javax.inject.Provider<FontCache> fontProviderProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2> activityLauncher2Provider) {
        this.activityLauncherProvider = activityLauncherProvider;
        this.fontProviderProvider = fontProviderProvider;
        this.activityLauncher2Provider = activityLauncher2Provider;
    }

    @Override
    public void injectMembers(CustomAlertDialog instance) {
        injectDialogLauncher(instance, activityLauncherProvider.get());
        injectErrorHandler(instance, fontProviderProvider.get());
        injectNavigator(instance, activityLauncher2Provider.get());
    }
}
