package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.CallLogProvider;
import localdevice.DeviceTestRunner;
import localdevice.MediaStoreProvider;
import localdevice.SmsProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The device's call log goes to the message server with the backup. */
@RunWith(DeviceTestRunner.class)
public class CallLogBackupTest {

    /**
     * The phone logged a call in and a call out; "back up now" in the status popup sends both to
     * the message server, which then holds each with its number and direction.
     */
    @Test
    public void backUpNowSendsTheCallLogToTheMessageServer() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsProvider.class, "sms"));
        org.robolectric.shadows.ShadowEnvironment.setIsExternalStorageLegacy(true);
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
        BackupTest.wifi(true);
        BackupTest.charged();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_SMS);
        BackupTest.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "beach.jpg", "image/jpeg", 3000);
        call("5550100", 1700000000000L, 30, 1);
        call("5550101", 1700000060000L, 45, 2);
        sms("5550102", System.currentTimeMillis() - 120000, "see you", 1);
        sms("5550103", System.currentTimeMillis() - 60000, "on my way", 2);
        try (SignedInApp app = SignedInApp.signIn()) {
            BackupTest.waitForFiles(app, 1);
            BackupTest.toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
            PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
            BackupTest.waitWhileBackingUp(app, popup);
            popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
            JSONArray held = new JSONArray();
            for (int i = 0; i < 300 && held.length() < 2; i++) {
                app.idle(200);
                held = calls(app);
            }
            assertEquals(2, held.length());
            JSONObject in = held.getJSONObject(0).optString("direction").equals("IN") ? held.getJSONObject(0) : held.getJSONObject(1);
            JSONObject out = in == held.getJSONObject(0) ? held.getJSONObject(1) : held.getJSONObject(0);
            assertEquals("5550100", in.getString("sender"));
            assertEquals("5550101", out.getJSONArray("recipients").getString(0));
            assertEquals(45, out.getInt("duration"));
            held = messages(app, "sms");
            assertEquals(2, held.length());
        }
    }

    static void call(String number, long date, int seconds, int type) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("date", date);
        values.put("duration", seconds);
        values.put("type", type);
        assertTrue(RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://call_log/calls"), values) != null);
    }

    static void sms(String address, long date, String body, int type) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("date", date);
        values.put("body", body);
        values.put("type", type);
        assertTrue(RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms"), values) != null);
    }

    /** The calls the message server holds for the signed-in user. */
    static JSONArray calls(SignedInApp app) throws Exception {
        return messages(app, "call");
    }

    /** The messages of a type the message server holds for the signed-in user. */
    static JSONArray messages(SignedInApp app, String type) throws Exception {
        String user = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
        URL url = new URL(app.app.getString(R.string.messagingServerUrl) + "/messagingUser" + user + "/messages?type=" + type);
        return new JSONObject(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("messages");
    }
}
