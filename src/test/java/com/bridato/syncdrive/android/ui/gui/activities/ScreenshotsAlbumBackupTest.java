package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.screenshots.view.ScreenshotsAlbumActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The screenshots album, from the gallery's albums: the phone's screenshots, which the app's own
 * backup sent to the cloud, and none of its camera photos.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotsAlbumBackupTest {

    private static final int[] SCREENSHOTS = {0xff0000, 0xffff00, 0xff00ff};

    /** A screenshot the phone took, one colour, in Pictures/Screenshots, and the row its media scanner records. */
    static void takeScreenshot(String name, int rgb, long taken) throws Exception {
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots/" + name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, "png", file);
        file.setLastModified(taken);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_data", file.getPath());
        row.put("relative_path", "Pictures/Screenshots/");
        row.put("_display_name", name);
        row.put("title", name.substring(0, name.indexOf('.')));
        row.put("_size", file.length());
        row.put("mime_type", "image/png");
        row.put("date_added", taken / 1000);
        row.put("date_modified", taken / 1000);
        row.put("datetaken", taken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The albums' cell of the screenshots album. */
    private static View screenshotsCell(SignedInApp app, RecyclerView albums) {
        ViewGroup cells = ((View) albums.getParent().getParent()).findViewById(R.id.albums_header_scroll_view);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (SignedInApp.texts(cells.getChildAt(i)).contains(app.app.getString(R.string.screenshot_album_thumbnail_title))) {
                return cells.getChildAt(i);
            }
        }
        throw new AssertionError("no screenshots album among the albums");
    }

    /** Whether a colour is one of the screenshots' (a thumbnail's scaling and compression move it a little). */
    private static boolean isScreenshot(int rgb) {
        for (int s : SCREENSHOTS) {
            if (Math.abs((rgb >> 16) - (s >> 16)) < 40 && Math.abs(((rgb >> 8) & 0xff) - ((s >> 8) & 0xff)) < 40 && Math.abs((rgb & 0xff) - (s & 0xff)) < 40) {
                return true;
            }
        }
        return false;
    }

    /**
     * The phone holds three screenshots and two camera photos; after the sign-in the app's backup
     * sends them to the cloud and the device runs the sync that follows. The albums then offer the
     * screenshots album with a screenshot as its cover, and it shows the three screenshots and no
     * camera photo.
     */
    @Test
    public void theScreenshotsAlbumShowsTheBackedUpScreenshots() throws Exception {
        if (!(RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("media").getLocalContentProvider() instanceof localdevice.MediaStoreProvider)) {
            org.robolectric.Robolectric.setupContentProvider(localdevice.MediaStoreProvider.class, "media");
        }
        StoriesTest.onWifiAndCharged();
        long now = System.currentTimeMillis();
        StoriesTest.takePhoto("IMG_1.jpg", 1, now - 7_200_000L);
        StoriesTest.takePhoto("IMG_2.jpg", 2, now - 3_600_000L);
        for (int i = 0; i < SCREENSHOTS.length; i++) {
            takeScreenshot("Screenshot_" + (i + 1) + ".png", SCREENSHOTS[i], now - 600_000L * (i + 1));
        }
        try (SignedInApp app = SignedInApp.signIn()) {
            localserver.CloudStore store = app.server.getStore();
            for (int i = 0; i < 300 && (store.repository(StoriesTest.LCID, "SyncDrive") == null
                    || store.items(store.repository(StoriesTest.LCID, "SyncDrive")).stream().filter(item -> !item.folder).count() < 5); i++) {
                app.idle(200);
            }
            Activity gallery = (Activity) GalleryTest.openGallery(app).getContext();
            RecyclerView albums = GalleryTest.albumsTab(app, gallery);
            View cell = screenshotsCell(app, albums);
            ImageView cover = cell.findViewById(R.id.albums_header_item_single_image);
            // the cell is bound again after each vault sync; a loaded machine takes a while
            for (int i = 0; i < 150 && !(cell.findViewById(R.id.albums_header_item_icon).isShown()
                    && cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) {
                app.idle(200);
            }
            assertTrue("the screenshots album is empty", cell.findViewById(R.id.albums_header_item_icon).isShown());
            assertTrue(Integer.toHexString(GalleryTest.colour(cover)), isScreenshot(GalleryTest.colour(cover)));

            assertTrue(cell.performClick());
            Activity album = app.followTo(ScreenshotsAlbumActivity.class, 10);
            assertNotNull("screens: " + app.screens, album);
            RecyclerView grid = GalleryTest.find(album.getWindow().getDecorView(), RecyclerView.class);
            for (int i = 0; i < 50 && !(GalleryTest.thumbnails(grid).size() >= 3 && GalleryTest.thumbnails(grid).stream().allMatch(thumbnail -> ((ImageView) thumbnail).getDrawable() instanceof android.graphics.drawable.BitmapDrawable)); i++) {
                app.idle(200);
            }
            List<View> shown = GalleryTest.thumbnails(grid);
            List<String> colours = new ArrayList<>();
            for (View thumbnail : shown) {
                colours.add(Integer.toHexString(GalleryTest.colour(thumbnail)));
            }
            assertEquals(colours.toString(), 3, shown.size());
            assertTrue(colours.toString(), shown.stream().allMatch(thumbnail -> isScreenshot(GalleryTest.colour(thumbnail))));
            assertEquals(colours.toString(), 3, shown.stream().map(thumbnail -> GalleryTest.colour(thumbnail) & 0x80c080).distinct().count());
        }
    }
}
