/*
 * Seeds the local cloud store with two solid-colour JPEGs for one user before signing in, then
 * checks the main screen against them. The server's requested paths must include the alternate
 * path with suffix j320 for each stored content token. The card carrying the text "Photos and
 * videos" is found by a depth-first walk of the window's views. The centre colours of its visible
 * bitmap images are then classified as red or blue, and the sorted labels must be exactly one of
 * each.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridato.syncdrive.android.ui.gui.widget.SnapshotView;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The cloud holds two photos of the user before the app starts; after sign-in the main screen's
 * photos and videos card shows them, with their thumbnails from the cloud's thumbnail host.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenCloudFilesTest {

    /**
     * Fills every pixel of a 320 by 240 image with the one colour, so any pixel of the decoded
     * JPEG is close to it despite compression.
     */
    private static byte[] jpeg(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The colours of the pictures the view shows, as 0xRRGGBB at their centres. */
    private static void pictures(View view, List<Integer> colours) {
        // Hidden image views and drawables that are not bitmaps add nothing to the list.
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The mask drops the alpha byte, so an opaque 0xffe00000 pixel is recorded as
                // 0xe00000.
                colours.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff);
            }
        }
        // Recurses into every child, so images nested anywhere under the card are collected in
        // layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pictures(((ViewGroup) view).getChildAt(i), colours);
            }
        }
    }

    /**
     * Returns the first SnapshotView, depth-first, whose texts include "Photos and videos", or
     * null if the tree has none.
     */
    private static SnapshotView card(View view) {
        if (view instanceof SnapshotView && SignedInApp.texts(view).contains("Photos and videos")) {
            return (SnapshotView) view;
        }
        // The instanceof check in the condition skips the loop for leaf views, which then fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SnapshotView found = card(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theMainScreenShowsTheCloudsPhotosWithTheirThumbnails() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            // A name-based UUID is deterministic, so the same input string always yields the same
            // id.
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            CloudStore cloud = signedIn.server.getStore();
            cloud.createRepository(lcid, "SyncDrive", null);
            // putContent returns the token that storeFile links to a path and that the thumbnail
            // request paths are checked against.
            String red = cloud.putContent(new ByteArrayInputStream(jpeg(0xe00000)));
            String blue = cloud.putContent(new ByteArrayInputStream(jpeg(0x0000e0)));
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/IMG_1.jpg", red, "image/jpeg", 1700000000000L);
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/IMG_2.jpg", blue, "image/jpeg", 1700000100000L);

            // Sign-in comes only after both files are stored.
            signedIn.signInFromLoginPage(signedIn.openLoginPage());
            signedIn.idle(5000);
            SignedInApp.saveScreen(signedIn.main, new File("target/main-screen-files.png"));
            List<String> asked = signedIn.server.getRequestedPaths();
            assertTrue(asked.toString(), asked.contains("/alternate/" + red + "/j320") && asked.contains("/alternate/" + blue + "/j320"));
            List<Integer> colours = new ArrayList<>();
            // If no card is found, pictures receives null, and since null is never an instanceof
            // match, colours stays empty and the assertion below fails.
            pictures(card(signedIn.main.getWindow().getDecorView()), colours);
            // each picture is the cloud's photo: one mostly red, one mostly blue
            List<String> shown = new ArrayList<>();
            for (int colour : colours) {
                // The thresholds allow for JPEG drift: 0xe00000 gives a top byte of 0xe0, above
                // 0xc0, and a low byte of 0, below 0x40, so it counts as red.
                shown.add((colour >> 16) > 0xc0 && (colour & 0xff) < 0x40 ? "red" : (colour & 0xff) > 0xc0 && (colour >> 16) < 0x40 ? "blue" : "other");
            }
            // Sorting makes the check independent of the order the card lays out its pictures,
            // since "blue" sorts before "red".
            shown.sort(null);
            assertEquals(List.of("blue", "red"), shown);
            // the music card shows too, as music's backup is on, though the cloud holds no songs
            assertTrue(SignedInApp.texts(signedIn.main.findViewById(R.id.home_screen_main_view))
                    .contains(signedIn.app.getString(R.string.warning_no_online_content_music_full)));
        }
    }
}
