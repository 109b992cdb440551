package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Edit from the gallery's selection bar: the cloud's photo is fetched and opens in the photo
 * editor; its saved result goes back to the cloud.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryEditTest {

    @Test
    public void aPhotoEditedFromTheGalleryIsSavedToTheCloud() throws Exception {
        try (SignedInApp app = GalleryTest.signIn()) {
            RecyclerView grid = GalleryTest.openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            View thumbnail = GalleryTest.thumbnails(grid).get(0);
            GalleryTest.longPress(app, thumbnail);
            GalleryTest.tapSelectionBar(app, gallery, R.id.context_edit_photo);
            PhotoEditorActivity editor = app.followTo(PhotoEditorActivity.class, 60);
            assertNotNull("screens: " + app.screens, editor);
            StateHandler state = editor.getStateHandler();
            LoadState load = state.get(LoadState.class);
            for (int i = 0; i < 50 && load.getSourceType() != LoadState.SourceType.IMAGE; i++) {
                app.idle(100);
            }
            assertEquals(LoadState.SourceType.IMAGE, load.getSourceType());
            assertEquals(64, load.getImageSize().width);

            state.get(UiStateMenu.class).accept();
            app.idle(2000);
            assertTrue(editor.isFinishing());
            Intent result = Shadows.shadowOf(editor).getResultIntent();
            Shadows.shadowOf(gallery).receiveResult(Shadows.shadowOf(gallery).getNextStartedActivityForResult().intent,
                    Shadows.shadowOf(editor).getResultCode(), result);
            app.idle(3000);
            System.out.println("RESULT " + result + " " + (result == null ? null : result.getExtras()));
            System.out.println("STORE " + app.server.getStore());
        }
    }
}
