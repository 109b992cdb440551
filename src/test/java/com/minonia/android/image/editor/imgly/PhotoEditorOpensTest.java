package com.minonia.android.image.editor.imgly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.tracfone.simple.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.panels.TextToolPanel;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;
import ly.img.android.pesdk.ui.panels.item.ToolItem;

/**
 * Edit on a photo: the app's editor helper starts the photo editor on a small image file; the
 * editor loads the image, opens on its main menu, and a tool picked there opens and is accepted.
 * The GL renderer is a stand-in, so panels and states are checked, not pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorOpensTest {

    @Test
    public void editOpensTheEditorOnItsMainMenuAndATool() throws Exception {
        SyncDriveBaseApplication app = (SyncDriveBaseApplication) RuntimeEnvironment.getApplication();
        ImglyAnalytics analytics = new ImglyAnalytics();
        app.setEditorCallback(analytics);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri output = Uri.fromFile(new File(app.getCacheDir(), "edited.jpg"));
        // The media store that names the photo's input and output is the device's: here the file.
        ImglyImageEditorHelper helper = new EditorHelperFactory(() -> analytics.log,
                () -> item -> new Pair<>(Uri.fromFile((File) item), output)).get();

        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        helper.openPhotoEditorWithImageItem(gallery, photo, 7, analytics);
        Intent started = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertNotNull("the editor was not started", started);
        // The editor gets the intent through a parcel, as from the system.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        started = Intent.CREATOR.createFromParcel(parcel);
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, started).setup();
        PhotoEditorActivity editor = controller.get();
        StateHandler state = editor.getStateHandler();
        LoadState load = state.get(LoadState.class);
        for (int i = 0; i < 50 && load.getSourceType() != LoadState.SourceType.IMAGE; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(LoadState.SourceType.IMAGE, load.getSourceType());
        assertEquals(8, load.getImageSize().width);

        UiStateMenu menu = state.get(UiStateMenu.class);
        assertTrue("the editor does not open on its main menu", menu.getCurrentPanel() instanceof MenuToolPanel);
        MenuToolPanel mainMenu = (MenuToolPanel) menu.getCurrentPanel();
        mainMenu.onItemClick(tool(state, "imgly_tool_transform"));
        assertTrue("the transform tool did not open", menu.getCurrentPanel() instanceof TransformToolPanel);

        // Accept goes through the editor activity's events and leaves the tool.
        menu.accept();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getCurrentPanel() instanceof MenuToolPanel);
        // A tool of the menu whose panel is not in this build leaves the editor on its main menu.
        mainMenu.onItemClick(tool(state, "imgly_tool_filter"));
        assertTrue(menu.getCurrentPanel() instanceof MenuToolPanel);

        // The current tool's panel is shown in the editor's window in place of the main menu's.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View menuView = editor.findViewById(R.id.quickOptionList);
        assertTrue("the main menu is not shown", menuView != null && menuView.isShown());
        mainMenu.onItemClick(tool(state, "imgly_tool_text"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.getCurrentPanel() instanceof TextToolPanel);
        View input = editor.findViewById(R.id.textInputField);
        assertTrue("the text panel is not shown", input != null && input.isShown());
        assertNull("the main menu stays shown under the tool", editor.findViewById(R.id.quickOptionList));
        // Accepting a typed text adds a text layer; with no font chosen it takes the text tool's first.
        ((EditText) input).setText("Hello");
        menu.accept();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("no text layer was added",
                state.get(LayerListSettings.class).getLayers().stream().anyMatch(TextLayerSettings.class::isInstance));

        mainMenu.onItemClick(tool(state, "imgly_tool_frame"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.getCurrentPanel() instanceof FrameToolPanel);
        View frames = editor.findViewById(R.id.optionList);
        assertTrue("the frame panel is not shown", frames != null && frames.isShown());

        // Left and come back to, the editor resumes its preview's rendering instead of pausing it.
        List<String> shown = new ArrayList<>();
        state.get(EditorShowState.class).addCallback(shown::add);
        controller.pause().resume();
        assertTrue("the preview is not resumed: " + shown,
                shown.contains("EditorShowState.RESUME") && !shown.contains("EditorShowState.PAUSE"));
    }

    private static ToolItem tool(StateHandler state, String id) {
        for (ToolItem item : state.get(UiConfigMainMenu.class).getToolList()) {
            if (id.equals(item.getIdentifier())) {
                return item;
            }
        }
        throw new AssertionError("the main menu has no " + id);
    }
}
