package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import localdevice.DeviceTestRunner;
import localdevice.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * A document of the cloud opens in the phone's viewer app from the Documents list.
 */
@RunWith(DeviceTestRunner.class)
public class DocumentViewerTest {

    /**
     * The user taps a document: the app downloads it and starts the viewer with a VIEW intent whose
     * uri, with the read grant it carries, gives the document's own bytes.
     */
    @Test
    public void aTappedDocumentOpensInTheViewer() throws Exception {
        // the device: its media store, and a PDF viewer, another app (without ACCESS_MEDIA_LOCATION)
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowPackageManager apps = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.PdfActivity");
        apps.addActivityIfNotPresent(viewer);
        IntentFilter pdfs = new IntentFilter(Intent.ACTION_VIEW);
        pdfs.addDataType("application/pdf");
        apps.addIntentFilterForActivity(viewer, pdfs);
        byte[] pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            cloud.getStore().createRepository(GalleryTest.LCID, "SyncDrive", "SyncDrive");
            try {
                cloud.getStore().storeFile(GalleryTest.LCID, "SyncDrive", "/Documents/tenancy-2024.pdf",
                        cloud.getStore().putContent(new ByteArrayInputStream(pdf)), "application/pdf", 1705000000000L);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        })) {
            GalleryTest.tapDrawerRow(app, app.main, R.string.home_btn_documents);
            Activity documents = app.followTo(GridListViewPager.class, 30);
            assertNotNull("screens: " + app.screens, documents);
            assertTrue(GalleryTest.waitForText(app, documents, "tenancy-2024.pdf").contains("tenancy-2024.pdf"));
            RecyclerView list = documents.findViewById(R.id.recycler_view);
            ShareTest.tap(app, list.getLayoutManager().findViewByPosition(0));

            // the screens the app started before (What's new) are left aside
            Intent view = Shadows.shadowOf(app.app).getNextStartedActivity();
            for (int i = 0; i < 100 && (view == null || !Intent.ACTION_VIEW.equals(view.getAction())); i++) {
                app.idle(200);
                view = Shadows.shadowOf(app.app).getNextStartedActivity();
            }
            assertNotNull("no viewer started", view);
            assertEquals(viewer, app.app.getPackageManager().resolveActivity(view, 0).activityInfo.getComponentName());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // the viewer opens it as any app does: a media store uri that asks for the original is
            // refused to an app without ACCESS_MEDIA_LOCATION
            assertFalse(view.getData().toString(), MediaStore.getRequireOriginal(view.getData()));
            try (InputStream in = app.app.getContentResolver().openInputStream(view.getData())) {
                assertArrayEquals(pdf, in.readAllBytes());
            }
        }
    }
}
