package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.service.notification.StatusBarNotification;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.util.sync.BackupTest;
import com.bridato.syncdrive.android.ui.messaging.SmsReceiver;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import localdevice.DeviceAppOps;
import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowRoleManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Restore, from Settings > Tools: the cloud's files come back onto the device. */
@RunWith(DeviceTestRunner.class)
public class RestoreJobsTest {

    /**
     * Settings > Tools > Restore content scans the cloud and lists its photo; while the device has
     * no room the screen warns and offers no restore; with room, Restore downloads the photo into
     * the app's download folder, hands it to the media scanner; its progress notification gives way
     * to the one telling it is done.
     */
    @Test
    public void restoreBringsTheCloudsPhotoOntoTheDevice() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(localdevice.MediaStoreProvider.class, "media");
        try (SignedInApp signedIn = SignedInApp.servers()) {
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            CloudStore cloud = signedIn.server.getStore();
            cloud.createRepository(lcid, "SyncDrive", null);
            byte[] bytes = "photo one".getBytes(StandardCharsets.UTF_8);
            String photo = cloud.putContent(new ByteArrayInputStream(bytes));
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/IMG_1.jpg", photo, "image/jpeg", 1700000000000L);
            // the device is on Wi-Fi
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            Shadows.shadowOf(wifi).setSSID("home");
            Shadows.shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.2"));
            Shadows.shadowOf((WifiManager) signedIn.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            ConnectivityManager connectivity = (ConnectivityManager) signedIn.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            signedIn.signInFromLoginPage(signedIn.openLoginPage());
            // the home screen finds the cloud's content and tells the user, whose tap opens the restore
            for (int i = 0; i < 50 && shown(signedIn, R.string.content_found) == null; i++) {
                signedIn.idle(100);
            }
            assertEquals(RestoreActivity.class.getName(), Shadows.shadowOf(shown(signedIn, R.string.content_found).contentIntent)
                    .getSavedIntent().getComponent().getClassName());

            RestoreActivity restore = openRestore(signedIn);
            assertTrue(SignedInApp.texts(restore.getWindow().getDecorView()).contains("1 photo found"));

            // the device's storage is full: the screen warns and Restore stays off
            File storage = signedIn.app.getExternalFilesDir(null);
            ShadowStatFs.registerStats(storage, 1000, 0, 0);
            restore.findViewById(R.id.photo_checkbox).performClick();
            signedIn.idle(200);
            assertEquals(restore.getString(R.string.restore_warning_info), ((TextView) restore.findViewById(R.id.restore_action_info)).getText().toString());
            assertFalse(Shadows.shadowOf(restore).getOptionsMenu().findItem(R.id.action_restore).isEnabled());

            ShadowStatFs.registerStats(storage, 1000, 500, 500);
            restore.findViewById(R.id.photo_checkbox).performClick();
            restore.findViewById(R.id.photo_checkbox).performClick();
            signedIn.idle(200);
            // with no network the restore warns and does not start
            ((WifiManager) signedIn.app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
            Shadows.shadowOf(connectivity).clearAllNetworks();
            signedIn.tapMenuItem(restore, R.id.action_restore);
            assertNotNull(signedIn.followTo(com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity.class, 10));
            // on mobile data it asks first: No restores nothing, Yes restores
            Shadows.shadowOf(connectivity).addNetwork(org.robolectric.shadows.ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            // the phone's shared Download folder, in the app's own folder there (scoped storage: through the media store)
            File restored = new File(android.os.Environment.getExternalStorageDirectory(), "Download/Cloud/IMG_1.jpg");
            for (int answer : new int[] {R.id.dialog_button_negative, R.id.dialog_button_positive}) {
                signedIn.tapMenuItem(restore, R.id.action_restore);
                RoamingActivity question = signedIn.followTo(RoamingActivity.class, 10);
                assertTrue(SignedInApp.texts(question.getWindow().getDecorView()).contains(restore.getString(R.string.restore_mobile_data_dialog_text)));
                question.findViewById(answer).performClick();
                Shadows.shadowOf(restore).receiveResult(question.getIntent(), Shadows.shadowOf(question).getResultCode(), null);
                boolean progressShown = false;
                for (int i = 0; i < 50 && shown(signedIn, R.string.downloaded) == null; i++) {
                    signedIn.idle(100);
                    progressShown |= inProgress(signedIn);
                }
                assertEquals(answer == R.id.dialog_button_positive, restored.exists());
                assertEquals(answer == R.id.dialog_button_positive, progressShown);
            }
            assertArrayEquals(bytes, Files.readAllBytes(restored.toPath()));
            // the phone's gallery lists it: the media store holds it, published
            try (android.database.Cursor row = signedIn.app.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, "_display_name = ? AND is_pending = 0", new String[] {"IMG_1.jpg"}, null)) {
                assertEquals(1, row.getCount());
            }
            assertEquals("IMG_1.jpg", shown(signedIn, R.string.downloaded).extras.getString(Notification.EXTRA_TEXT));
            assertFalse(inProgress(signedIn));
        }
    }

    /** With nothing in the cloud, Restore content finds nothing, says so, and offers no restore. */
    @Test
    public void withNothingInTheCloudTheRestoreScreenSaysSo() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            RestoreActivity restore = openRestore(signedIn);
            assertTrue(SignedInApp.texts(restore.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                    "0 photos found", "0 videos found", "0 songs found", "0 documents found")));
            assertFalse(Shadows.shadowOf(restore).getOptionsMenu().findItem(R.id.action_restore).isEnabled());
        }
    }

    /**
     * With a message in the cloud, Restore (messages chosen) first enables the app's SMS parts and
     * asks to make it the default SMS app; Skip messages restores without them and says when they
     * can still be restored. Asked again, Restore messages has the system make it the default SMS
     * app; once the message restore is done the app asks to hand the SMS role back, and with that
     * done its SMS parts are off again.
     */
    @Test
    @Config(shadows = DeviceAppOps.class)
    public void aMessageRestoreFirstAsksForTheDefaultSmsApp() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.RECEIVE_MMS);
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            ShadowRoleManager roles = Shadow.extract(signedIn.app.getSystemService(RoleManager.class));
            roles.addAvailableRole(RoleManager.ROLE_SMS);
            String user = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            HttpURLConnection post = (HttpURLConnection) new URL(signedIn.app.getString(R.string.messagingServerUrl)
                    + "/messagingUser" + user + "/messages").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            post.getOutputStream().write("{\"messages\":[{\"type\":\"sms\",\"direction\":\"IN\",\"sender\":\"5550100\",\"received\":\"2026-01-05T10:00:00Z\",\"body\":\"hi\"}]}".getBytes(StandardCharsets.UTF_8));
            assertEquals(201, post.getResponseCode());
            BackupTest.wifi(true);
            RestoreActivity restore = openRestore(signedIn);
            assertTrue(SignedInApp.texts(restore.getWindow().getDecorView()).contains(restore.getString(R.string.dataclass_messages)));
            restore.findViewById(R.id.messages_checkbox).performClick();
            signedIn.tapMenuItem(restore, R.id.action_restore);
            RestoreSetDefaultSmsAppQuestionActivity question = signedIn.followTo(RestoreSetDefaultSmsAppQuestionActivity.class, 10);
            assertTrue(SignedInApp.texts(question.getWindow().getDecorView()).contains(question.getString(R.string.restore_messages)));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, signedIn.app.getPackageManager()
                    .getComponentEnabledSetting(new ComponentName(signedIn.app, SmsReceiver.class)));
            question.findViewById(R.id.dialog_button_positive).performClick();
            assertEquals(question.getString(R.string.you_can_restore_anytime, question.getString(R.string.application_label)),
                    ShadowToast.getTextOfLatestToast());
            Shadows.shadowOf(restore).receiveResult(question.getIntent(), Shadows.shadowOf(question).getResultCode(), null);
            assertFalse(((CheckBox) restore.findViewById(R.id.messages_checkbox)).isChecked());
            assertTrue(restore.isFinishing());

            restore = openRestore(signedIn);
            restore.findViewById(R.id.messages_checkbox).performClick();
            signedIn.tapMenuItem(restore, R.id.action_restore);
            question = signedIn.followTo(RestoreSetDefaultSmsAppQuestionActivity.class, 10);
            question.findViewById(R.id.dialog_button_negative).performClick();
            // the system's role screen: the user makes the app the default SMS app
            roles.addHeldRole(RoleManager.ROLE_SMS);
            Shadows.shadowOf(question).receiveResult(Shadows.shadowOf(signedIn.app).getNextStartedActivity(), Activity.RESULT_OK, null);
            Shadows.shadowOf(restore).receiveResult(question.getIntent(), Shadows.shadowOf(question).getResultCode(), null);
            // the restore done, the app asks at once (no dialog) to hand the role back, which the system does
            RestoreSetDefaultSmsAppQuestionActivity handBack = signedIn.followTo(RestoreSetDefaultSmsAppQuestionActivity.class, 10);
            assertFalse(handBack.getIntent().getBooleanExtra("dialog_needed", true));
            roles.removeHeldRole(RoleManager.ROLE_SMS);
            Shadows.shadowOf(handBack).receiveResult(Shadows.shadowOf(signedIn.app).getNextStartedActivity(), Activity.RESULT_OK, null);
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, signedIn.app.getPackageManager()
                    .getComponentEnabledSetting(new ComponentName(signedIn.app, SmsReceiver.class)));
        }
    }

    /** Settings > Tools > Restore content, on a device that installed the app signed, once its scan is done. */
    private static RestoreActivity openRestore(SignedInApp signedIn) throws Exception {
        Shadows.shadowOf(signedIn.app.getPackageManager()).getInternalMutablePackageInfo(signedIn.app.getPackageName())
                .signatures = new Signature[] {new Signature("3082abcd")};
        signedIn.main.findViewById(R.id.settingsImageView).performClick();
        tap(signedIn.followTo(NabSettingsActivity.class, 10), "Tools");
        ToolsActivity tools = signedIn.followTo(ToolsActivity.class, 10);
        ListView list = find(tools.getWindow().getDecorView(), ListView.class);
        assertTrue(list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0));
        RestoreActivity restore = signedIn.followTo(RestoreActivity.class, 10);
        signedIn.idle(3000);
        return restore;
    }

    /** Whether the device shows the restore's progress or its download service's notification. */
    private static boolean inProgress(SignedInApp signedIn) {
        return shown(signedIn, R.string.file_action_restore_in_progress) != null
                || shown(signedIn, R.string.upload_download_queue_foreground_service_notification) != null;
    }

    /** The notification the device shows with the given title or text; null when none. */
    private static Notification shown(SignedInApp signedIn, int title) {
        for (StatusBarNotification shown : ((NotificationManager) signedIn.app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            if (signedIn.app.getString(title).equals(shown.getNotification().extras.getString(Notification.EXTRA_TITLE))
                    || signedIn.app.getString(title).equals(shown.getNotification().extras.getString(Notification.EXTRA_TEXT))) {
                return shown.getNotification();
            }
        }
        return null;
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
