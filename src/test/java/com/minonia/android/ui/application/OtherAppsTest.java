package com.minonia.android.ui.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.sdk.CloudInterfaceService;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.minonia.android.features.trashcan.view.TrashCanActivity;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.tracfone.simple.cloud.R;

import app.cloud.MediaProviderInformation;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Jobs that other apps and the system start on the signed-in app: a share to the cloud, a pick of
 * a cloud file, deep links, the partner apps' cloud interface, the providers. The test plays the
 * other app (its share, its request, its binding) and the device (its Wi-Fi).
 */
@RunWith(DeviceTestRunner.class)
public class OtherAppsTest {

    /** The signed-in user's id in the cloud stand-in: the sign-in server's lcid for "ann". */
    private static final String USER = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();

    /**
     * Another app shares a photo (SEND). On mobile data the app asks first, as its backup is set to
     * Wi-Fi (the user says No: nothing is uploaded); with Wi-Fi it uploads the photo, and the cloud
     * stand-in holds its bytes in the uploads' folder.
     */
    @Test
    public void aPhotoSharedByAnotherAppLandsInTheCloud() throws Exception {
        try (SignedInApp app = SignedInApp.signIn()) {
            File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "beach.jpg");
            photo.getParentFile().mkdirs();
            byte[] bytes = "a photo of a beach".getBytes(StandardCharsets.UTF_8);
            Files.write(photo.toPath(), bytes);
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));

            Activity shareScreen = app.open(new Intent(share));
            Activity question = app.followTo(AlertActivity.class, 5);
            assertNotNull("no question on mobile data", question);
            assertEquals(app.app.getString(R.string.autosync_switching_message1) + "\n" + app.app.getString(R.string.autosync_switching_message2),
                    ((TextView) question.findViewById(R.id.dialog_message)).getText().toString());
            assertTrue(question.findViewById(R.id.dialog_button_negative).performClick());
            app.idle(500);
            assertTrue(shareScreen.isFinishing());
            assertEquals(0, app.server.getStore().usage(USER));

            wifi(app.app);
            assertTrue(app.open(new Intent(share)).isFinishing());
            CloudStore.Item item = null;
            for (int i = 0; i < 50 && item == null; i++) {
                app.idle(200);
                item = app.server.getStore().item(USER, "SyncDrive", "/Robolectric/beach.jpg");
            }
            assertNotNull("not uploaded: " + app.server.getStore().children(USER, "SyncDrive", "/"), item);
            assertArrayEquals(bytes, Files.readAllBytes(app.server.getStore().content(item.contentToken).toPath()));
            assertEquals("image/jpeg", item.mimeType);

            // Two photos at once (SEND_MULTIPLE): both land in the cloud.
            ArrayList<Uri> files = new ArrayList<>();
            for (String name : new String[] {"dune.jpg", "reef.jpg"}) {
                File file = new File(photo.getParentFile(), name);
                Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
                files.add(Uri.fromFile(file));
            }
            app.open(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files));
            for (int i = 0; i < 50 && app.server.getStore().children(USER, "SyncDrive", "/Robolectric").size() < 3; i++) {
                app.idle(200);
            }
            assertNotNull(app.server.getStore().item(USER, "SyncDrive", "/Robolectric/dune.jpg"));
            assertNotNull(app.server.getStore().item(USER, "SyncDrive", "/Robolectric/reef.jpg"));
        }
    }

    /**
     * Each link in the app's scheme starts the screen of its route, with the extra that picks its
     * tab or part, and the screens opened come up; the trash can shows the trash the cloud holds.
     * A link to a photo in the trash gets the code's "content not found". A link to a route the app
     * does not know restarts the app from its launcher, marked as coming from a deep link, which
     * goes on to the main screen.
     */
    @Test
    public void aDeepLinkOpensItsScreenAndAnUnknownOneTheApp() throws Exception {
        String[] photos = new String[2];
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            photos[0] = cloudPhoto(cloud.getStore());
            cloud.getStore().trash(USER, "SyncDrive", "/DCIM/Camera/a.png");
            try {
                photos[1] = cloud.getStore().putContent(new java.io.ByteArrayInputStream(png()));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            cloud.getStore().storeFile(USER, "SyncDrive", "/DCIM/Camera/b.png", photos[1], "image/png", 1600000000000L);
        })) {
            // Of the main screen's route only settings asks the account summary that provisions
            // the state deep links need.
            app.main.findViewById(R.id.settingsImageView).performClick();
            assertNotNull(app.followTo(NabSettingsActivity.class, 10));
            app.idle(2000);
            // route, the screen it starts (none: a launcher the tree lacks), the extra that picks
            // the tab or part, and a text the screen shows when opened (null: not opened)
            String[][] routes = {
                    {"gallery", "GridListViewPager", "tab_name", "102", null},
                    {"gallery/albums", "GridListViewPager", "tab_name", "104", "Favorites"},
                    {"gallery/albums/favorites", "GridActivity", "adapter_type", "GALLERY_FAVORITES", null},
                    {"gallery/stories", "GridListViewPager", "tab_name", "103", null},
                    {"documents", "GridListViewPager", "adapter_type", "DOCUMENT", "Documents"},
                    {"allfiles", "ListActivity", "adapter_type", "REPOSITORY", null},
                    {"settings/what_to_back_up", "NabSettingsActivity", "deepLinkWhatToBackup", "true", null},
                    {"settings/manage_storage", "NabSettingsActivity", "ManageStorage", "true", null},
                    {"settings/my_account", "none", "from_deeplink", "true", null},
                    {"connections/messages", "ConnectionsViewPager", "navigation_from", "MESSAGES", "Back up messages automatically"},
                    {"shared_folder", "FamilyShareActivity", "deepLinkUrl", "shared_folder", null},
                    {"music/songs", "MusicViewPager", "tab_name", "201", "Music"},
                    {"home", "NabSplashLogoActivity", "deepLinkUrl", "home", null},
                    {"trash", "TrashCanActivity", "from_deeplink", "true", null},
            };
            Intent trash = null;
            for (String[] route : routes) {
                assertTrue(route[0], app.open(new Intent(Intent.ACTION_VIEW, Uri.parse(app.app.getPackageName() + "://" + route[0]))).isFinishing());
                Intent started = Shadows.shadowOf(app.app).getNextStartedActivity();
                assertEquals(route[0], route[1], started.getComponent() == null ? "none" : started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
                assertEquals(route[0], route[3], String.valueOf(started.getExtras().get(route[2])));
                if (route[4] != null) {
                    Activity screen = app.open(started);
                    app.idle(1000);
                    assertFalse(route[0], screen.isFinishing());
                    assertTrue(route[0], SignedInApp.texts(screen.getWindow().getDecorView()).contains(route[4]));
                }
                trash = started;
            }
            // The photo's link shows the photo; the one in the trash gets the code's "content not found".
            for (int i = 1; i >= 0; i--) {
                app.open(new Intent(Intent.ACTION_VIEW, Uri.parse(app.app.getPackageName() + "://photo/" + photos[i])));
                Intent started = Shadows.shadowOf(app.app).getNextStartedActivity();
                assertEquals(106, started.getIntExtra("deepLinkConstant", 0));
                Activity photo = app.open(started);
                app.idle(2000);
                assertEquals(i == 1, ((android.widget.ImageView) photo.findViewById(R.id.dl_image_view)).getDrawable() != null);
            }
            assertTrue(SignedInApp.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains(app.app.getString(R.string.content_not_found_title)));
            Activity screen = app.open(trash);
            for (int i = 0; i < 50 && !SignedInApp.texts(screen.getWindow().getDecorView()).contains("a.png"); i++) {
                app.idle(200);
            }
            assertTrue(SignedInApp.texts(screen.getWindow().getDecorView()).contains("a.png"));

            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(app.app.getPackageName() + "://nowhere"));
            assertTrue(app.open(link).isFinishing());
            Intent next = Shadows.shadowOf(app.app).getNextStartedActivity();
            assertEquals(NabSplashLogoActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("from_deeplink", false));
            // The launcher, for the signed-in user, first adds the app's device account and closes.
            assertTrue(app.open(next).isFinishing());
            assertEquals(1, android.accounts.AccountManager.get(app.app).getAccounts().length);
            assertNotNull(app.followTo(MainMenuActivity.class, 30));
        }
    }

    /**
     * A partner app binds the cloud interface and asks it where the cloud's files are listed: the
     * app's provider lists the photo the cloud holds; the thumbnail link it gives for the photo
     * is served by the cloud as an image. A library asking with the development key gets a token,
     * one with another key none.
     */
    @Test
    public void aPartnerAppGetsItsAnswersFromTheCloudInterface() throws Exception {
        String[] token = new String[1];
        try (SignedInApp app = SignedInApp.signIn(cloud -> token[0] = cloudPhoto(cloud.getStore()))) {
            String photo = token[0];
            app.idle(2000);
            Messenger service = new Messenger(app.service(CloudInterfaceService.class).get().onBind(new Intent(app.app, CloudInterfaceService.class)));

            MediaProviderInformation provider = ask(service, 1000, new Bundle()).getParcelable("media_provider_information");
            try (Cursor files = app.app.getContentResolver().query(Uri.parse(provider.getMediaId()), null, null, null, null)) {
                assertTrue(files.moveToFirst());
                assertEquals(photo, files.getString(files.getColumnIndexOrThrow(provider.getProviderUrl())));
                assertEquals("a.png", files.getString(files.getColumnIndexOrThrow(provider.getMimeType())));
                assertFalse(files.moveToNext());
            }

            Bundle thumbnail = new Bundle();
            thumbnail.putString("thumbnail_token_key", photo);
            thumbnail.putString("thumbnail_checksum_key", app.server.getStore().checksum(photo));
            java.net.URLConnection link = new java.net.URL(ask(service, 4000, thumbnail).getString("thumbnail_uri_key")).openConnection();
            assertEquals("image/jpeg", link.getContentType());

            Bundle hello = new Bundle();
            hello.putString("api_key", "dev");
            hello.putInt("library_version", 4);
            assertNotNull(ask(service, 0, hello).getString("third_party_token"));
            hello.putString("api_key", "partner");
            assertNull(ask(service, 0, hello).getString("third_party_token"));
        }
    }

    /**
     * Another app asks for a picture (GET_CONTENT): the signed-in app opens its gallery as a
     * picture picker, for a result, and the picker shows the cloud's photo; the photo tapped comes
     * back as a content URI whose bytes are the cloud's. For a song it opens the music library;
     * when the user leaves that picker without a choice, the app hands no result back.
     */
    @Test
    public void anotherAppAsksForContentAndTheAppOpensItsPicker() throws Exception {
        try (SignedInApp app = SignedInApp.signIn(cloud -> cloudPhoto(cloud.getStore()))) {
            app.idle(2000);
            Activity getContent = app.open(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE));
            ShadowActivity.IntentForResult picker = Shadows.shadowOf(getContent).getNextStartedActivityForResult();
            assertEquals(GridListViewPager.class.getName(), picker.intent.getComponent().getClassName());
            assertEquals("PICTURE", picker.intent.getStringExtra("adapter_type"));
            assertTrue(picker.intent.getBooleanExtra("is_picker_for_get_content", false));
            Activity grid = app.open(picker.intent);
            app.idle(2000);
            assertEquals(1, pictures(grid.getWindow().getDecorView(), false));

            // the user taps the photo: the picker hands back a content URI of its bytes
            androidx.recyclerview.widget.RecyclerView list = com.bridato.syncdrive.android.ui.gui.activities.GalleryTest.find(grid.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
            com.bridato.syncdrive.android.ui.gui.activities.ShareTest.tap(app, list.getChildAt(list.getChildCount() - 1));
            for (int i = 0; i < 50 && !grid.isFinishing(); i++) {
                app.idle(200);
            }
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(grid).getResultCode());
            Shadows.shadowOf(getContent).receiveResult(picker.intent, Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
            assertTrue(getContent.isFinishing());
            Uri picked = Shadows.shadowOf(getContent).getResultIntent().getData();
            assertEquals("content", picked.getScheme());
            try (java.io.InputStream in = app.app.getContentResolver().openInputStream(picked)) {
                assertArrayEquals(png(), in.readAllBytes());
            }

            Activity getSong = app.open(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/mpeg").addCategory(Intent.CATEGORY_OPENABLE));
            picker = Shadows.shadowOf(getSong).getNextStartedActivityForResult();
            assertEquals(MusicViewPager.class.getName(), picker.intent.getComponent().getClassName());
            Shadows.shadowOf(getSong).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            assertTrue(getSong.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(getSong).getResultCode());
        }
    }

    /**
     * The settings provider answers with the signed-in app's backup settings (what the user chose
     * to back up, over Wi-Fi only), and refuses a path it does not know; the account settings'
     * "add account" gets the launch action from the app's authenticator, and that legacy entry
     * (SplashLogoActivity) takes the signed-in user back to the main screen.
     */
    @Test
    public void theSettingsProviderAndTheLegacyEntryAnswerTheSignedInApp() throws Exception {
        try (SignedInApp app = SignedInApp.signIn()) {
            Map<String, String> settings = new HashMap<>();
            try (Cursor rows = app.app.getContentResolver().query(SettingsContract.getContentUri(app.app), null, null, null, null)) {
                while (rows.moveToNext()) {
                    settings.put(rows.getString(rows.getColumnIndexOrThrow("name")), rows.getString(rows.getColumnIndexOrThrow("value")));
                }
            }
            assertEquals("1", settings.get("photos.sync"));
            assertEquals("1", settings.get("is.wifi.on"));
            assertEquals("1", settings.get("messages.sync"));
            assertThrows(IllegalArgumentException.class, () -> app.app.getContentResolver()
                    .query(Uri.parse("content://" + app.app.getString(R.string.chsettings_authority) + "/nothing"), null, null, null, null));

            // The system's account settings add an account of the app's type: its authenticator
            // answers with the launch action, which the system starts.
            Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.ACCOUNT_MANAGER);
            Bundle[] added = new Bundle[1];
            android.accounts.IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(AccountAuthenticatorService.class).create().get()
                    .onBind(new Intent("android.accounts.AccountAuthenticator")))
                    .addAccount(new android.accounts.IAccountAuthenticatorResponse.Stub() {
                        @Override
                        public void onResult(Bundle result) {
                            added[0] = result;
                        }

                        @Override
                        public void onRequestContinued() {
                        }

                        @Override
                        public void onError(int code, String message) {
                        }
                    }, app.app.getString(R.string.nab_account_type), null, null, new Bundle());
            Intent launch = added[0].getParcelable(android.accounts.AccountManager.KEY_INTENT);
            assertEquals(app.app.getPackageName() + ".launch", launch.getAction());
            assertTrue(app.open(launch).isFinishing());
            assertNotNull(app.followTo(MainMenuActivity.class, 30));
        }
    }

    /** Sends a request to a bound messenger as a partner app does, and waits for its reply's data. */
    static Bundle ask(Messenger service, int what, Bundle data) throws Exception {
        HandlerThread thread = new HandlerThread("partner");
        thread.start();
        java.util.concurrent.BlockingQueue<Message> replies = new java.util.concurrent.LinkedBlockingQueue<>();
        Message request = Message.obtain(null, what);
        request.setData(data);
        request.replyTo = new Messenger(new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        });
        service.send(request);
        Message reply = replies.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        thread.quit();
        assertNotNull("no reply to " + what, reply);
        assertEquals(what, reply.what);
        return reply.getData();
    }

    /** How many pictures the shown lists (recycler_view) under the view hold. */
    static int pictures(View view, boolean inList) {
        inList |= view.isShown() && view.getId() == R.id.recycler_view;
        int count = inList && view.isShown() && view.getId() == R.id.icon ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += pictures(((ViewGroup) view).getChildAt(i), inList);
            }
        }
        return count;
    }

    /** Puts a photo in the user's cloud, /DCIM/Camera/a.png, and gives its content token. */
    static String cloudPhoto(CloudStore store) {
        store.createRepository(USER, "SyncDrive", null);
        try {
            String photo = store.putContent(new java.io.ByteArrayInputStream(png()));
            store.storeFile(USER, "SyncDrive", "/DCIM/Camera/a.png", photo, "image/png", 1600000000000L);
            return photo;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A small picture, as a PNG file's bytes. */
    static byte[] png() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The device joins a Wi-Fi network: enabled, with a network name and an address. */
    static void wifi(Context context) throws Exception {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setSSID("home");
        Shadows.shadowOf(info).setInetAddress(java.net.InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 2}));
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
