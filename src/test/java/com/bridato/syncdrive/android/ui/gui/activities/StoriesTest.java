package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerTextView;
import com.minonia.android.ui.application.SignedInApp;
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stories, flashbacks and slideshows, from the signed-in main screen.
 */
@RunWith(com.bridato.syncdrive.android.model.util.sync.BackupTest.LegacyStorageDevice.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoriesTest {

    private static final String LCID = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
    private static final long DAY = 86_400_000L;

    private static ByteArrayInputStream photo(int seed) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        java.util.Random random = new java.util.Random(seed);
        for (int x = 0; x < 64; x += 8) {
            for (int y = 0; y < 48; y += 8) {
                g.setColor(new Color(random.nextInt(0xffffff)));
                g.fillRect(x, y, 8, 8);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** The system runs the app's vault sync adapter, as it does for a sync the app requested or a periodic one. */
    private static void runSync(SignedInApp app) throws Exception {
        android.content.Intent bind = new android.content.Intent("android.content.SyncAdapter").setClass(app.app, com.bridato.syncdrive.android.model.util.sync.vault.SyncService.class);
        android.app.Service service = app.service(com.bridato.syncdrive.android.model.util.sync.vault.SyncService.class).get();
        android.accounts.Account account = android.accounts.AccountManager.get(app.app).getAccountsByType(app.app.getString(R.string.nab_account_type))[0];
        java.util.concurrent.atomic.AtomicBoolean finished = new java.util.concurrent.atomic.AtomicBoolean();
        org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
        android.content.ISyncAdapter.Stub.asInterface(service.onBind(bind)).startSync(new android.content.ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(android.content.SyncResult result) {
                finished.set(true);
            }
        }, "com.tracfone.simple.cloud.vault.sync", account, new android.os.Bundle());
        for (int i = 0; i < 300 && !finished.get(); i++) {
            app.idle(100);
        }
        org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.myUid());
        assertTrue("the sync did not finish", finished.get());
    }

    /** A finger taps an item of a list. */
    static void tap(SignedInApp app, View item) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) item.getParent();
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        app.idle(500);
    }

    static void dump(View v, String indent) {
        System.out.println("V " + indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + v.isShown()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "")
                + (v instanceof android.widget.ImageView ? " img=" + ((android.widget.ImageView) v).getDrawable() : "") + (v.hasOnClickListeners() ? " CLICK" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    /** A photo the device's camera took on that day, and the row its media scanner records. */
    static void takePhoto(String name, int seed, long taken) throws Exception {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        java.nio.file.Files.copy(photo(seed), file.toPath());
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_data", file.getPath());
        row.put("relative_path", "DCIM/Camera/");
        row.put("_display_name", name);
        row.put("title", name.substring(0, name.indexOf('.')));
        row.put("_size", file.length());
        row.put("mime_type", "image/jpeg");
        row.put("date_added", taken / 1000);
        row.put("date_modified", taken / 1000);
        row.put("datetaken", taken);
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The device is on Wi-Fi and well charged, so the backup after the sign-in runs. */
    static void onWifiAndCharged() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(wifi);
        app.getSystemService(android.net.wifi.WifiManager.class).setWifiEnabled(true);
        app.sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 90).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_PLUGGED, android.os.BatteryManager.BATTERY_PLUGGED_AC));
    }

    @Test
    public void storiesAndFlashbacks() throws Exception {
        long now = System.currentTimeMillis();
        org.robolectric.Robolectric.setupContentProvider(localdevice.MediaStoreProvider.class, "media");
        onWifiAndCharged();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_MEDIA_LOCATION);
        for (int i = 1; i <= 6; i++) {
            takePhoto("day" + i + ".jpg", i, now - i * DAY + 3_600_000L);
        }
        for (int i = 1; i <= 3; i++) {
            takePhoto("lastyear" + i + ".jpg", 10 + i, now - 365 * DAY + i * 600_000L);
        }
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            try {
                CloudStore store = cloud.getStore();
                store.createRepository(LCID, "SyncDrive", "SyncDrive");
                for (int i = 1; i <= 6; i++) {
                    store.storeFile(LCID, "SyncDrive", "/Robolectric/DCIM/Camera/day" + i + ".jpg", store.putContent(photo(i)), "image/jpeg", now - i * DAY + 3_600_000L);
                }
                for (int i = 1; i <= 3; i++) {
                    store.storeFile(LCID, "SyncDrive", "/Robolectric/DCIM/Camera/lastyear" + i + ".jpg", store.putContent(photo(10 + i)), "image/jpeg", now - 365 * DAY + i * 600_000L);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        })) {
            for (int i = 0; i < 100 && app.server.getStore().items(app.server.getStore().repositories(LCID).values().iterator().next()).size() < 20; i++) {
                app.idle(200);
            }
            app.idle(3000);
            runSync(app);
            app.idle(10000);
            for (CloudStore.Repo repo : app.server.getStore().repositories(LCID).values()) {
                for (CloudStore.Item item : app.server.getStore().items(repo)) {
                    System.out.println("held " + item.path + " " + item.size);
                }
            }
            androidx.recyclerview.widget.RecyclerView grid = GalleryTest.openGallery(app);
            GridListViewPager gallery = (GridListViewPager) grid.getContext();
            BottomSimpleMenuView bar = gallery.findViewById(R.id.bottom_navigation_bar);
            bar.getMenu().performIdentifierAction(R.id.context_flashbacks, 0);
            app.idle(3000);
            View flashbacks = gallery.pagerAdapter.getPrimaryFragment().getView();
            System.out.println("flashbacks " + SignedInApp.texts(flashbacks));
            bar.getMenu().performIdentifierAction(R.id.context_stories, 0);
            app.idle(3000);
            View stories = gallery.pagerAdapter.getPrimaryFragment().getView();
            System.out.println("stories " + SignedInApp.texts(stories));
            androidx.recyclerview.widget.RecyclerView list = GalleryTest.find(stories, androidx.recyclerview.widget.RecyclerView.class);
            dump(list, "");
            tap(app, list.getChildAt(0));
            Activity story = app.followTo(GridActivity.class, 30);
            assertNotNull("screens: " + app.screens, story);
            app.idle(3000);
            SignedInApp.print(story);
            dump(story.getWindow().getDecorView(), "");
            story.findViewById(R.id.playButton).performClick();
            Activity show = app.followTo(com.minonia.android.slideshows.ui.slideshow.SlideShowActivity.class, 30);
            assertNotNull("screens: " + app.screens, show);
            app.idle(5000);
            SignedInApp.print(show);
            show.findViewById(R.id.slideshowActionChangeMusic).performClick();
            app.idle(1000);
            Intent next = org.robolectric.Shadows.shadowOf(app.app).getNextStartedActivity();
            System.out.println("next " + next);
            Activity change = app.open(next);
            app.idle(2000);
            change.findViewById(R.id.searchSpotifyTracks).performClick();
            Activity search = app.followTo(com.minonia.android.music.provider.spotify.search.view.SpotifySearchMusicActivity.class, 10);
            assertNotNull("screens: " + app.screens, search);
            app.idle(1000);
            android.widget.EditText box = search.findViewById(R.id.spotify_search_view);
            box.setText("sunny");
            box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            app.idle(3000);
            SignedInApp.print(search);
            androidx.recyclerview.widget.RecyclerView results = search.findViewById(R.id.spotify_search_recycler_view);
            results.getChildAt(0).performClick();
            app.idle(500);
            search.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
            app.idle(500);
            org.robolectric.Shadows.shadowOf(change).receiveResult(search.getIntent(), org.robolectric.Shadows.shadowOf(search).getResultCode(), org.robolectric.Shadows.shadowOf(search).getResultIntent());
            app.idle(2000);
            SignedInApp.print(change);
            androidx.recyclerview.widget.RecyclerView chosen = change.findViewById(R.id.selectedSpotifyTracksRecyclerview);
            chosen.getChildAt(0).performClick();
            app.idle(500);
            org.robolectric.Shadows.shadowOf(show).receiveResult(change.getIntent(), org.robolectric.Shadows.shadowOf(change).getResultCode(), org.robolectric.Shadows.shadowOf(change).getResultIntent());
            app.idle(3000);
            dump(show.getWindow().getDecorView(), "");
        }
    }
}
