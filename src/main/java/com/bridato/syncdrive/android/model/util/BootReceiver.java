/*
 * Restores alarm-driven work after the device boots. It restarts the sync timer and cancels any
 * wait for Wi-Fi. Then, for flashbacks, stories, tag-enhanced stories and premium storage, it
 * reads the saved trigger time from the NAB preferences and either sets the alarm again for a
 * future time or runs the overdue work now if that time has passed. It ends by showing the
 * mandatory upgrade notification when one is required. Each feature block is guarded by its own
 * config check, except premium storage, which depends on a stored previous percentage.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;
import com.minonia.android.marker.Marker;
import com.minonia.android.notifications.NotificationController;

public class BootReceiver extends InjectingReceiver {

    Logger logger;
    BackupManager backupManager;
    SyncSettingsManager syncScheduler;
    SellaLio sellaLio;
    ApiConfigManager apiConfig;
    AlarmIntents alarmIntents;
    Marker marker;
    AlarmScheduler alarmScheduler;
    StoriesAlarmHandler storiesAlarmHandler;
    StorageUpgradeNotificationUtil premiumStorageAlarm;
    NotificationController notificationHelper;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!tryInject(context)) {
            return;
        }

        String action = intent.getAction();
        // Only the normal and the locked (direct boot) completion broadcasts are handled; any
        // other action is ignored.
        if (!action.equals("android.intent.action.BOOT_COMPLETED")
                && !action.equals("android.intent.action.LOCKED_BOOT_COMPLETED")) {
            return;
        }
        logger.debug("BootReceiver", "onReceive - boot event received");

        syncScheduler.restartTimer(false);
        backupManager.cancelWaitingForWifi();
        if (apiConfig.isFlashbacksEnabled()) {
            // A missing time reads as 0, which is never in the future, so flashbacks are
            // regenerated at once.
            Long mScheduledTime =
                    sellaLio.getNabPreferences().getLong("save_flash_back_alarm_time", 0);
            Long currentTime = System.currentTimeMillis();
            if (currentTime >= mScheduledTime) {
                {
                    logger.debug("BootReceiver", "reRegisterAlarmForFlashBack "
                            + "reRegisterAlarmForFlashBack generateFlashbacks");
                    // The register flag is cleared before the service starts. A failure to start
                    // is only logged, and the flag stays false.
                    CommonHelpers.putNabBoolean(sellaLio, "IS_FLASHBACK_ALARM_REGISTER", false);
                    logger.debug("BootReceiver", "Regenerating FB from "
                            + "reRegisterAlarmForFlashBack after reboot");
                    Intent flashbackService = alarmIntents.getFlashbackGenerationIntent();
                    try {
                        context.startService(flashbackService);
                    } catch (Exception e) {
                        logger.debug("BootReceiver", "Exception at startService("
                                + "FlashbacksGenerationService.class)");
                    }
                }
            } else {
                logger.debug("BootReceiver", "reRegisterAlarmForFlashBack "
                        + "reRegisterAlarmForFlashBack setFlashBackAlarm");
                // For a future time the alarm is set again at the saved time, and the flag marks
                // it registered.
                alarmScheduler.rescheduleFlashbackAlarm(mScheduledTime);
                CommonHelpers.putNabBoolean(sellaLio, "IS_FLASHBACK_ALARM_REGISTER", true);
            }
        } else {
            CommonHelpers.putNabBoolean(sellaLio, "IS_FLASHBACK_ALARM_REGISTER", false);
        }
        if (apiConfig.isFeatureEnabled("smartAlbums")) {
            long mScheduledTime =
                    sellaLio.getNabPreferences().getLong("save_stories_alarm_time", 0);
            long currentTime = System.currentTimeMillis();
            logger.debug("BootReceiver",
                    "registerAlarmAfterRebootForStories");
            // Unlike flashbacks, a saved time of 0 counts as never scheduled here, so a new alarm
            // is set instead of running the past-week check.
            if (0 == mScheduledTime) {
                alarmScheduler.scheduleStoryAlarm();
            } else if (currentTime >= mScheduledTime) {
                    storiesAlarmHandler.checkNewStoriesForPastWeek();
            } else {
                    alarmScheduler.setStoryAlarm(mScheduledTime);
            }
        }
        //Register alarm for TAG ENHANCED STORY
        if (apiConfig.isTagEnhancedStoriesEnabled()) {
            long mScheduledTime =
                    sellaLio.getNabPreferences().getLong("save_tag_enhanced_stories_alarm_time", 0);
            long currentTime = System.currentTimeMillis();
            logger.debug("BootReceiver",
                    "registerAlarmAfterRebootForStories");
            // There is no 0 check in this block, so a missing time counts as past and the
            // past-week check runs immediately.
            if (currentTime >= mScheduledTime) {
                storiesAlarmHandler.checkNewTagEnhancedStoriesForPastWeek();
            } else {
                alarmScheduler.setTagEnhancedStoryAlarm(mScheduledTime);
            }
        }

        // Example: a previous percentage of 40, a full percentage of 100 and a saved time of 0
        // give schedulePremiumStorageAlarm(true). With a past saved time the same values give
        // updateStorageFull(true), and any percentage other than exactly 100 leads to a usage
        // check instead.
        long mSPreviousPercentage =
                sellaLio.getNabPreferences().getLong("previous_percentage", 0);
        long mPercentage =
                sellaLio.getNabPreferences().getLong("storage_full_percentage", 0);
        logger.debug("BootReceiver", "registerAlarmAfterRebootForPremiumStorage");
        // With no stored previous percentage (0), the storage alarm is skipped entirely.
        if (0 != mSPreviousPercentage) {
            long mScheduledTime = sellaLio.getNabPreferences()
                    .getLong("premium_storage_alarm_time", 0);
            long currentTime = System.currentTimeMillis();
            boolean mIsStorageFull = (100 == mPercentage);
            if (0 == mScheduledTime) {
                alarmScheduler.schedulePremiumStorageAlarm(mIsStorageFull);
            } else if (currentTime >= mScheduledTime) {
                if (mIsStorageFull) {
                    premiumStorageAlarm.updateStorageFull(true);
                } else {
                    premiumStorageAlarm.requestUsageCheck(true);
                }
            } else {
                alarmScheduler.setPremiumStorageAlarm(mIsStorageFull, mScheduledTime);
            }
        }

        // A provisioning error cannot be handled without the marker
        if (sellaLio.isStateProvisioningError() && marker == null) {
            throw new NullPointerException();
        }

        if (apiConfig.isMandatoryUpgradeRequired()) {
            logger.debug("BootReceiver", "displaying the AppUpgrade Notification"
                    + " after device rebooted");
            // The message and URL come from the NAB preferences and default to empty strings when
            // absent.
            notificationHelper.showNotification(6553857,
                    sellaLio.getNabPreferences().getString("MANDATORY_UPGRADE_MESSAGE", ""),
                    sellaLio.getNabPreferences().getString("MANDATORY_UPGRADE_URL", ""));
        }
    }
}
