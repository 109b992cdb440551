/*
 * Carries out what a tapped notification asks for, with one handler per notification type: cast
 * playback, background broadcasts, the sources prompt and the storage-limit warning. Each handler
 * receives the action code chosen by NotificationActionProcessor and tests it against its own
 * codes. Depending on the code, it then starts an activity, changes a preference, state or alarm,
 * or records an analytics event. The sources and storage handlers report through the same
 * analytics service, with a "Button Pressed" parameter naming the user's choice.
 */
package com.minonia.android.backgroundactions;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

import app.common.CommonHelpers;
import app.options.Options;
import provider.prompt.MigrationPrompter;

public class NotificationActionDispatcher {
    private final Context context;
    private final AnalyticsService analyticsReporter;
    private final AlarmScheduler alarmScheduler;
    private final StorageUpgradeNotificationUtil storageUpgradeNotificationUtil;
    private final ActivityLauncher launcher;
    private final Options options;
    private final CastController castManager;
    private final BackgroundActionHandler backgroundActionHandler;
    private final SellaLio sellaLio;
    private final MigrationPrompter migrationPrompter;
    private final PreferencesStore preferencesStore;

    public NotificationActionDispatcher(Context context, AnalyticsService analyticsReporter, AlarmScheduler alarmScheduler, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil, ActivityLauncher launcher, Options options, CastController castManager, BackgroundActionHandler backgroundActionHandler, SellaLio sellaLio, MigrationPrompter migrationPrompter, PreferencesStore preferencesStore) {
        this.context = context;
        this.alarmScheduler = alarmScheduler;
        this.storageUpgradeNotificationUtil = storageUpgradeNotificationUtil;
        this.launcher = launcher;
        this.options = options;
        this.castManager = castManager;
        this.backgroundActionHandler = backgroundActionHandler;
        this.sellaLio = sellaLio;
        this.analyticsReporter = analyticsReporter;
        this.migrationPrompter = migrationPrompter;
        this.preferencesStore = preferencesStore;
    }

    /**
     * Code 6566401 brings the cast dialog's activity back to the front when the dialog is showing
     * and its activity is still present; otherwise it launches the app. Code 6566402 dismisses the
     * dialog. Any other code does nothing.
     */
    void handlePlaybackAction(int action) {
        if (6566401 == action) {
            if (castManager.isDialogShowing() && castManager.getActivity() != null) {
                Class<?> activityClass = castManager.getActivity().getClass();
                Intent intent = new Intent(context, activityClass);
                // NEW_TASK lets startActivity work even when the stored context is not an
                // activity. SINGLE_TOP together with CLEAR_TOP reuses an existing instance of that
                // activity instead of creating another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                launcher.launchApp(context);
            }
        } else if (6566402 == action) {
            castManager.dismissDialog();
        }
    }

    /**
     * Passes the intent on unchanged; the action code that led here is not forwarded.
     */
    void handleBroadcast(Context context, Intent intent) {
        backgroundActionHandler.onBackgroundIntent(context, intent);
    }

    void handleSourcesNotification(Context context, int action, Intent intent) {
        // Removed before the code is examined, so opening and dismissing both delete the stored
        // sourcesNotificationActive entry.
        preferencesStore.remove("sourcesNotificationActive");
        if (6567169 == action || 6567168 == action) {
            String sourceType = null;
            // The source type is optional: a null intent, or one without the extra, passes null to
            // the launcher.
            if (intent != null && intent.hasExtra("sourceTypePrefsKey")) {
                sourceType = intent.getStringExtra("sourceTypePrefsKey");
            }
            launcher.launchSourcesSelectionActivity(context, true, sourceType);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("Button Pressed", "Opened");
            analyticsReporter.trackEventWithParams(R.string.event_scan_path_notification_interactions,
                                            paramsMap);
        } else {
            HashMap params = CommonHelpers.singletonMap("Button Pressed", "Dismissed");
            analyticsReporter.trackEventWithParams(R.string.event_scan_path_notification_interactions,
                                            params);
        }
    }

    void handleStorageLimitAction(int action, Intent intent) {
        // Sent for every code before branching, so system dialogs are closed even when neither
        // branch below matches.
        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        // A missing extra reads as 0. isReached100 needs exactly 100: 100 gives true, while 99 or
        // 101 give false. The intent must not be null, since the extra is read without a check.
        long percentage = intent.getLongExtra("storage_consumed_percentage", 0L);
        boolean isReached100 = 100L == percentage;
        // Code 6563587 passes isReached100 to the premium storage alarm. Both branches log the
        // same presented event and differ only in the button label they report.
        if (6563587 == action) {
            alarmScheduler.schedulePremiumStorageAlarm(isReached100);
            trackStorageLimitEvent(R.string.event_storage_limit_notification_presented,
                                   "Later",
                                   percentage);
        } else if (6563586 == action) {
            trackStorageLimitEvent(R.string.event_storage_limit_notification_presented,
                                   "Add Storage",
                                   percentage);

            // At exactly 100 percent the upgrade-notification state is cleared before routing.
            // After that, users for whom UserType.isOTTUser is true go to the migration prompter
            // and everyone else goes to quota management.
            if (isReached100) {
                storageUpgradeNotificationUtil.clearState();
            }
            if (UserType.isOTTUser(sellaLio)) {
                migrationPrompter.onPromptDismissed(context);
            } else {
                    launcher.launchQuotaManagementActivity(context);
                }
        }
    }

    /**
     * Builds the two event parameters, writing the percentage in decimal (for example 85 becomes
     * "85"), and sends them under the given event id.
     */
    void trackStorageLimitEvent(int eventId, String buttonPressed, long percentage) {
        HashMap<String, String> events = new HashMap<>();
        events.put("Percent Storage Consumed", String.valueOf(
                percentage));
        events.put("Button Pressed", buttonPressed);
        analyticsReporter.trackEventWithParams(eventId, events);
    }
}
