/*
 * Performs the logout data wipe off the calling thread when LogOutTask starts it with an intent.
 * onStartCommand reads the extras that LogOutTask sets, optionally goes foreground, and starts a
 * thread from threadFactory. That thread runs the LogoutHelper wipe, the cache shutdown and the
 * exit broadcast, and clears the flashback preferences and alarm. It then cancels notifications,
 * reports to the ResultReceiver if there is one, and stops the service.
 */
package com.minonia.android.features.logout;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import java.util.concurrent.ThreadFactory;

/**
 * Not bindable, because onBind returns null. It is used only through startService.
 */
public class WipeService extends InjectingService {

    protected ThreadFactory threadFactory;
    protected LogoutHelper logoutHelper;

    protected SellaLio sellaLio;
    Logger logger;

    AlarmScheduler alarmHelper;
    AlarmIntents flashbackIntentProvider;

    NotificationController notificationHelper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {

        final boolean clearHashTable = intent != null && intent.getBooleanExtra("clear_hash_table", false);
        final ResultReceiver resultReceiver = intent == null
                ? null
                : (ResultReceiver) intent.getParcelableExtra("result_receiver");
        // LogOutTask sets this extra only when resetApp is false, so noNabResetApp is the inverse of the
        // caller's resetApp.
        final boolean noNabResetApp = intent != null && intent.getBooleanExtra("no_nab_reset_app", false);
        final String userId = intent != null ? intent.getStringExtra("user_id") : "";
        final int id;
        final boolean foreground;
        if (intent != null) {
            // LogOutTask never sets "notification_id" or "foreground", so on that path id is 0 and
            // foreground is false.
            id = intent.getIntExtra("notification_id", 0);
            foreground = intent.getBooleanExtra("foreground", false);
        } else {
            id = 0;
            foreground = false;
        }
        logger.d("WipeService", "startForegroundIfRequired(%b)", foreground);
        // startForeground is called only on Android O or later and only when the "foreground"
        // extra is true.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && foreground) {
            startForeground(id, notificationHelper.buildNotification(id));
            logger.d("WipeService", "startForeground() started");
        } else {
            logger.d("WipeService", "startForeground() is not required");
        }
        // The wipe runs on a new thread, so onStartCommand returns at once while the work
        // continues.
        threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                logger.d("WipeService", "WipeService: clearApplicationData beg");
                // noNabResetApp is the reverse of the caller's resetApp. For example, an extra
                // value of true leads to clearApplicationData(clearHashTable, false).
                if (noNabResetApp) {
                    logoutHelper.clearApplicationData(clearHashTable, false);
                } else {
                    logoutHelper.clearApplicationData(clearHashTable, true);
                }
                logger.d("WipeService", "WipeService: clearApplicationData end");
                logger.d("WipeService", "WipeService: shutdownCacheManager beg");
                logoutHelper.shutdownCacheManager(true);
                logger.d("WipeService", "WipeService: shutdownCacheManager end");
                logoutHelper.saveLastLoggedInUserId(userId);
                logoutHelper.broadcastApplicationExit();
                final SellaLio sellaLio = WipeService.this.sellaLio;

                // Two separate editors remove the flashback keys from the preferences that
                // getNabPreferences returns: these two before the alarm is cancelled, the other
                // two after it.
                SharedPreferences.Editor editor = sellaLio.getNabPreferences().edit();
                editor.remove("save_flash_back_alarm_time");
                editor.remove("IS_FLASHBACK_ALARM_REGISTER");
                editor.apply();

                final AlarmIntents flashbackIntentProvider = WipeService.this.flashbackIntentProvider;
                PendingIntent flashbackRegeneratePendingIntent = flashbackIntentProvider.getFlashbackRegenerateIntent();
                // The alarm and the PendingIntent are cancelled only when a flashback regenerate
                // intent exists.
                if (flashbackRegeneratePendingIntent != null) {
                    final AlarmScheduler alarmScheduler = WipeService.this.alarmHelper;
                    alarmScheduler.cancelAlarm(flashbackRegeneratePendingIntent);
                    flashbackRegeneratePendingIntent.cancel();
                }

                SharedPreferences.Editor flashbackEditor = sellaLio.getNabPreferences().edit();
                flashbackEditor.remove("FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER");
                flashbackEditor.remove("FLASHBACK_TRIGGRED_ON_UPGRADE");
                flashbackEditor.apply();
                final NotificationController notificationController = WipeService.this.notificationHelper;
                notificationController.cancelAllNotifications();
                // Unlike the inline path in LogOutTask, which sends a null bundle, this path sends
                // code 0 with the start intent's extras. A non-null receiver implies a non-null
                // intent here.
                if (resultReceiver != null) {
                    Bundle intentExtras = intent.getExtras();
                    resultReceiver.send(0, intentExtras);
                }
                // Stops the service only after every step above has finished on the worker thread.
                WipeService.this.stopSelf();
            }
        }).start();
        // With START_NOT_STICKY, a killed service is not recreated to redeliver this intent, so an
        // interrupted wipe is not resumed.
        return START_NOT_STICKY;
    }

}
