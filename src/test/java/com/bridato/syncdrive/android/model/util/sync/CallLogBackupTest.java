/*
 * Robolectric tests that fill fake media, call log and SMS providers, sign in, and check both
 * directions of the message backup: a "back up now" tap sends calls and SMS to the message server,
 * and restore writes what the server holds back into the providers. Each test registers its
 * providers and grants permissions before signing in, so the app finds them from its first backup
 * on. The call and sms helpers insert rows through the application's content resolver. The calls
 * and messages helpers read the server over HTTP for a user id built from the name "ann".
 */
package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.minonia.android.features.TrashPrivateMoveTest;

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

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.UUID;

/** The device's call log and SMS go to the message server with the backup and come back by restore. */
@RunWith(DeviceTestRunner.class)
public class CallLogBackupTest {

    /**
     * The phone logged a call in and a call out and holds an SMS received and one sent; "back up
     * now" in the status popup sends them to the message server, which then holds each with its
     * number and direction; the home card and the drawer's Connections screen show the counts.
     */
    @Test
    public void backUpNowSendsTheCallLogAndSmsToTheMessageServer() throws Exception {
        // Registers the fake MediaStore under "media", so the photo added below has a provider to
        // land in.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        // One SMS provider serves both the "sms" authority and "mms-sms", so queries through
        // either authority reach the same rows.
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsProvider.class, "sms"));
        // Gives the root file system 4,000,000 blocks, with 2,000,000 free and available.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
        BackupTest.wifi(true);
        // Granted before sign-in, so the permissions already hold when the backup starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_SMS);
        BackupTest.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "beach.jpg", "image/jpeg", 3000);
        // Type 1 is an incoming call and type 2 an outgoing one; the two calls are 60 seconds
        // apart and last 30 and 45 seconds.
        call("5550100", 1700000000000L, 30, 1);
        call("5550101", 1700000060000L, 45, 2);
        // Type 1 is a received SMS and type 2 a sent one, dated two minutes and one minute before
        // now.
        sms("5550102", System.currentTimeMillis() - 120000, "see you", 1);
        sms("5550103", System.currentTimeMillis() - 60000, "on my way", 2);
        try (SignedInApp app = SignedInApp.signIn()) {
            // The count of 1 matches the single photo added above.
            BackupTest.waitForFiles(app, 1);
            // Opens the status popup from the toolbar's status action view; the popup is then
            // taken as the latest one the shadow application saw.
            BackupTest.toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
            PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
            BackupTest.waitWhileBackingUp(app, popup);
            // Tapped only after waitWhileBackingUp returns, so the tap is not made while the popup
            // still shows a backup running.
            popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
            JSONArray held = new JSONArray();
            // Polls up to 300 times with 200 ms idles, about a minute, and stops as soon as the
            // server holds two calls.
            for (int i = 0; i < 300 && held.length() < 2; i++) {
                app.idle(200);
                held = calls(app);
            }
            assertEquals(2, held.length());
            // The server's order is not relied on: the incoming call is found by its "IN"
            // direction, and the other entry is taken as the outgoing one by reference comparison.
            JSONObject in = held.getJSONObject(0).optString("direction").equals("IN") ? held.getJSONObject(0) : held.getJSONObject(1);
            JSONObject out = in == held.getJSONObject(0) ? held.getJSONObject(1) : held.getJSONObject(0);
            // An incoming call is held with a sender, an outgoing one with a recipients array, so
            // each number is read from a different field.
            assertEquals("5550100", in.getString("sender"));
            assertEquals("5550101", out.getJSONArray("recipients").getString(0));
            assertEquals(45, out.getInt("duration"));
            held = messages(app, "sms");
            assertEquals(2, held.length());
            // the home card, below the data class cards (the user scrolls down to it), and the
            // drawer's Connections screen count them
            androidx.recyclerview.widget.RecyclerView home = app.main.findViewById(R.id.home_screen_main_view);
            // Scrolls to the adapter's last position so the card below the data class cards gets
            // laid out and its text can be found.
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            app.idle(200);
            // The label and the count are matched as separate view texts.
            assertTrue(SignedInApp.texts(app.main.getWindow().getDecorView()).containsAll(Arrays.asList("Call logs", "2", "Messages")));
            TrashPrivateMoveTest.tapDrawerRow(app.main, R.string.home_btn_connections);
            ConnectionsViewPager connections = app.followTo(ConnectionsViewPager.class, 10);
            app.idle(2000);
            assertTrue(SignedInApp.texts(connections.getWindow().getDecorView()).containsAll(Arrays.asList("2 call logs", "2 messages")));
        }
    }

    /**
     * The message server holds two SMS and two calls the user backed up from another phone; the
     * restore of Settings > Tools lists them, and Restore puts them into the device's SMS provider
     * and call log. With nothing on the server, the screen finds none and offers no call logs.
     */
    @Test
    public void restoreBringsBackMessagesAndCalls() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsProvider.class, "sms"));
        BackupTest.wifi(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.RECEIVE_MMS);
        try (SignedInApp app = SignedInApp.signIn()) {
            ContentResolver resolver = app.app.getContentResolver();
            // Gives the app's package a single fixed signature before the restore screens open.
            shadowOf(app.app.getPackageManager()).getInternalMutablePackageInfo(app.app.getPackageName()).signatures = new Signature[] {new Signature("3082abcd")};
            app.main.findViewById(R.id.settingsImageView).performClick();
            ListView settings = app.followTo(NabSettingsActivity.class, 10).findViewById(android.R.id.list);
            // Clicks every settings row whose title is "Tools"; the loop does not stop at the
            // first match.
            for (int i = 0; i < settings.getCount(); i++) {
                if ("Tools".equals(((SettingsRow) settings.getItemAtPosition(i)).title)) {
                    settings.performItemClick(settings.getAdapter().getView(i, null, settings), i, i);
                }
            }
            ListView tools = app.followTo(ToolsActivity.class, 10).findViewById(R.id.tools_listview);
            // with nothing on the server the screen finds no messages or call logs and offers no call logs
            assertTrue(tools.performItemClick(tools.getAdapter().getView(0, null, tools), 0, 0));
            RestoreActivity empty = app.followTo(RestoreActivity.class, 10);
            app.idle(3000);
            assertTrue(SignedInApp.texts(empty.getWindow().getDecorView()).containsAll(Arrays.asList("0 messages found", "0 call logs found")));
            // With zero call logs found, the calls checkbox is disabled.
            assertFalse(empty.findViewById(R.id.calls_checkbox).isEnabled());
            // Finished so the next followTo reaches the RestoreActivity opened by the second tap,
            // not this one.
            empty.finish();

            // The same name-based UUID of "ann" that messages() reads, so the posted items are the
            // ones the app's restore lists.
            String user = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            HttpURLConnection post = (HttpURLConnection) new URL(app.app.getString(R.string.messagingServerUrl) + "/messagingUser" + user + "/messages").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            // Formats a UTC ISO-8601 time with milliseconds, one hour before now, for the two SMS.
            String hourAgo = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now().minusSeconds(3600));
            // Incoming items carry "received" and a sender, outgoing ones "sent" and recipients;
            // only the calls carry a duration, and each item carries its own attributes entry.
            post.getOutputStream().write(("{\"messages\": ["
                    + "{\"type\":\"sms\",\"received\":\"" + hourAgo + "\",\"direction\":\"IN\",\"sender\":\"5550102\",\"body\":\"see you\",\"attributes\":[{\"name\":\"d\",\"value\":\"1\"}]},"
                    + "{\"type\":\"sms\",\"sent\":\"" + hourAgo + "\",\"direction\":\"OUT\",\"recipients\":[\"5550103\"],\"body\":\"on my way\",\"attributes\":[{\"name\":\"d\",\"value\":\"2\"}]},"
                    + "{\"type\":\"call\",\"duration\":30,\"received\":\"2023-11-14T22:13:20.000Z\",\"direction\":\"IN\",\"sender\":\"5550100\",\"attributes\":[{\"name\":\"a\",\"value\":\"1\"}]},"
                    + "{\"type\":\"call\",\"duration\":45,\"sent\":\"2023-11-14T22:14:20.000Z\",\"direction\":\"OUT\",\"recipients\":[\"5550101\"],\"attributes\":[{\"name\":\"a\",\"value\":\"2\"}]}]}").getBytes(StandardCharsets.UTF_8));
            // 201 means the server created the four items; only after that does the second tap
            // open the restore screen.
            assertEquals(201, post.getResponseCode());
            assertTrue(tools.performItemClick(tools.getAdapter().getView(0, null, tools), 0, 0));
            RestoreActivity restore = app.followTo(RestoreActivity.class, 10);
            app.idle(3000);
            // the two calls estimated at 500 bytes each
            assertEquals("1,000 B", ((android.widget.TextView) restore.findViewById(R.id.calls_estimates_info)).getText().toString());
            // Both checkboxes are clicked before the restore action is tapped.
            restore.findViewById(R.id.messages_checkbox).performClick();
            restore.findViewById(R.id.calls_checkbox).performClick();
            app.tapMenuItem(restore, R.id.action_restore);
            app.idle(5000);
            // Read through the test's resolver from the providers registered at the start, after a
            // 5 s idle lets the restore write.
            try (Cursor sms = resolver.query(Uri.parse("content://sms"), null, null, null, null);
                    Cursor calls = resolver.query(Uri.parse("content://call_log/calls"), null, null, null, null)) {
                assertEquals(2, sms.getCount());
                assertEquals(2, calls.getCount());
            }
        }
    }

    /**
     * Inserts one call log row: number, date in epoch milliseconds, duration in seconds and call
     * type; the assertion fails if the provider returns no URI.
     */
    static void call(String number, long date, int seconds, int type) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("date", date);
        values.put("duration", seconds);
        values.put("type", type);
        assertTrue(RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://call_log/calls"), values) != null);
    }

    /**
     * Inserts one SMS row with address, epoch-millisecond date, body and message type, asserting
     * the insert returned a URI.
     */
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
        // Calls are the server's messages of type "call".
        return messages(app, "call");
    }

    /** The messages of a type the message server holds for the signed-in user. */
    static JSONArray messages(SignedInApp app, String type) throws Exception {
        String user = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
        // The type query parameter narrows the list to one kind, such as "sms" or "call".
        URL url = new URL(app.app.getString(R.string.messagingServerUrl) + "/messagingUser" + user + "/messages?type=" + type);
        // Reads the whole response as UTF-8, parses it as a JSON object and returns its "messages"
        // array.
        return new JSONObject(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("messages");
    }
}
