/*
 * Puts the cloud into maintenance for 3 seconds, shares a photo to the signed-in app on a
 * simulated Wi-Fi connection, and waits until an alarm aimed at
 * ServiceUnavailableHandler.AlarmReceiver is scheduled. The photo must not be stored yet. After
 * the 3 seconds the alarm is fired by hand, and the test polls until the server's store holds the
 * photo. retryAlarm finds the alarm among the shadow AlarmManager's scheduled alarms.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The cloud answers an upload with 503 Service Unavailable and a Retry-After: the app pauses its
 * uploads and sets an alarm for that time; when the alarm goes off the uploads resume.
 */
@RunWith(DeviceTestRunner.class)
public class ServiceUnavailableRetryTest {

    /**
     * A name-based UUID of a fixed string; the store key under which the test looks up the
     * uploaded photo.
     */
    private static final String USER = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();

    /**
     * Only an alarm whose saved intent names AlarmReceiver explicitly counts; intents with no
     * component are skipped, and null means no such alarm is scheduled.
     */
    private static PendingIntent retryAlarm(Context context) {
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && ServiceUnavailableHandler.AlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm.operation;
            }
        }
        return null;
    }

    @Test
    public void anUploadTheCloudCannotTakeNowIsRetriedWhenTheAlarmGoesOff() throws Exception {
        // try-with-resources closes the signed-in app when the test ends, whether or not it
        // passes.
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            Context app = signedIn.app;
            // the device: on Wi-Fi
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            wifi.setWifiEnabled(true);
            WifiInfo info = ShadowWifiInfo.newInstance();
            Shadows.shadowOf(info).setSSID("home");
            Shadows.shadowOf(info).setInetAddress(java.net.InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 2}));
            Shadows.shadowOf(wifi).setConnectionInfo(info);
            Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            // the cloud is down for maintenance for the next 3 seconds
            HttpURLConnection maintenance = (HttpURLConnection) new URL(app.getString(R.string.serverUrl) + "maintenance?seconds=3").openConnection();
            maintenance.setRequestMethod("POST");
            // HttpURLConnection sends nothing until it is asked for a result, so reading the
            // response code is what actually starts the maintenance window.
            maintenance.getResponseCode();

            File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pier.jpg");
            photo.getParentFile().mkdirs();
            Files.write(photo.toPath(), "a photo of a pier".getBytes(StandardCharsets.UTF_8));
            // Sharing the file as an image stream is what starts its upload.
            signedIn.open(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
            PendingIntent alarm = null;
            // Up to 50 rounds of 100 ms idling, about 5 seconds, for the 503 to arrive and the
            // alarm to be set.
            for (int i = 0; i < 50 && alarm == null; i++) {
                signedIn.idle(100);
                alarm = retryAlarm(app);
            }
            assertNotNull("no retry alarm", alarm);
            // While the retry is pending the photo must not be in the store.
            assertNull(signedIn.server.getStore().item(USER, "SyncDrive", "/Robolectric/pier.jpg"));

            // Waits out the 3-second maintenance so the retry finds the cloud available.
            Thread.sleep(3000);
            alarm.send();
            // Up to 100 rounds of 100 ms for the resumed upload to reach the store.
            for (int i = 0; i < 100 && signedIn.server.getStore().item(USER, "SyncDrive", "/Robolectric/pier.jpg") == null; i++) {
                signedIn.idle(100);
            }
            assertNotNull("not uploaded after the retry", signedIn.server.getStore().item(USER, "SyncDrive", "/Robolectric/pier.jpg"));
        }
    }
}
