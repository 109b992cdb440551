package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * GalleryTest's cloud: the documents and the gallery a user sees first. A class of its own, so it
 * is a run of the app of its own (the app's statics of the other gallery runs in one JVM left its
 * first sync undone).
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryCloudTest {

    /**
     * The documents show in their list; the gallery shows the cloud's photos by month with their
     * thumbnails; a photo opens full screen, and its details show.
     */
    @Test
    public void theGalleryShowsTheCloudsPhotosAndDocuments() throws Exception {
        try (SignedInApp app = GalleryTest.signIn()) {
            GalleryTest.tapDrawerRow(app, app.main, R.string.home_btn_documents);
            Activity documents = app.followTo(GridListViewPager.class, 30);
            assertNotNull("screens: " + app.screens, documents);
            List<String> listed = GalleryTest.waitForText(app, documents, "notes.txt");
            assertTrue(listed.toString(), listed.contains("notes.txt"));
            documents.finish();
            GalleryTest.tapDrawerRow(app, app.main, R.string.home_btn_gallery);
            Activity gallery = app.followTo(GridListViewPager.class, 30);
            assertNotNull("screens: " + app.screens, gallery);
            app.idle(2000);
            SignedInApp.saveScreen(gallery, new java.io.File("target/gallery.png"));
            List<String> texts = SignedInApp.texts(gallery.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.indexOf("March 2024") >= 0 && texts.indexOf("November 2023") > texts.indexOf("March 2024"));
            RecyclerView grid = GalleryTest.find(gallery.getWindow().getDecorView(), RecyclerView.class);
            List<View> photos = GalleryTest.thumbnails(grid);
            assertEquals(2, photos.size());
            assertEquals(java.util.Set.of(0x0000ff, 0x00ff00), java.util.Set.of(GalleryTest.nearest(GalleryTest.colour(photos.get(0))), GalleryTest.nearest(GalleryTest.colour(photos.get(1)))));

            assertTrue(photos.get(0).performClick());
            Activity full = app.followTo(GalleryViewActivity.class, 30);
            assertNotNull("screens: " + app.screens, full);
            String name = SignedInApp.texts(full.getWindow().getDecorView()).get(0);
            assertTrue(name, name.equals("beach.jpg") || name.equals("forest.jpg"));
            full.finish();

            GalleryTest.selectAndTap(app, gallery, photos.get(0), R.id.context_info);
            Activity details = app.followTo(DetailsActivity.class, 30);
            assertNotNull("screens: " + app.screens, details);
            app.idle(500);
            assertTrue(SignedInApp.texts(details.getWindow().getDecorView()).contains(name));

        }
    }

}
