/*
 * Shows storage notifications as usage crosses 80, 90 and 95 percent of the plan and when storage
 * is full, and remembers what it last showed in the private "ch_prefs" preferences. previous_plan
 * and previous_percentage hold the plan size and threshold of the last notification.
 * percentage_reduced marks a later drop in usage, and a storage_full_percentage of 100 marks the
 * full state. requestUsageCheck fetches usage asynchronously for checkUsage, and updateUsage
 * re-checks only once a notification is recorded. sendNotification is where state gets recorded
 * and the notification shown.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.notifications.NotificationDisplay;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;

public class StorageUpgradeNotificationUtil {

    private final Context context;
    private final Logger logger;
    private final UsageTaskFactory taskFactory;
    private final PreferencesStore storageInfo;
    private final ApiConfigManager apiConfig;
    private final NotificationController notificationController;
    private final NotificationDisplay notificationManager;
    private final JsonStore jsonStore;
    private final SellaLio sellaLio;

    public StorageUpgradeNotificationUtil(Context context, Logger logger, UsageTaskFactory taskFactory,
                                          PreferencesStore storageInfo, ApiConfigManager apiConfig,
                                          NotificationController notificationController, NotificationDisplay notificationManager,
                                          JsonStore jsonStore, SellaLio sellaLio) {
        this.context = context;
        this.logger = logger;
        this.taskFactory = taskFactory;
        this.storageInfo = storageInfo;
        this.apiConfig = apiConfig;
        this.notificationController = notificationController;
        this.notificationManager = notificationManager;
        this.jsonStore = jsonStore;
        this.sellaLio = sellaLio;
    }

    /**
     * Sends only the highest threshold reached: 93 gives 90, 97 gives 95, and anything under 80
     * sends nothing.
     */
    private void notifyForPercentage(long allSpace, long percentage, SharedPreferences.Editor editor) {
        if (80 <= percentage) {
            if (90 <= percentage) {
                if (95 <= percentage) {
                    sendNotification(95, allSpace, editor);
                } else {
                    sendNotification(90, allSpace, editor);
                }
            } else {
                sendNotification(80, allSpace, editor);
            }
        }
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
    }

    public void checkUsage(Usage usage, boolean force) {
        SharedPreferences preferences = getPreferences();
        // While the full state is recorded this does nothing; checkUsageIfEnabled or clearState
        // removes that state.
        if (100L == preferences.getLong("storage_full_percentage", 0)) {
            return;
        }
        notificationController.cancelNotification(6563584);
        long allSpace = usage.getAllSpace();
        long usedSpace = usage.getUsedSpace();
        // Float division rounded to a whole percent, so 45 used of 50 gives 90. With a zero plan
        // size and nothing used the result is 0.
        long percentage = Math.round((usedSpace * 100.0f) / allSpace);
        logger.debug("StorageUpgradeNotificationUtil", "usage.allSpace: %d, usage.usedSpace: %d, used percentage: %d", allSpace, usedSpace, percentage);
        preferences = getPreferences();
        long prevPlan = preferences.getLong("previous_plan", 0);
        long prevPercentage = preferences.getLong("previous_percentage", 0);
        // State is wiped when usage on the same plan falls below 80 or the plan grew, so
        // thresholds are counted afresh.
        if ((prevPlan == allSpace && 80 > percentage) || (0 != prevPlan && prevPlan < allSpace)) {
            notificationController.cancelNotification(6563584);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("previous_percentage");
            editor.remove("previous_plan");
            editor.remove("percentage_reduced");
            editor.apply();
        } else if (percentage < prevPercentage && 80 < percentage) {
            notificationController.cancelNotification(6563584);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("percentage_reduced", true);
            editor.apply();
        } else if (preferences.getBoolean("percentage_reduced", false)) {
            // Once usage is back at or above the recorded threshold, the flag is cleared and that
            // same threshold is shown again.
            if (0 != prevPercentage && percentage >= prevPercentage) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("percentage_reduced", false);
                editor.apply();
                sendNotification(prevPercentage, allSpace, editor);
            }
        }
        if (80 <= percentage) {
            // The preferences are read again because the branches above may have changed them;
            // values written with apply are visible to later reads at once.
            preferences = getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            prevPlan = preferences.getLong("previous_plan", 0);
            prevPercentage = preferences.getLong("previous_percentage", 0);
            // With nothing recorded, the bracket for the current percentage is sent directly.
            if (0 == prevPlan && 0 == prevPercentage) {
                notifyForPercentage(allSpace, percentage, editor);
            } else if (force && percentage >= prevPercentage) {
                notifyForPercentage(allSpace, percentage, editor);
            } else if (95 != prevPercentage) {
                if (80 == prevPercentage) {
                    if (95 > percentage) {
                        prevPercentage = 90;
                    } else {
                        prevPercentage = 95;
                    }
                } else if (90 == prevPercentage) {
                    prevPercentage = 95;
                }
                if (0 != prevPercentage && percentage >= prevPercentage) {
                    sendNotification(prevPercentage, allSpace, editor);
                }
            }
        }
    }

    public void checkUsageIfEnabled(Usage usage, boolean forceUpdate) {
        if (apiConfig.isStorageNotificationEnabled()) {
            notificationController.cancelNotification(6563584);
            SharedPreferences preferences = getPreferences();
            // A recorded full state is cleared and the method returns without checking, so the
            // next call runs the threshold logic again.
            if (100L == preferences.getLong("storage_full_percentage", 0)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("previous_percentage");
                editor.remove("previous_plan");
                editor.remove("storage_full_percentage");
                editor.apply();
                return;
            }
            long prevPlan = preferences.getLong("previous_plan", 0);
            long prevPercentage = preferences.getLong("previous_percentage", 0);
            // checkUsage runs only when an earlier notification recorded both a plan and a
            // threshold.
            if (0 != prevPlan && 0 != prevPercentage) {
                checkUsage(usage, forceUpdate);
            }
        }
    }

    /**
     * Usage fetched after a change (such as a delete): rechecks the recorded notification state.
     */
    public void updateUsage(Usage usage, boolean forceUpdate) {
        checkUsageIfEnabled(usage, forceUpdate);
    }

    public void clearState() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove("percentage_reduced");
        editor.remove("previous_plan");
        editor.remove("previous_percentage");
        editor.remove("storage_full_percentage");
        editor.apply();
    }

    protected void sendNotification(long percentage, long allSpace, SharedPreferences.Editor editor) {
        // The plan and threshold are stored before the notification is shown. A percentage of
        // exactly 100 uses one notification id, and every other value uses the other.
        editor.putLong("previous_plan", allSpace);
        editor.putLong("previous_percentage", percentage);
        editor.apply();
        int id = (100L == percentage ? 6563601 : 6563600);
        notificationManager.updateProgress(id, percentage, allSpace);
    }

    public void requestUsageCheck(final boolean forceCheck) {
        AbstractTaskCallback usageTaskCallback = new AbstractTaskCallback() {
            @Override
            public void onSuccess(Object output) {
                Usage usage = (Usage) output;
                checkUsage(usage, forceCheck);
            }

            @Override
            public boolean onFailure(Exception ex) {
                logger.debug("StorageUpgradeNotificationUtil", "Exc: %s", ex);
                return false;
            }
        };
        // Usage is fetched only when the usage check is enabled, storage notifications are on and
        // the UserType check on the stored sign-up object returns false; the result arrives in the
        // callback above.
        if (!apiConfig.isUsageCheckDisabled() && apiConfig.isStorageNotificationEnabled()) {
            SignUpObject signupObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
            if (!UserType.isContactOnlyUserButMediaUpgradeNotAllowed(signupObject, sellaLio)) {
                taskFactory.create(usageTaskCallback).execute();
            }
        }
    }

    public void updateStorageFull(boolean forceUpdate) {
        if (apiConfig.isStorageNotificationEnabled()) {
            SharedPreferences preferences = getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            long allSpace = storageInfo.getStoredLong("onlineStorageAll", 0);
            long usedSpace = storageInfo.getStoredLong("onlineStorageUsed", 0);
            // Double division rounded to a whole percent, taken from the totals last saved in the
            // preferences store.
            long percentage = Math.round((usedSpace * 100.0) / allSpace);
            if (forceUpdate) {
                // A forced update with usage below the recorded threshold clears the state and
                // shows nothing. An unforced one returns when the full state is already recorded.
                if (percentage < preferences.getLong("previous_percentage", 0)) {
                    editor.remove("previous_percentage");
                    editor.remove("previous_plan");
                    editor.remove("storage_full_percentage");
                    editor.apply();
                    return;
                }
            } else if (100L == preferences.getLong("storage_full_percentage", 0)) {
                return;
            }
            notificationController.cancelNotification(6563584);
            // The full marker and the values written by sendNotification share one editor, so its
            // apply writes them together.
            editor.putLong("storage_full_percentage", 100L);
            sendNotification(100L, allSpace, editor);
        }
    }
}
