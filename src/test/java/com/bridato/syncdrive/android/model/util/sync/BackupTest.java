/*
 * Drives the signed-in app end to end against a local cloud server and checks which device files
 * reach the user's cloud. Media files are written to external storage and registered in the
 * MediaStore with addMedia, the app is signed in, and held and item read the server's store for
 * the user's UID to compare names, sizes, dates and versions. Because the app works
 * asynchronously, waitForFiles, waitWhileBackingUp and opened idle the app in short steps up to a
 * bound instead of asserting at once. wifi switches the reported network between Wi-Fi and mobile
 * data, which decides whether the app asks before backing up.
 */
package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;
import com.google.gson.Gson;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

@RunWith(localdevice.DeviceTestRunner.class)
public class BackupTest {

    /** The user SignedInApp signs in: the sign-in stand-in's id of "ann". */
    static final String UID = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();

    /**
     * The device holds photos, a video, a song and a document; on Wi-Fi the backup that follows
     * the sign-in sends them, and "back up now" in the status popup sends a new photo, the status
     * showing the progress and the end; the cloud holds each file once, with its name, size and
     * date (the video's, as its file gives it), none sent again. On mobile data the app asks first ("No" sends nothing,
     * "Yes" sends). With the account nearly full, the next photo is refused with the app's
     * storage-full message.
     */
    @Test
    public void backUpNowFromTheStatusSendsTheDevicesFilesToTheCloud() throws Exception {
        ContactsBackupTest.phoneWithContactsAllowed();
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
        // All four files are on the device before sign-in, so the backup that follows the sign-in
        // finds them.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "beach.jpg", "image/jpeg", 3000);
        // The video's file gets a fixed last-modified time in millis, which the cloud item's
        // timeline must equal later.
        long filmed = 1_700_000_000_000L;
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "party.mp4", "video/mp4", 5000).setLastModified(filmed);
        // the media scanner records the file's date as it finds it
        ContentValues scanned = new ContentValues();
        // MediaStore keeps date_modified in seconds, hence the division; the update finds the row
        // by its display name.
        scanned.put("date_modified", filmed / 1000);
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, scanned, "_display_name = ?", new String[] {"party.mp4"});
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "song.mp3", "audio/mpeg", 4000);
        addMedia(MediaStore.Files.getContentUri("external"), "Documents", "notes.pdf", "application/pdf", 2000);
        try (SignedInApp app = SignedInApp.signIn()) {
            // Waits up to 150 steps of 200 ms for four files; a map with fewer entries fails this
            // equality rather than the wait.
            assertEquals(Map.of("beach.jpg", 3000L, "notes.pdf", 2000L, "party.mp4", 5000L, "song.mp3", 4000L), waitForFiles(app, 4));
            assertEquals(filmed, item(app, "party.mp4").timeline);
            toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
            PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
            View backUp = popup.getContentView().findViewById(R.id.back_up_layout_btn);
            waitWhileBackingUp(app, popup);

            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "garden.jpg", "image/jpeg", 6000);
            backUp.performClick();
            boolean progressShown = false;
            Map<String, Long> held = held(app);
            // Polls every 50 ms, up to 300 times, for the fifth file, noting whether the popup
            // showed the progress text at any poll; a short backup could finish between polls, so
            // the flag is ORed across them.
            for (int i = 0; i < 300 && held.size() < 5; i++) {
                progressShown |= SignedInApp.texts(popup.getContentView()).contains("Backing up…");
                app.idle(50);
                held = held(app);
            }
            assertTrue(progressShown);
            waitWhileBackingUp(app, popup);
            assertEquals(Long.valueOf(6000), held.get("garden.jpg"));
            assertEquals(5, held.size());
            // Version 1 for every file means that the later backups stored none of them a second
            // time.
            for (String name : held.keySet()) {
                assertEquals(name, 1, item(app, name).version);
            }
            assertTrue(SignedInApp.texts(popup.getContentView()).contains("Everything is backed up"));

            // Off Wi-Fi the active network becomes the mobile one, so back up now first opens the
            // mobile-data question.
            wifi(false);
            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "bus.jpg", "image/jpeg", 7000);
            backUp.performClick();
            android.app.Activity question = opened(app, com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity.class);
            assertTrue(SignedInApp.texts(question.getWindow().getDecorView()).contains(app.app.getString(R.string.autosync_switching_message1)));
            question.findViewById(R.id.dialog_button_negative).performClick();
            // Three seconds of idling give a backup time to run if No had started one; the new
            // photo must still be missing.
            app.idle(3000);
            assertEquals(null, held(app).get("bus.jpg"));
            backUp.performClick();
            question = opened(app, com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity.class);
            question.findViewById(R.id.dialog_button_positive).performClick();
            assertEquals(Long.valueOf(7000), waitForFiles(app, 6).get("bus.jpg"));
            waitWhileBackingUp(app, popup);

            CloudStore store = app.server.getStore();
            // Uploads a blob sized to leave 10,000 bytes of the quota free and files it in the
            // user's store, so the 20,000-byte photo that follows cannot fit.
            String token = store.putContent(new java.io.ByteArrayInputStream(new byte[(int) (store.quota - store.usage(UID) - 10_000)]));
            store.storeFile(UID, "SyncDrive", "/archive/old.bin", token, "application/octet-stream", System.currentTimeMillis());
            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "lake.jpg", "image/jpeg", 20_000);
            backUp.performClick();
            // The device is still on mobile data, so the question is answered Yes before the
            // upload is tried and refused.
            opened(app, com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity.class)
                    .findViewById(R.id.dialog_button_positive).performClick();
            android.app.Activity warning = opened(app, WarningButtonsActivity.class);
            assertTrue(SignedInApp.texts(warning.getWindow().getDecorView()).contains(app.app.getString(R.string.warning_no_storage_qst_selected_fail_body)));
            waitWhileBackingUp(app, popup);
            assertEquals(null, held(app).get("lake.jpg"));
            assertTrue(SignedInApp.texts(popup.getContentView()).contains("The last backup failed"));
        }
    }

    /** With the account's plan no longer among the plans offered, the storage-full warning opens and offers more storage. */
    @Test
    public void storageFullWarningOpensWhenThePlanIsNoLongerOffered() throws Exception {
        try (SignedInApp app = SignedInApp.signIn()) {
            // Rewrites the stored sign-up object in the app's preferences with a feature code that
            // no offered plan carries, then opens the warning directly with the storage-full
            // extras.
            SharedPreferences prefs = app.app.getSharedPreferences(app.app.getString(R.string.slideshows_cloud_preference_name), 0);
            JsonStoreImpl store = new JsonStoreImpl(prefs, new Gson());
            SignUpObject signUp = store.getObject("sign_up_object_13_5", SignUpObject.class);
            signUp.featureCode = "retired";
            store.putObject("sign_up_object_13_5", signUp);
            Intent full = new Intent(app.app, WarningButtonsActivity.class)
                    .putExtra("TITLE", R.string.warning_no_storage_qst_title).putExtra("BODY", R.string.warning_no_storage_qst_selected_fail_body).putExtra("BUTTON", R.string.no_thanks_button);
            assertTrue(SignedInApp.texts(app.open(full).getWindow().getDecorView()).contains(app.app.getString(R.string.get_more_storage)));
        }
    }

    /** Taps the button of that text. */
    static void clickText(View root, String text) {
        // Only a TextView with exactly that text and a click listener qualifies; the first one in
        // the breadth-first order of views is clicked.
        for (View view : views(root)) {
            if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString()) && view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** A screen's views, the root first. */
    static java.util.List<View> views(View root) {
        // Breadth-first: the list grows while it is read, each view's children appended at the
        // end, so index n reaches every view once; List.of is copied into an ArrayList because it
        // cannot grow.
        java.util.List<View> all = new java.util.ArrayList<>(java.util.List.of(root));
        for (int n = 0; n < all.size(); n++) {
            for (int i = 0; all.get(n) instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) all.get(n)).getChildCount(); i++) {
                all.add(((android.view.ViewGroup) all.get(n)).getChildAt(i));
            }
        }
        return all;
    }

    /** The pending broadcast of an alarm the device holds for that receiver, or null. */
    static android.app.PendingIntent alarm(Class<?> receiver) {
        android.app.AlarmManager alarms = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            android.content.ComponentName component = shadowOf(alarm.operation).getSavedIntent().getComponent();
            // Alarms whose saved intent names no component are skipped.
            if (component != null && receiver.getName().equals(component.getClassName())) {
                return alarm.operation;
            }
        }
        return null;
    }

    /** The screen of that class the app starts next, opened as the system does (other screens it starts are left). */
    static android.app.Activity opened(SignedInApp app, Class<? extends android.app.Activity> screen) throws Exception {
        // Up to 100 tries: when no start is pending the app idles 200 ms, and a started intent
        // that resolves to another activity is consumed and dropped without idling, so later
        // starts can be reached.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app.app).getNextStartedActivity();
            if (next == null) {
                app.idle(200);
            } else if (screen.getName().equals(app.app.getPackageManager().resolveActivity(next, 0).activityInfo.name)) {
                return app.open(next);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " did not open");
    }

    public static void waitWhileBackingUp(SignedInApp app, PopupWindow popup) throws Exception {
        // Waits at most 100 steps of 200 ms while the running text shows, then idles 500 ms more
        // in every case, even if the text never appeared.
        for (int i = 0; i < 100 && SignedInApp.texts(popup.getContentView()).contains("Backing up…"); i++) {
            app.idle(200);
        }
        app.idle(500);
    }

    /**
     * Returns whatever the cloud holds once the count is reached or after 150 steps of 200 ms;
     * callers assert on the returned map, so a timeout shows up as a missing entry.
     */
    static Map<String, Long> waitForFiles(SignedInApp app, int count) throws Exception {
        Map<String, Long> held = held(app);
        for (int i = 0; i < 150 && held.size() < count; i++) {
            app.idle(200);
            held = held(app);
        }
        return held;
    }

    /**
     * Depth-first search from the given view; returns the first Toolbar found, the view itself
     * included, or null when there is none.
     */
    public static androidx.appcompat.widget.Toolbar toolbar(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            androidx.appcompat.widget.Toolbar found = toolbar(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The device joins Wi-Fi, or leaves it for mobile data. */
    public static void wifi(boolean on) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Builds the Wi-Fi NetworkInfo as connected or disconnected and makes it, or the mobile
        // network's existing info, the active one, so checks of the active network type see Wi-Fi
        // only when on.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, on, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(on ? wifi : connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
        android.net.wifi.WifiManager wifiManager = app.getSystemService(android.net.wifi.WifiManager.class);
        wifiManager.setWifiEnabled(on);
        // A fresh WifiInfo is set in both cases; it gets an SSID and an address only when on, so
        // turning Wi-Fi off leaves the connection info without them.
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        if (on) {
            shadowOf(info).setSSID("home");
            shadowOf(info).setInetAddress(java.net.InetAddress.getByName("192.168.1.20"));
        }
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /** A file the device's camera, player or a download wrote, and the row its media scanner records. */
    static File addMedia(android.net.Uri collection, String folder, String name, String mime, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // Fills the file by repeating the name plus a random UUID, so files of the same name and
        // size still differ in content from call to call.
        byte[] seed = (name + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < size; i++) {
            bytes[i] = seed[i % seed.length];
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        long now = System.currentTimeMillis();
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("relative_path", folder + "/");
        // bucket_id is the hashCode of the lower-cased parent path and bucket_display_name is the
        // folder's last segment, so files in one folder share a bucket.
        row.put("bucket_id", file.getParent().toLowerCase().hashCode());
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("_display_name", name);
        row.put("title", name.substring(0, name.indexOf('.')));
        row.put("_size", size);
        row.put("mime_type", mime);
        // date_added and date_modified are in seconds, while datetaken is in millis.
        row.put("date_added", now / 1000);
        row.put("date_modified", now / 1000);
        row.put("datetaken", now);
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(collection, row);
        return file;
    }

    /** The user's file of that name in the cloud, or null. */
    static CloudStore.Item item(SignedInApp app, String name) {
        // Searches every repository of the user and returns the first item that is not a folder
        // and has that name.
        for (CloudStore.Repo repo : app.server.getStore().repositories(UID).values()) {
            for (CloudStore.Item item : app.server.getStore().items(repo)) {
                if (!item.folder && item.name().equals(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The files the user's cloud holds, by name, with their sizes. */
    static Map<String, Long> held(SignedInApp app) {
        // Sorted by name; a name held in more than one repository keeps the size of the last one
        // read.
        Map<String, Long> held = new TreeMap<>();
        String uid = UID;
        CloudStore store = app.server.getStore();
        for (CloudStore.Repo repo : store.repositories(uid).values()) {
            for (CloudStore.Item item : store.items(repo)) {
                if (!item.folder) {
                    held.put(item.name(), item.size);
                }
            }
        }
        return held;
    }
}
