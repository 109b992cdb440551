/*
 * Checks how the graph's MimeTypeHelper assigns a file to SONG, PICTURE, MOVIE or DOCUMENT from a
 * MIME type and an extension, how it maps an extension back to a MIME type, and how
 * FileExtensionFilter recognises video file names. The helper is fetched after the configuration
 * map is edited, so the song and document extension lists the assertions rely on are set first.
 */
package com.bridato.syncdrive.android.model.description.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.model.FileExtensionFilter;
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

/** The category (song, picture, movie, document) a file is listed and backed up under: the object
 *  graph's MimeTypeHelper, with the configuration's song and document extensions. */
@RunWith(RobolectricTestRunner.class)
public class MimeTypeHelperTest {
    /**
     * Reads the private appComponent field of the Robolectric application, then the component's
     * private field with the given name, and calls get() on that Provider. A wrong name throws
     * NoSuchFieldException, and a field that is not a Provider throws ClassCastException.
     */
    private static Object graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Provider<?>) f.get(component)).get();
    }

    @Test
    public void theMimeTypeDecidesFirstThenTheExtension() throws Exception {
        // getMap is not public, so it is called by reflection on the AppConfigs instance taken
        // from the graph.
        Method configs = AppConfigs.class.getDeclaredMethod("getMap");
        configs.setAccessible(true);
        Map<String, Object> config = (Map<String, Object>) configs.invoke(graph("appConfigsProvider"));
        // Values are comma-separated lists; opus and pages are in them so the extension-only cases
        // below can resolve to SONG and DOCUMENT.
        config.put("songExtensions", "mp3,opus");
        config.put("documentExtensions", "pdf,pages");
        MimeTypeHelper helper = (MimeTypeHelper) graph("mimeTypeHelperProvider");

        // A MIME type the helper recognises outweighs a contradicting extension: audio/mpeg with
        // jpg gives SONG, and video/mp4 with mp3 gives MOVIE.
        assertEquals("SONG", helper.getMediaCategory("audio/mpeg", "jpg"));
        assertEquals("SONG", helper.getMediaCategory("application/ogg", null));
        assertEquals("PICTURE", helper.getMediaCategory("image/heic", null));
        assertEquals("MOVIE", helper.getMediaCategory("video/mp4", "mp3"));
        assertEquals("DOCUMENT", helper.getMediaCategory("application/pdf", "jpg"));
        // unknown or missing type: the extension, any case
        assertEquals("SONG", helper.getMediaCategory(null, "OPUS"));
        // application/octet-stream decides nothing here, so the upper-case JPG extension gives
        // PICTURE.
        assertEquals("PICTURE", helper.getMediaCategory("application/octet-stream", "JPG"));
        assertEquals("MOVIE", helper.getMediaCategory(null, "mov"));
        assertEquals("DOCUMENT", helper.getMediaCategory(null, "pages"));
        // An extension in no list, or no type and no extension, gives null rather than a default
        // category.
        assertNull(helper.getMediaCategory(null, "exe"));
        assertNull(helper.getMediaCategory(null, null));

        // The reverse lookup also returns null for an extension it has no mapping for.
        assertEquals("application/pdf", helper.getMimeTypeForExtension("pdf"));
        assertEquals("image/heic", helper.getMimeTypeForExtension("heic"));
        assertNull(helper.getMimeTypeForExtension("exe"));

        // the slideshow's video check takes the text after the last dot
        FileExtensionFilter slideshow = new FileExtensionFilter(helper);
        // Only the text after the last dot counts, in any case. A dotted name ending in MP4 is a
        // video, while a name with no dot, a trailing dot with an empty extension, or null is not.
        assertTrue(slideshow.isVideo("trip.2024.MP4"));
        assertFalse(slideshow.isVideo("mp4"));
        assertFalse(slideshow.isVideo("clip.mp4."));
        assertFalse(slideshow.isVideo(null));
    }
}
