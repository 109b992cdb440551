package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.util.sync.BackupTest;
import com.minonia.android.privatefolder.view.PrivateFolderActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localdevice.MediaStoreProvider;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The full-screen view of a tapped photo shows that photo's own pixels: in the gallery's grid a
 * photo of the phone (sent by the app's backup; shown from the phone's file, as a screenshot of
 * the phone's is) and one of the cloud (another device's; shown from the cloud's preview, as a
 * screenshot of the cloud's is), and in the private folder that cloud photo once made private.
 * Play on a cloud video's full-screen view starts the phone's video player on the video's bytes.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewTest {

    @Test
    public void aTappedPhotoShowsItsOwnPixels() throws Exception {
        // the device: its media store, Wi-Fi, a screen lock, and a red photo its camera took
        Application device = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        BackupTest.wifi(true);
        Shadows.shadowOf((KeyguardManager) device.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        GalleryEditTest.sunset(device);
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            // a blue photo another device backed up
            CloudStore store = cloud.getStore();
            store.createRepository(GalleryTest.LCID, "SyncDrive", "SyncDrive");
            try {
                store.storeFile(GalleryTest.LCID, "SyncDrive", "/Pictures/beach.jpg", store.putContent(GalleryTest.photo(Color.BLUE)), "image/jpeg", 1709900000000L);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        })) {
            // the backup after the sign-in sends the phone's photo
            CloudStore store = app.server.getStore();
            for (int i = 0; i < 100 && store.items(store.repository(GalleryTest.LCID, "SyncDrive")).stream().noneMatch(item -> "sunset.png".equals(item.name())); i++) {
                app.idle(200);
            }
            app.idle(4000);
            // the phone's photo (shown from its file) and the cloud's (from its preview on the cloud)
            RecyclerView grid = GalleryTest.openGallery(app);
            Map<String, Integer> colours = new HashMap<>();
            for (View thumbnail : GalleryTest.thumbnails(grid)) {
                assertTrue(thumbnail.performClick());
                colours.putAll(fullScreen(app));
            }
            assertEquals(Map.of("sunset.png", 0xff0000, "beach.jpg", 0x0000ff), colours);

            // the cloud's photo made private, tapped in the private folder
            GalleryTest.selectAndTap(app, (Activity) grid.getContext(), GalleryTest.thumbnails(grid).get(1), R.id.context_make_private);
            PrivateFolderActivity confirm = app.followTo(PrivateFolderActivity.class, 20);
            assertNotNull("screens: " + app.screens, confirm);
            PrivateFolderTest.tapButton(ShadowDialog.getLatestDialog(), confirm.getString(R.string.make_private));
            for (int i = 0; i < 50 && GalleryTest.photo(app, "beach.jpg") != null; i++) {
                app.idle(200);
            }
            // the folder syncs as it first opens, then lists the photo (as PrivateFolderTest does)
            PrivateFolderActivity folder = PrivateFolderTest.openPrivateFolder(app);
            app.idle(7500);
            ShareTest.tap(app, GalleryTest.find(folder.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
            assertEquals(Map.of("beach.jpg", 0x0000ff), fullScreen(app));
        }
    }

    /**
     * The user taps a video of the cloud in the gallery, then play in its full-screen view: the
     * phone's video player is started with a VIEW intent whose address serves the video's bytes.
     */
    @Test
    public void playOnACloudVideoStartsThePlayerOnItsBytes() throws Exception {
        // the device: a video player, another app
        ComponentName player = new ComponentName("org.example.player", "org.example.player.VideoActivity");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter videos = new IntentFilter(Intent.ACTION_VIEW);
        videos.addDataScheme("http");
        videos.addDataScheme("https");
        videos.addDataType("video/*");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, videos);
        byte[] video = "\0\0\0\030ftypmp42 a wave at the beach".getBytes(StandardCharsets.ISO_8859_1);
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            // a video another device backed up
            CloudStore store = cloud.getStore();
            store.createRepository(GalleryTest.LCID, "SyncDrive", "SyncDrive");
            try {
                store.storeFile(GalleryTest.LCID, "SyncDrive", "/Camera/surf.mp4", store.putContent(new ByteArrayInputStream(video)), "video/mp4", 1709900000000L);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        })) {
            RecyclerView grid = GalleryTest.openGallery(app);
            assertTrue(GalleryTest.thumbnails(grid).get(0).performClick());
            GalleryViewActivity<?> full = app.followTo(GalleryViewActivity.class, 30);
            assertNotNull("screens: " + app.screens, full);
            app.idle(1000);
            assertTrue(full.findViewById(R.id.gallery_play_button).performClick());

            // the screens the app started before are left aside
            Intent view = Shadows.shadowOf(app.app).getNextStartedActivity();
            for (int i = 0; i < 100 && (view == null || !Intent.ACTION_VIEW.equals(view.getAction())); i++) {
                app.idle(200);
                view = Shadows.shadowOf(app.app).getNextStartedActivity();
            }
            assertNotNull("no player started", view);
            assertEquals(player, app.app.getPackageManager().resolveActivity(view, 0).activityInfo.getComponentName());
            try (InputStream in = new URL(view.getData().toString()).openStream()) {
                assertArrayEquals(video, in.readAllBytes());
            }
        }
    }

    /** The full-screen view a tap opened: its title and the colour of its picture; then back. */
    private static Map<String, Integer> fullScreen(SignedInApp app) throws Exception {
        GalleryViewActivity<?> full = app.followTo(GalleryViewActivity.class, 30);
        assertNotNull("screens: " + app.screens, full);
        app.idle(2000);
        String title = SignedInApp.texts(full.getWindow().getDecorView()).get(0);
        int rgb = GalleryTest.colour(full.imageViews[full.flipperIndex]);
        app.back(full);
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
        return Map.of(title, r > g && r > b ? 0xff0000 : g > b ? 0x00ff00 : 0x0000ff);
    }
}
