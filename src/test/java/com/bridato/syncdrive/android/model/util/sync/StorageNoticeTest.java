/*
 * Fills the cloud to 85% before sign-in and checks that the storage notice appears after the
 * backup. Its Later action must dismiss the notice and schedule a reminder alarm about a day
 * ahead. Firing that alarm must bring the notice back. notice finds the notice by its title, and
 * waitForNotice polls for it.
 */
package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;

import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.minonia.android.ui.application.SignedInApp;

import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(localdevice.DeviceTestRunner.class)
public class StorageNoticeTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The storage notice the device shows, or null. */
    private static Notification notice(SignedInApp app) {
        // The notice is found by its title alone, among whatever notifications are active;
        // String.valueOf turns a missing title into "null", which never matches.
        for (StatusBarNotification n : app.app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if ("Cloud storage almost full".equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n.getNotification();
            }
        }
        return null;
    }

    private static Notification waitForNotice(SignedInApp app) throws Exception {
        // Polls at most 150 times with 200 ms of idle time each, about 30 s of app time, and then
        // returns the notice or null.
        for (int i = 0; i < 150 && notice(app) == null; i++) {
            app.idle(200);
        }
        return notice(app);
    }

    /**
     * The cloud is 85% full after the app's backup: the storage notice shows; Later puts it away
     * and sets its reminder a day on; when that alarm goes off, the notice is shown again.
     */
    @Test
    public void laterOnTheStorageNoticeBringsItBackADayOn() throws Exception {
        ContactsBackupTest.phoneWithContactsAllowed();
        BackupTest.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "beach.jpg", "image/jpeg", 3000);
        // The lambda fills the cloud before the app signs in. Its IOException is wrapped as
        // unchecked because the lambda cannot throw a checked exception.
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            try {
                CloudStore store = cloud.getStore();
                // The repository must exist before a file can be stored in it.
                store.createRepository(BackupTest.UID, "SyncDrive", "SyncDrive");
                // Multiplying before dividing keeps the integer fraction from collapsing. For a
                // quota of 100 bytes, 100 × 85 / 100 = 85, whereas 85 / 100 first would give 0.
                // The cast makes the result an array length.
                String token = store.putContent(new java.io.ByteArrayInputStream(new byte[(int) (SignedInApp.QUOTA * 85 / 100)]));
                store.storeFile(BackupTest.UID, "SyncDrive", "/archive/old.bin", token, "application/octet-stream", System.currentTimeMillis());
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        })) {
            Notification shown = waitForNotice(app);
            assertNotNull("no storage notice after the backup", shown);
            assertEquals("You have used 80% of your 50 MB of storage.",
                    String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
            assertEquals("Later", String.valueOf(shown.actions[0].title));

            // The tap time is taken before sending, so it is a lower bound for the reminder's due
            // time.
            long tapped = System.currentTimeMillis();
            shown.actions[0].actionIntent.send();
            app.idle(500);
            assertNull("the notice stayed after Later", notice(app));
            PendingIntent reminder = BackupTest.alarm(StorageUpgradeAlarmBroadcastReceiver.class);
            assertNotNull("Later set no reminder", reminder);
            long due = 0;
            // Keeps the trigger time of the alarm whose operation is the reminder itself; due
            // stays 0 if none matches, and the window check below then fails.
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                due = alarm.operation == reminder ? alarm.triggerAtTime : due;
            }
            // The reminder must fall between a day after the tap and a day after now, so Later has
            // to schedule it exactly a day on, give or take the test's own run time.
            assertTrue("the reminder is due " + (due - tapped) + " ms after Later", due >= tapped + DAY && due <= System.currentTimeMillis() + DAY);

            // The reminder's intent is sent directly instead of advancing the clock a day.
            reminder.send();
            assertNotNull("the notice did not come back when the reminder went off", waitForNotice(app));
        }
    }
}
