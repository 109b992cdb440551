package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.BatteryManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Restore, from the drawer's Tools: the cloud's photos come back onto the device. */
@RunWith(DeviceTestRunner.class)
public class RestoreJobsTest {

    @Test
    public void restoreBringsTheCloudsPhotosOntoTheDevice() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            CloudStore cloud = signedIn.server.getStore();
            cloud.createRepository(lcid, "SyncDrive", null);
            String photo = cloud.putContent(new ByteArrayInputStream("photo one".getBytes(StandardCharsets.UTF_8)));
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/IMG_1.jpg", photo, "image/jpeg", 1700000000000L);
            // the device installed the app signed: its certificate is the package's signature
            Shadows.shadowOf(signedIn.app.getPackageManager()).getInternalMutablePackageInfo(signedIn.app.getPackageName())
                    .signatures = new Signature[] {new Signature("3082abcd")};
            // and is on Wi-Fi
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            Shadows.shadowOf(wifi).setSSID("home");
            Shadows.shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.2"));
            Shadows.shadowOf((WifiManager) signedIn.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            ConnectivityManager connectivity = (ConnectivityManager) signedIn.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // with its battery charged
            signedIn.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
            signedIn.signInFromLoginPage(signedIn.openLoginPage());

            signedIn.main.findViewById(R.id.settingsImageView).performClick();
            NabSettingsActivity settings = signedIn.followTo(NabSettingsActivity.class, 10);
            tap(settings, "Tools");
            ToolsActivity tools = signedIn.followTo(ToolsActivity.class, 10);
            ListView list = find(tools.getWindow().getDecorView(), ListView.class);
            assertTrue(list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0));
            RestoreActivity restore = signedIn.followTo(RestoreActivity.class, 10);
            assertNotNull(restore);
            signedIn.idle(3000);
            restore.findViewById(R.id.photo_checkbox).performClick();
            signedIn.idle(200);
            SignedInApp.print(restore);
            signedIn.tapMenuItem(restore, R.id.action_restore);
            signedIn.idle(10000);
            for (android.service.notification.StatusBarNotification n : ((android.app.NotificationManager) signedIn.app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
                System.out.println("NOTIF " + n.getId() + " " + n.getNotification().extras);
            }
            System.out.println("SCANNED " + org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths());
        }
    }

    private static void tap(Activity activity, String text) {
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (text.equals(((SettingsRow) list.getItemAtPosition(i)).title)) {
                assertTrue(list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i)));
                return;
            }
        }
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + SignedInApp.texts(activity.getWindow().getDecorView()), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
