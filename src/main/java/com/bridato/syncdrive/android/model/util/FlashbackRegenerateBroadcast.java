/*
 * Broadcast receiver that, once injection succeeds, decides whether a flashback generation run is
 * due and starts that service. It returns early when no alarm time is saved and the intent carries
 * an action. It also returns early when the saved alarm is still ahead while the flashback week
 * start is already past. Otherwise, if flashback is enabled in the API config, it resets the
 * stored alarm-registered flag to false and starts the generation intent, logging any failure to
 * start.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

public class FlashbackRegenerateBroadcast extends InjectingReceiver {

    private static final String TAG = FlashbackRegenerateBroadcast.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!tryInject(context)) {
            return;
        }
        long current_time = System.currentTimeMillis();
        long alarm_time = preferenceManager.getChPreferences().getLong("save_flash_back_alarm_time", 0);
        // An intent with a null action still proceeds even when no alarm time has been saved.
        if (alarm_time == 0 && intent.getAction() != null) {
            return;
        }
        if (alarm_time > current_time && preferenceManager.getFlashBackWeekStartTimestamp() < current_time) {
            return;
        }

        if (apiConfigManager.isFlashbackEnabled()) {
            // reset
            CommonHelpers.putNabBoolean(sellaLio, "IS_FLASHBACK_ALARM_REGISTER", false);
            Intent mServiceIntent = intentFactory.getFlashbackGenerationIntent();
            try {
                context.startService(mServiceIntent);
            }
                catch(Exception e) {
                logger.e(TAG, "Exception at startService(FlashbacksGenerationService.class): %s", e, e);
            }
        }
    }

    ApiConfigManager apiConfigManager;

    SellaLio sellaLio;

    AlarmIntents intentFactory;

    PreferenceManager preferenceManager;

    Logger logger;
}
