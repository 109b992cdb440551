/*
 * Listens for API configuration changes and acts only when the flashbacks feature flag from
 * ApiConfigManager differs from the copy kept under flashbacksFeatureFlag in the Ch preferences.
 * After saving the new value, it continues only if the flag is on and
 * FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER is set. It then starts FlashbacksGenerationService at once
 * when the saved alarm time has passed, or otherwise reschedules the flashback alarm through
 * AlarmScheduler. IS_FLASHBACK_ALARM_REGISTER records which of the two happened, so repeated calls
 * do not stack alarms.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class FlashbacksConfigListener implements ApiConfigManager.ConfigChangeListener {

    private final Logger logger;

    private final AlarmIntents intentFactory;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private boolean flashbacksEnabled;

    private final Provider<AlarmScheduler> alarmHelperProvider;

    private final PreferenceManager preferencesProvider;

    private final ServiceHelper serviceHelper;

    /**
     * The Provider arguments are resolved only inside onConfigChanged, so the config manager and
     * scheduler are fetched at each change rather than at construction.
     */
    public FlashbacksConfigListener(Logger logger,
            Context context,
            AlarmIntents intentFactory,
            Provider<ApiConfigManager> apiConfigProvider,
            Provider<AlarmScheduler> alarmHelperProvider,
            PreferenceManager preferencesProvider,
            ServiceHelper serviceHelper) {
        this.logger = logger;
        this.intentFactory = intentFactory;
        this.apiConfigProvider = apiConfigProvider;
        this.alarmHelperProvider = alarmHelperProvider;
        this.preferencesProvider = preferencesProvider;
        this.serviceHelper = serviceHelper;
    }

    @Override
    public void onConfigChanged() {
        logger.debug("FlashbacksManager", "onConfigChanged");
        SharedPreferences preferences = preferencesProvider.getChPreferences();
        flashbacksEnabled = apiConfigProvider.get().isFlashbacksEnabled();
        // Defaults to false, so when nothing is stored yet an enabled flag counts as a change and
        // a disabled one does not.
        boolean oldFlag = preferences.getBoolean("flashbacksFeatureFlag", false);
        if (oldFlag != flashbacksEnabled) {
            // Storing the new value first means a later callback with the same flag returns at the
            // comparison above and repeats nothing.
            preferencesProvider.getChPreferences().edit().putBoolean("flashbacksFeatureFlag", flashbacksEnabled).apply();
            logger.debug("FlashbacksManager", "onFlashBackFlagChanged - Flashbacks - %b", flashbacksEnabled);
            boolean flashbackTriggered = preferences.getBoolean(
                    "FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER", false);
            if (apiConfigProvider.get().isFlashbacksEnabled() && flashbackTriggered) {
                // True when now is past the saved alarm time; with no time saved the default 0
                // makes it true, so generation starts right away.
                boolean flashbackTimeSet = System.currentTimeMillis() > preferences.getLong(
                        "save_flash_back_alarm_time", 0);
                if (flashbackTimeSet) {
                    preferences.edit().putBoolean(
                            "IS_FLASHBACK_ALARM_REGISTER", false).apply();
                    Intent intent = intentFactory.getFlashbackGenerationIntent();
                    serviceHelper.startService(FlashbacksGenerationService.class, intent);
                } else {
                    boolean isFlashbackAlarmRegister = preferences.getBoolean(
                            "IS_FLASHBACK_ALARM_REGISTER", false);
                    // Skips scheduling when an alarm is already recorded; a null scheduler leaves
                    // the flag false so a later change can try again.
                    if (!isFlashbackAlarmRegister) {
                        AlarmScheduler schedulerInstance = alarmHelperProvider.get();
                        if (schedulerInstance != null) {
                            final long flashbackTime = preferences.getLong(
                                    "save_flash_back_alarm_time", 0);
                            schedulerInstance.rescheduleFlashbackAlarm(flashbackTime);
                            preferences.edit().putBoolean(
                                    "IS_FLASHBACK_ALARM_REGISTER", true).apply();
                        }
                    }
                }
            }
        }
    }

}
