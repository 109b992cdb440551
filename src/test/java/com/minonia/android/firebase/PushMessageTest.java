/*
 * Feeds push messages to the app as the messaging service's start intents, then finds the
 * resulting notifications by their text and fires their content intents as taps. Each tap's effect
 * is checked through Robolectric: the next started activity, a settings value, or the foreground
 * notification of a service. Tests run with a signed-in app except the last, which starts the
 * service with nobody signed in.
 */
package com.minonia.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.bridato.syncdrive.android.ui.analytics.push.RichPushService;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Push messages reach the app as the device delivers them, a start of its messaging service with
 * the message's data, and show as notifications whose tap does what the message asks.
 */
@RunWith(DeviceTestRunner.class)
public class PushMessageTest {

    /**
     * The data arrives as alternating key and value arguments, so the count must be even; e.g.
     * "message", "Hi" becomes the extra message=Hi.
     */
    private static Intent push(Application app, String... data) {
        // The messaging event action limited to the app's own package, which is how the messaging
        // service is started for a push.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        return intent;
    }

    /** The shown notification whose text is the given message. */
    private static Notification shown(Application app, String message) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification n : manager.getActiveNotifications()) {
            // Compares the notification's main text; String.valueOf turns a missing text into
            // "null" instead of failing. The first match is returned, and null if none matches.
            if (message.equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n.getNotification();
            }
        }
        return null;
    }

    @Test
    public void eachKindOfPushShowsItsNotificationAndItsTapDoesWhatItSays() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            Application app = signedIn.app;
            // Three pushes, each with its own ll value, one per kind: a feature to open, a link,
            // and a picture attachment on the app's server.
            signedIn.runService(push(app, "ll", "{\"ca\":11}", "feature", "stories", "message", "New stories"));
            signedIn.runService(push(app, "ll", "{\"ca\":12}", "url", "https://example.com/offer", "message", "See the offer"));
            signedIn.runService(push(app, "ll", "{\"ca\":14}", "ll_attachment_url", app.getString(R.string.serverUrl) + "none.jpg", "message", "A picture"));
            signedIn.idle(1000);

            // Sending the content intent stands for the user's tap on the notification.
            shown(app, "New stories").contentIntent.send();
            signedIn.idle(200);
            assertEquals(NabSplashLogoActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            shown(app, "See the offer").contentIntent.send();
            signedIn.idle(200);
            // A link push's tap opens a view of the link it carried.
            Intent view = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/offer", view.getDataString());

            assertNotNull("the picture push shows no notification", shown(app, "A picture"));
            // a push that asks to turn on the backup of calls (which the user had turned off), after pushes of other kinds
            android.content.ContentValues off = new android.content.ContentValues();
            // Turns the call backup off first, so a later value of 1 can only come from the push.
            off.put("name", "calllogs.sync");
            off.put("value", 0);
            SettingsContract.updateByName("calllogs.sync", off, app);
            signedIn.runService(push(app, "ll", "{\"ca\":13}", "action", "enableDataClassCallHistory", "message", "Back up your calls"));
            signedIn.idle(500);
            // Receiving the push alone leaves the setting off; only the tap turns it on.
            assertEquals(Integer.valueOf(0), SettingsContract.getIntValue("calllogs.sync", app));
            shown(app, "Back up your calls").contentIntent.send();
            // Polls up to 50 times, 100 ms apart, because the change is made asynchronously after
            // the tap.
            for (int i = 0; i < 50 && SettingsContract.getIntValue("calllogs.sync", app) == 0; i++) {
                signedIn.idle(100);
            }
            assertEquals("the tap turned on the backup of calls", Integer.valueOf(1), SettingsContract.getIntValue("calllogs.sync", app));
        }
    }

    /**
     * A picture push followed at once by another push: the notification shown while the picture
     * loads has the picture push's text.
     */
    @Test
    public void aPicturePushShowsItsOwnTextWhileThePictureLoads() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            Application app = signedIn.app;
            signedIn.runService(push(app, "ll", "{\"ca\":14}", "ll_attachment_url", app.getString(R.string.serverUrl) + "none.jpg", "message", "A picture"));
            signedIn.runService(push(app, "ll", "{\"ca\":12}", "url", "https://example.com/offer", "message", "See the offer"));
            // Robolectric does not run services the app starts itself, so the loop idles the main
            // looper in 50 ms steps and runs each started service. It keeps the RichPushService
            // instance, for up to 50 rounds.
            Service rich = null;
            for (int i = 0; i < 50 && rich == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Intent start;
                while ((start = Shadows.shadowOf(app).getNextStartedService()) != null) {
                    Service run = signedIn.runService(start);
                    rich = run instanceof RichPushService ? run : rich;
                }
            }
            // The foreground notification the picture service posted must still carry the picture
            // push's text, not that of the link push sent right after.
            assertEquals("A picture", String.valueOf(Shadows.shadowOf(rich).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
    }

    /**
     * A force-upgrade push for another version than the app's opens the update screen while the
     * app is in front, whose button opens the push's link, and posts its notification when the
     * app is not; one for the app's own version does nothing.
     */
    @Test
    public void aForceUpgradePushOpensTheUpdateScreenOrPostsItsNotification() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            Application app = signedIn.app;
            // The installed versionName, so the first push targets exactly the app's own version.
            String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            signedIn.runService(push(app, "ll", "{\"ca\":11}", "feature", "forceAppUpgrade", "targetedVersion", version,
                    "url", "https://example.com/same", "message", "Update to the same"));
            // A short wait finds no update screen and no notification for the matching version.
            assertNull(signedIn.followTo(AppUpdateActivity.class, 2));
            assertNull(shown(app, "Update to the same"));

            // A differing targeted version while the app is in front opens the update screen.
            signedIn.runService(push(app, "ll", "{\"ca\":11}", "feature", "forceAppUpgrade", "targetedVersion", "20.1.0",
                    "url", "https://example.com/update", "message", "Update now"));
            AppUpdateActivity update = signedIn.followTo(AppUpdateActivity.class, 10);
            assertNotNull("screens: " + signedIn.screens, update);
            assertFalse(update.isFinishing());
            update.findViewById(R.id.update_button).performClick();
            Intent view = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/update", view.getDataString());

            // the user leaves the app: its process is no longer in front
            ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
            away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            Shadows.shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(java.util.List.of(away));
            signedIn.runService(push(app, "ll", "{\"ca\":11}", "feature", "forceAppUpgrade", "targetedVersion", "20.2.0",
                    "url", "https://example.com/update2", "message", "Update please"));
            signedIn.idle(500);
            // With the app away, no screen opens; the push is posted as a notification instead,
            // and its tap opens the link.
            assertNull(Shadows.shadowOf(app).getNextStartedActivity());
            shown(app, "Update please").contentIntent.send();
            signedIn.idle(200);
            assertEquals("https://example.com/update2", Shadows.shadowOf(app).getNextStartedActivity().getDataString());
        }
    }

    /** A push asking to turn on a backup needs a signed-in user; with none, nothing is shown. */
    @Test
    public void anActionPushWithNobodySignedInShowsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is built and started directly, without any sign-in, and the looper is then
        // idled a second so any asynchronous work gets to run.
        Robolectric.buildService(AndroidFirebaseMessagingService.class, push(app, "ll", "{\"ca\":13}", "action", "enableDataClassMusic", "message", "Back up your music"))
                .create().startCommand(0, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications().length);
    }
}
