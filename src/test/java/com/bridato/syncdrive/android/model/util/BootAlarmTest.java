package com.bridato.syncdrive.android.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.minonia.android.ui.application.SignedInApp;

import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

/**
 * The device boots: BOOT_COMPLETED reaches the app's boot receiver, which sets the backup alarm;
 * when the alarm goes off, its broadcast runs the scheduled backup's check.
 */
@RunWith(DeviceTestRunner.class)
public class BootAlarmTest {

    /** The pending broadcast of the backup alarm the device holds, or null. */
    private static PendingIntent backupAlarm(Application app) {
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && AlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm.operation;
            }
        }
        return null;
    }

    private static Notification shown(Application app, String text) {
        for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            if (text.equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n.getNotification();
            }
        }
        return null;
    }

    /**
     * After the boot the backup alarm is set again; when it goes off, the backup check finds that
     * the user has since turned the contacts permission off in the phone's settings, starts no
     * backup and asks for the permissions in a notification, whose tap opens the permission screen.
     */
    @Test
    public void bootSetsTheBackupAlarmWhoseBroadcastRunsTheBackupCheck() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            Application app = signedIn.app;
            // the user turns the contacts permission off in the phone's settings
            Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.READ_CONTACTS);
            // the reboot: the app's alarms and pending intents are gone
            PendingIntent before = backupAlarm(app);
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(before);
            before.cancel();

            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
            signedIn.idle(500);
            PendingIntent alarm = backupAlarm(app);
            assertNotNull("no backup alarm after the boot", alarm);

            alarm.send();
            Notification ask = null;
            for (int i = 0; i < 100 && ask == null; i++) {
                signedIn.idle(100);
                ask = shown(app, app.getString(com.tracfone.simple.cloud.R.string.permission_notification_msg));
            }
            assertNotNull("the backup check asked for no permission", ask);
            ask.contentIntent.send();
            signedIn.idle(200);
            assertEquals("com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity",
                    Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A device that boots before anyone signed in gets no backup alarm: the app is not set up yet. */
    @Test
    public void bootBeforeSignInSetsNoBackupAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(backupAlarm(app));
    }
}
