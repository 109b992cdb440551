package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;

import com.bridato.syncdrive.android.model.util.StoriesNotificationBroadCast;
import com.bridato.syncdrive.android.model.util.sync.BackupTest;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * The weekly alarms the app sets after its first stories: the device lets a week pass (its clock,
 * libfaketime in the pom's faketime execution, reads the offset this test writes) and fires them.
 */
@RunWith(localdevice.DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryAlarmsTest {

    private static final long DAY = 86_400_000L;

    /** The device's clock moves on by that many days (the offset libfaketime reads). */
    static void daysPass(int days) throws Exception {
        Files.writeString(new File(System.getenv("FAKETIME_TIMESTAMP_FILE")).toPath(), "+" + days + "d\n");
    }

    /**
     * The clock at the test's start; the phone is on its home Wi-Fi (which the manual backup checks),
     * and the user lets the app read the contacts, which it backs up too.
     */
    static void start() throws Exception {
        daysPass(0);
        BackupTest.wifi(true);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.GET_ACCOUNTS);
    }

    /** The pending broadcast of an alarm the device holds for that receiver (without an action), or null. */
    static PendingIntent alarm(Class<?> receiver) {
        android.app.AlarmManager alarms = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf(alarms).getScheduledAlarms()) {
            android.content.Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && receiver.getName().equals(intent.getComponent().getClassName()) && intent.getAction() == null) {
                return alarm.operation;
            }
        }
        return null;
    }

    /** The device fires the alarm: its broadcast goes out and the app runs a while. */
    static void fire(SignedInApp app, Class<?> receiver) throws Exception {
        PendingIntent alarm = alarm(receiver);
        assertNotNull("no alarm for " + receiver.getSimpleName(), alarm);
        alarm.send();
        app.idle(8000);
    }

    /** The app's notification of a story ("New story: ..."), or null. */
    static Notification story(SignedInApp app) {
        String prefix = app.app.getString(R.string.stories_created, "");
        for (Notification shown : Shadows.shadowOf((NotificationManager) app.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith(prefix)) {
                return shown;
            }
        }
        return null;
    }

    /**
     * A week passes; the device takes photos on those days, which are in its folder in the cloud
     * (as StoriesTest.signInWithPhotos holds its photos); the user taps Back up (the status icon's
     * popup), which finds them there and records the phone's copies, and the system runs the vault sync.
     */
    private static void aWeekLaterWithPhotos(SignedInApp app, String name, long... days) throws Exception {
        daysPass(8);
        long now = System.currentTimeMillis();
        localserver.CloudStore store = app.server.getStore();
        for (int i = 0; i < days.length; i++) {
            long taken = now - days[i] * DAY + 3_600_000L;
            StoriesTest.takePhoto(name + i + ".jpg", 20 + i, taken);
            store.storeFile(StoriesTest.LCID, "SyncDrive", StoriesTest.FOLDER + name + i + ".jpg", store.putContent(new java.io.FileInputStream(StoriesTest.onPhone(name + i + ".jpg"))), "image/jpeg", taken);
        }
        BackupTest.toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
        android.widget.PopupWindow popup = Shadows.shadowOf(app.app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
        app.idle(2000);
        BackupTest.waitWhileBackingUp(app, popup);
        popup.dismiss();
        app.idle(15000);
    }

    /**
     * A week after the first story (announced when it was made), the device fires the stories
     * alarm: the story made of the week's new photos is announced, and a tap on the notification
     * opens it. Fired before a new story, it posts nothing and is set again.
     */
    @Test
    public void aWeekLaterTheStoriesAlarmAnnouncesTheNewStory() throws Exception {
        start();
        try (SignedInApp app = StoriesTest.signInWithPhotos(6)) {
            for (int i = 0; i < 50 && story(app) == null; i++) {
                app.idle(200);
            }
            Notification first = story(app);
            assertNotNull(first);
            fire(app, StoriesNotificationBroadCast.class);
            assertSame(first, story(app));
            assertNotNull(alarm(StoriesNotificationBroadCast.class));

            aWeekLaterWithPhotos(app, "next", 1, 2, 3, 4, 5, 6);
            assertSame(first, story(app));
            fire(app, StoriesNotificationBroadCast.class);
            Notification story = story(app);
            String title = String.valueOf(story.extras.getCharSequence(Notification.EXTRA_TEXT));
            java.util.Calendar start = java.util.Calendar.getInstance();
            start.setTimeInMillis(System.currentTimeMillis() - 6 * DAY + 3_600_000L);
            java.util.Calendar last = java.util.Calendar.getInstance();
            last.setTimeInMillis(System.currentTimeMillis() - DAY + 3_600_000L);
            assertTrue(title, story != first && title.contains(String.valueOf(start.get(java.util.Calendar.DAY_OF_MONTH)))
                    && title.contains(String.valueOf(last.get(java.util.Calendar.DAY_OF_MONTH))));

            story.contentIntent.send();
            android.app.Activity opened = app.followTo(GridActivity.class, 30);
            assertNotNull("screens: " + app.screens, opened);
            app.idle(2000);
            String name = title.substring(app.app.getString(R.string.stories_created, "").length());
            assertTrue(SignedInApp.texts(opened.getWindow().getDecorView()).toString(), SignedInApp.texts(opened.getWindow().getDecorView()).contains(name));
        }
    }
}
