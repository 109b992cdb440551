/*
 * Checks which local photos and videos a backup takes. The test writes include and exclude masks
 * and an upload size limit into AppConfigs' private map, stores one user-picked folder in
 * preferences, then asks the object graph's ExcludePathsHelper to load its rules. isExcluded is
 * then queried for picture and video items, each with a path and size set just before the call.
 */
package com.bridato.syncdrive.android.model.configuration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper.ContentType;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.minonia.android.appconfigs.AppConfigs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which local photos and videos a backup takes: the object graph's ExcludePathsHelper with the
 *  configuration's include/exclude masks, the folders the user picked and the upload size limit. */
@RunWith(RobolectricTestRunner.class)
public class ExcludePathsHelperTest {
    /**
     * Reflects into the application's private appComponent and returns what the named provider
     * field's get() yields; a renamed field throws NoSuchFieldException.
     */
    private static Object graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Provider<?>) f.get(component)).get();
    }

    /**
     * One item is reused across checks; path and size are overwritten before each call, so only
     * these two values differ between cases.
     */
    private static boolean excluded(ExcludePathsHelper helper, DescriptionItem<?> item, String path, long size, ContentType type) {
        item.setLocalFilePath(path);
        item.setSize(size);
        return helper.isExcluded(item, type);
    }

    @Test
    public void masksPickedFoldersAndTheSizeLimitDecide() throws Exception {
        // getMap is private, so it is opened by reflection, and the values put below land in the
        // live configuration map the helper reads.
        Method configs = AppConfigs.class.getDeclaredMethod("getMap");
        configs.setAccessible(true);
        Map<String, Object> config = (Map<String, Object>) configs.invoke(graph("appConfigsProvider"));
        // "//x/." is the folder x of each storage root, "//x" everything under it, "*.ext" a suffix
        config.put("localIncludePathsPictures", "//DCIM/.,//Pictures");
        // Excludes the .thumbnails folder under Pictures and any file ending in .gif.
        config.put("picturesExcludeRules", "//Pictures/.thumbnails,*.gif");
        // 1024 KB is 1,048,576 bytes; the 1000-byte files below are under it and 2L << 20 =
        // 2,097,152 bytes is over it.
        config.put("uploadSizeLimitKb", "1024");
        ((PreferencesStore) graph("preferencesStoreProvider")).putString("photosSources", "[\"/sdcard/WhatsApp/Media\"]");
        ExcludePathsHelper helper = (ExcludePathsHelper) graph("excludePathsHelperProvider");
        // The rules are loaded only after the configuration and the preference are written, so the
        // checks below see these values.
        helper.loadRules();

        PictureDescriptionItem photo = new PictureDescriptionItem();
        assertFalse(excluded(helper, photo, "/sdcard/DCIM/a.jpg", 1000, ContentType.PICTURES));
        // "//DCIM/." covers files directly in DCIM only, so the Camera subfolder is not included.
        assertTrue(excluded(helper, photo, "/sdcard/DCIM/Camera/b.jpg", 1000, ContentType.PICTURES));
        // "//Pictures" covers every level beneath Pictures.
        assertFalse(excluded(helper, photo, "/sdcard/Pictures/Trips/c.png", 1000, ContentType.PICTURES));
        // An exclude rule wins over the include that would otherwise take this path.
        assertTrue(excluded(helper, photo, "/sdcard/Pictures/.thumbnails/c.png", 1000, ContentType.PICTURES));
        // ANIM.GIF is excluded by "*.gif", so the suffix rule matches regardless of case.
        assertTrue(excluded(helper, photo, "/sdcard/DCIM/ANIM.GIF", 1000, ContentType.PICTURES));
        assertTrue(excluded(helper, photo, "/sdcard/Download/d.jpg", 1000, ContentType.PICTURES));
        // No mask covers this folder; the picked folder alone includes it.
        assertFalse(excluded(helper, photo, "/sdcard/WhatsApp/Media/e.jpg", 1000, ContentType.PICTURES));
        // Inside an included folder, yet 2,097,152 bytes is over the limit, so the size check
        // alone excludes it.
        assertTrue(excluded(helper, photo, "/sdcard/DCIM/big.jpg", 2L << 20, ContentType.PICTURES));

        // no video masks: any folder, within the size limit
        MovieDescriptionItem video = new MovieDescriptionItem();
        assertFalse(excluded(helper, video, "/sdcard/Download/m.mp4", 1000, ContentType.VIDEOS));
        assertTrue(excluded(helper, video, "/sdcard/Download/m.mp4", 2L << 20, ContentType.VIDEOS));
    }
}
