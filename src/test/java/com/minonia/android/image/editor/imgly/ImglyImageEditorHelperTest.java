/*
 * Checks the helper that turns an item into the photo editor's start request. The helper is built
 * with a logger and a function that maps the item to a pair of source and output URIs, and
 * openPhotoEditorWithImageItem starts the editor for a result with a settings container in the
 * intent extras. The test first expects no start when the pair's output is null. It then reads the
 * started intent's request code and component, the container's load, save and panel settings, and
 * the same URIs again after the intent has been written to and read from a parcel; settingsOf is
 * how each check reaches that container.
 */
package com.minonia.android.image.editor.imgly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;
import java.util.List;

import kotlin.Pair;
import ly.img.android.pesdk.backend.model.constant.OutputMode;
import ly.img.android.pesdk.backend.model.constant.OutputType;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.SaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app opens the photo editor for one image: the editor's settings, its input and its output. */
@RunWith(RobolectricTestRunner.class)
public class ImglyImageEditorHelperTest {
    /**
     * Reflective logger whose handler returns 0 for int methods, false for boolean ones and null
     * for the rest, so every logging call completes and records nothing.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);
    /**
     * Two different media URIs, so each equality check below can tell the input apart from the
     * output.
     */
    private static final Uri SOURCE = Uri.parse("content://media/external/images/media/7");
    private static final Uri OUTPUT = Uri.parse("content://media/external/images/media/8");

    @Test
    public void startsTheEditorWithSourceOutputAndPanelsOrOnlyWhenBothUrisExist() {
        // setup() takes the activity through create, start and resume so it can start other
        // activities; its shadow records those starts instead of launching them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // A missing output URI (the media store gave none) starts nothing.
        new ImglyImageEditorHelper(LOG, item -> new Pair<>(SOURCE, null))
                .openPhotoEditorWithImageItem(activity, "item", 42, new ImglyAnalytics());
        // Null means no start was recorded for the null output; a start here would also be read by
        // the next check in place of the second call's.
        assertNull(shadow.getNextStartedActivityForResult());

        // The same activity is reused; because the first call queued nothing, the next recorded
        // start belongs to this call.
        new ImglyImageEditorHelper(LOG, item -> new Pair<>(SOURCE, OUTPUT))
                .openPhotoEditorWithImageItem(activity, "item", 42, new ImglyAnalytics());
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // The request code passed in, 42, must come back unchanged on the started intent.
        assertEquals(42, started.requestCode);
        assertEquals(PhotoEditorActivity.class.getName(), started.intent.getComponent().getClassName());

        SettingsContainer settings = settingsOf(started.intent);
        assertEquals(SOURCE, settings.getSettings(LoadSettings.class).getSource());
        SaveSettings save = settings.getSettings(SaveSettings.class);
        assertEquals(OUTPUT, save.getOutputUri());
        assertEquals(OutputType.USER_URI, save.getOutputTypeValue());
        assertEquals(OutputMode.EXPORT_IF_NECESSARY, save.getOutputMode());

        // The filter panel: "none", then seven folders, each with its own entries although the
        // helper refills one list for all of them.
        List<IdentifiedItem> filters = settings.getSettings(UiConfigFilter.class).getFilterList();
        // Eight entries: the single "none" item at index 0 plus seven folders at indexes 1 to 7.
        assertEquals(8, filters.size());
        assertEquals("imgly_filter_none", filters.get(0).getIdentifier());
        FolderItem<?> duotone = (FolderItem<?>) filters.get(1);
        assertEquals("imgly_filter_category_duotone", duotone.getIdentifier());
        // The duotone folder holds 8 entries and the legacy one 32, ending at index 31; the two
        // counts would match if the folders shared one list.
        assertEquals(8, duotone.getItemCount());
        assertEquals("imgly_duotone_desert", duotone.getItems().get(0).getIdentifier());
        FolderItem<?> legacy = (FolderItem<?>) filters.get(7);
        assertEquals("imgly_filter_category_legacy", legacy.getIdentifier());
        assertEquals(32, legacy.getItemCount());
        assertEquals("imgly_lut_twilight", legacy.getItems().get(31).getIdentifier());

        List<?> frames = settings.getSettings(UiConfigFrame.class).getFrameList();
        assertEquals(5, frames.size());
        assertEquals("imgly_frame_none", ((IdentifiedItem) frames.get(0)).getIdentifier());
        List<?> stickers = settings.getSettings(UiConfigSticker.class).getStickerListsValue();
        assertEquals("imgly_sticker_category_emoticons", ((IdentifiedItem) stickers.get(0)).getIdentifier());
        assertEquals("imgly_sticker_category_shapes", ((IdentifiedItem) stickers.get(1)).getIdentifier());

        // The editor activity gets the intent through a parcel: source and output survive it.
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back is the path an intent takes to
        // another activity. setDataPosition(0) rewinds the parcel, because reading from the write
        // position would find no data, and recycle comes only after createFromParcel has read it.
        started.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        SettingsContainer restored = settingsOf(received);
        assertEquals(SOURCE, restored.getSettings(LoadSettings.class).getSource());
        assertEquals(OUTPUT, restored.getSettings(SaveSettings.class).getOutputUri());
    }

    /**
     * Finds the settings container under the BUNDLE key of the SETTINGS_LIST bundle. The class
     * loader is set on both the intent extras and the nested bundle because unparceling the
     * container after the parcel round trip needs a loader that can resolve its class.
     */
    private static SettingsContainer settingsOf(Intent intent) {
        intent.setExtrasClassLoader(SettingsContainer.class.getClassLoader());
        Bundle task = intent.getBundleExtra("SETTINGS_LIST");
        task.setClassLoader(SettingsContainer.class.getClassLoader());
        return task.getParcelable("BUNDLE");
    }
}
