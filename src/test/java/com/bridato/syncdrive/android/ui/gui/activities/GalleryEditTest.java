/*
 * Drives one edit from the gallery through to the cloud and back. The test seeds the cloud with a
 * blue photo and the device with a red one, then waits for the backup to upload the device photo.
 * It opens the editor with edit(), adds text, crops to 1:1 and undoes the crop. close() then
 * drives the editor's frames and hands its result to the gallery. The test polls the store with
 * edited() until the EDIT_ upload appears, reopens the gallery, and finally checks that a
 * cancelled edit uploads nothing. names() and edited() both read the same SyncDrive repository of
 * LCID.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.util.sync.BackupTest;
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.EditorPreview;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton;

/**
 * Edit from the gallery's selection bar: the cloud's photo is fetched and opens in the photo
 * editor; a text is added and a crop set, and the main menu's undo takes the crop back. Saved, the
 * result goes to the app, whose backup sends it to the cloud; after the sync the app asks for, the
 * gallery shows it. Leaving the editor without a change saves nothing.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryEditTest {

    /**
     * Built the same way as GalleryTest.LCID, so it is a fixed name-based UUID that is identical
     * on every run.
     */
    private static final String LCID = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();

    @Test
    public void aPhotoEditedFromTheGalleryIsBackedUpAndShown() throws Exception {
        // the device: its media store, free memory, Wi-Fi and charge, and a photo its camera took
        Application device = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2L << 30 is 2,147,483,648 bytes (2 GiB), enough that the gallery does not treat the
        // device as low on memory.
        memory.availMem = 2L << 30;
        Shadows.shadowOf((ActivityManager) device.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        BackupTest.wifi(true);
        sunset(device);
        // Blue, 64 x 48; its bytes become the cloud's /Pictures/beach.png below.
        File beach = png(new File(device.getCacheDir(), "beach.png"), Color.BLUE);
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            try {
                cloud.getStore().createRepository(LCID, "SyncDrive", "SyncDrive");
                cloud.getStore().storeFile(LCID, "SyncDrive", "/Pictures/beach.png", cloud.getStore().putContent(new FileInputStream(beach)), "image/png", 1720000000000L);
            } catch (Exception e) {
                // The store's checked exceptions are rethrown unchecked, so a failed seed fails
                // the test.
                throw new AssertionError(e);
            }
        })) {
            // the backup after the sign-in sends the device's photo
            CloudStore store = app.server.getStore();
            // Waits up to 100 x 200 ms = 20 s for the upload of sunset.png. The loop only stops
            // early and asserts nothing; later counts catch a missing upload.
            for (int i = 0; i < 100 && names(store).stream().noneMatch("sunset.png"::equals); i++) {
                app.idle(200);
            }
            RecyclerView grid = GalleryTest.openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            PhotoEditorActivity editor = edit(app, gallery, grid);
            StateHandler state = editor.getStateHandler();
            UiStateMenu menu = state.get(UiStateMenu.class);
            // The cast holds only while the editor's first panel is its main menu.
            MenuToolPanel mainMenu = (MenuToolPanel) menu.getCurrentPanel();

            mainMenu.onItemClick(tool(state, "imgly_tool_text"));
            app.idle(1000);
            ((EditText) editor.findViewById(R.id.textInputField)).setText("Hello");
            // Accepting closes the text panel; the layer check that follows proves the text was
            // kept.
            menu.accept();
            app.idle(1000);
            assertTrue(state.get(LayerListSettings.class).getLayers().stream().anyMatch(TextLayerSettings.class::isInstance));

            TransformSettings transform = state.get(TransformSettings.class);
            mainMenu.onItemClick(tool(state, "imgly_tool_transform"));
            app.idle(1000);
            ((TransformToolPanel) menu.getCurrentPanel()).onItemClick(state.get(UiConfigAspect.class).getAspectList().findById("imgly_crop_1_1"));
            menu.accept();
            app.idle(1000);
            assertEquals(1f, ratio(transform), 0.01f);
            // the main menu's undo
            RecyclerView quickOptions = editor.findViewById(R.id.quickOptionList);
            // Adapter position 1 of the quick options is taken as undo. It reverts only the last
            // step, the crop: the ratio returns to 64 / 48 and the text layer stays.
            quickOptions.findViewHolderForAdapterPosition(1).itemView.performClick();
            app.idle(500);
            assertEquals(64f / 48f, ratio(transform), 0.01f);
            assertTrue(state.get(LayerListSettings.class).getLayers().stream().anyMatch(TextLayerSettings.class::isInstance));

            GalleryTest.find(editor.getWindow().getDecorView(), AcceptButton.class).performClick();
            // The editor writes its result only after its frames run, so the result code is
            // checked after close().
            close(app, gallery, editor);
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
            // Polls up to 20 s; edited() returns null until the backup has sent the EDIT_ file.
            for (int i = 0; i < 100 && edited(store) == null; i++) {
                app.idle(200);
            }
            CloudStore.Item saved = edited(store);
            assertNotNull("the edited photo was not backed up: " + names(store), saved);
            // what the editor's stand-in renderer gives: an image of the crop's size
            BufferedImage image = ImageIO.read(store.content(saved.contentToken));
            // The crop was undone, so the saved image keeps the source's 64 x 48 size.
            assertEquals(64, image.getWidth());
            assertEquals(48, image.getHeight());
            // the sync the app then asks the system for, and the gallery opened again
            app.idle(4000);
            gallery.finish();
            grid = GalleryTest.openGallery(app);
            gallery = (Activity) grid.getContext();
            // Three PNGs: beach.png from the cloud, sunset.png from the device, and the edited
            // copy.
            assertEquals(3, names(store).stream().filter(name -> name.endsWith(".png")).count());
            assertEquals(3, GalleryTest.thumbnails(grid).size());

            // leaving without a change saves nothing
            int files = names(store).size();
            // The item count is taken before this second edit, so any upload it caused would show
            // as a difference.
            editor = edit(app, gallery, grid);
            GalleryTest.find(editor.getWindow().getDecorView(), CancelButton.class).performClick();
            close(app, gallery, editor);
            assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(editor).getResultCode());
            // Gives a backup 3 s to run before the count is compared.
            app.idle(3000);
            assertEquals(files, names(store).size());
        }
    }

    /** Long-presses the first photo, taps Edit, and waits for the editor to show it. */
    private static PhotoEditorActivity edit(SignedInApp app, Activity gallery, RecyclerView grid) throws Exception {
        // The first thumbnail in the grid's current order is the one edited.
        GalleryTest.longPress(app, GalleryTest.thumbnails(grid).get(0));
        GalleryTest.tapSelectionBar(app, gallery, R.id.context_edit_photo);
        // Allows up to 60 s for the editor screen to appear.
        PhotoEditorActivity editor = app.followTo(PhotoEditorActivity.class, 60);
        assertNotNull("screens: " + app.screens, editor);
        LoadState load = editor.getStateHandler().get(LoadState.class);
        // Waits up to 50 x 100 ms = 5 s for the source to load as an image; the width check then
        // confirms a 64 px photo arrived.
        for (int i = 0; i < 50 && load.getSourceType() != LoadState.SourceType.IMAGE; i++) {
            app.idle(100);
        }
        assertEquals(64, load.getImageSize().width);
        return editor;
    }

    /**
     * Runs the editor's GL thread, which the device runs on its own, until the editor closes, and
     * hands its result to the gallery.
     */
    private static void close(SignedInApp app, Activity gallery, PhotoEditorActivity editor) throws Exception {
        EditorPreview preview = GalleryTest.find(editor.getWindow().getDecorView(), EditorPreview.class);
        // Null GL objects are passed because the preview is driven by hand; surface setup must
        // come before any frame is drawn.
        preview.onSurfaceCreated(null, null);
        preview.onSurfaceChanged(null, preview.getWidth(), preview.getHeight());
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            // Each frame lets the editor move its save or cancel forward; up to 100 frames with
            // 100 ms idles, about 10 s.
            preview.onDrawFrame(null);
            app.idle(100);
        }
        assertTrue(editor.isFinishing());
        // Delivers the editor's result code and intent to the gallery, which would otherwise never
        // learn the outcome.
        Shadows.shadowOf(gallery).receiveResult(editor.getIntent(), Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        app.idle(1000);
    }

    private static List<String> names(CloudStore store) {
        // Names of every item in the repository, folders included, so the count at 368 filters on
        // .png.
        return store.items(store.repository(LCID, "SyncDrive")).stream().map(CloudStore.Item::name).collect(Collectors.toList());
    }

    /** The edited photo the cloud holds, if any. */
    private static CloudStore.Item edited(CloudStore store) {
        // Folders are skipped; the first file named EDIT_ counts as the edit, and null means none
        // yet.
        return store.items(store.repository(LCID, "SyncDrive")).stream().filter(item -> !item.folder && item.name().startsWith("EDIT_")).findFirst().orElse(null);
    }

    /** The red photo the phone's camera took, DCIM/Camera/sunset.png, with its media store row. */
    static void sunset(Context device) throws Exception {
        // Written under external storage so the media store row's _data path points at a real
        // file.
        File photo = png(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/sunset.png"), Color.RED);
        ContentValues row = new ContentValues();
        row.put("_data", photo.getPath());
        row.put("relative_path", "DCIM/Camera/");
        row.put("_display_name", photo.getName());
        row.put("mime_type", "image/png");
        row.put("_size", photo.length());
        // The media store keeps date_modified in seconds, while lastModified() is in milliseconds.
        row.put("date_modified", photo.lastModified() / 1000);
        // The row inserted here is what the app's backup reads to find the photo.
        device.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** A 64 x 48 photo of one colour, written as PNG. */
    static File png(File file, Color color) throws Exception {
        // TYPE_INT_RGB has no alpha channel, so the PNG is an opaque single-colour image.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        // Creates DCIM/Camera or the cache dir if absent, so the write that follows has a parent
        // directory.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static float ratio(TransformSettings transform) {
        // Width over height of the current crop: 1 for the square crop, 64 / 48 ≈ 1.333 for the
        // whole photo.
        return transform.obtainCropRect().width() / transform.obtainCropRect().height();
    }

    private static ToolItem tool(StateHandler state, String id) {
        // get() throws NoSuchElementException when no main-menu tool has that identifier, which
        // fails the test.
        return state.get(UiConfigMainMenu.class).getToolList().stream().filter(item -> id.equals(item.getIdentifier())).findFirst().get();
    }
}
