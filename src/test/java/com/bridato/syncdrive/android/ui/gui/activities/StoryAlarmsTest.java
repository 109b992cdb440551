package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;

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
        clockOffset("+" + days + "d\n");
    }

    /**
     * Writes the offset libfaketime reads on each clock call: whole, by a rename, as a half-written
     * file makes libfaketime end the test's JVM.
     */
    static void clockOffset(String offset) throws Exception {
        java.nio.file.Path file = new File(System.getenv("FAKETIME_TIMESTAMP_FILE")).toPath();
        java.nio.file.Path next = file.resolveSibling(file.getFileName() + ".next");
        Files.writeString(next, offset);
        Files.move(next, file, java.nio.file.StandardCopyOption.ATOMIC_MOVE, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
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

    /** The alarm the device holds for that receiver's broadcast (without an action), or null. */
    static org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm(Class<?> receiver) {
        android.app.AlarmManager alarms = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf(alarms).getScheduledAlarms()) {
            android.content.Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && receiver.getName().equals(intent.getComponent().getClassName()) && intent.getAction() == null) {
                return alarm;
            }
        }
        return null;
    }

    /** The device fires the alarm: its broadcast goes out and the app runs a while. */
    static void fire(SignedInApp app, Class<?> receiver) throws Exception {
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = alarm(receiver);
        assertNotNull("no alarm for " + receiver.getSimpleName(), alarm);
        alarm.operation.send();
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
     * The week that begins on that Sunday passes to its Saturday noon; the device takes photos on
     * its first six days; the user taps Back up (the status icon's popup), which sends them to the
     * cloud, and the system runs the vault sync.
     */
    private static void aWeekWithPhotos(SignedInApp app, long start, long sunday, String name) throws Exception {
        FlashbackAlarmTest.clockAt(start, sunday + 6 * DAY + 12 * 3_600_000L);
        for (int i = 0; i < 6; i++) {
            StoriesTest.takePhoto(name + i + ".jpg", 20 + i, sunday + i * DAY + 10 * 3_600_000L);
        }
        BackupTest.toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
        android.widget.PopupWindow popup = Shadows.shadowOf(app.app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
        app.idle(2000);
        BackupTest.waitWhileBackingUp(app, popup);
        StoriesTest.waitForBackup(app);
        popup.dismiss();
        app.idle(15000);
    }

    /**
     * The first story is announced when it is made, and sets the stories alarm; the next week's
     * photos are backed up, and the alarm comes due as that week ends: the device fires it then,
     * the story of that week is announced, and a tap on the notification opens it.
     */
    @Test
    public void aWeekLaterTheStoriesAlarmAnnouncesTheNewStory() throws Exception {
        start();
        long start = System.currentTimeMillis();
        try (SignedInApp app = StoriesTest.signInWithPhotos(6)) {
            for (int i = 0; i < 150 && story(app) == null; i++) {
                app.idle(200);
            }
            Notification first = story(app);
            assertNotNull(first);
            java.util.Calendar next = java.util.Calendar.getInstance();
            next.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SUNDAY);
            next.set(java.util.Calendar.HOUR_OF_DAY, 0);
            next.set(java.util.Calendar.MINUTE, 0);
            next.set(java.util.Calendar.SECOND, 0);
            next.add(java.util.Calendar.DAY_OF_YEAR, 7);

            aWeekWithPhotos(app, start, next.getTimeInMillis(), "next");
            assertSame(first, story(app));
            long due = alarm(StoriesNotificationBroadCast.class).triggerAtTime;
            assertTrue("due " + new java.util.Date(due), due < next.getTimeInMillis() + 8 * DAY);
            FlashbackAlarmTest.clockAt(start, due);
            fire(app, StoriesNotificationBroadCast.class);
            Notification story = story(app);
            String title = String.valueOf(story.extras.getCharSequence(Notification.EXTRA_TEXT));
            java.util.Calendar begin = java.util.Calendar.getInstance();
            begin.setTimeInMillis(next.getTimeInMillis());
            java.util.Calendar last = java.util.Calendar.getInstance();
            last.setTimeInMillis(next.getTimeInMillis() + 5 * DAY);
            assertTrue(title, story != first && title.contains(String.valueOf(begin.get(java.util.Calendar.DAY_OF_MONTH)))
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
