/*
 * Checks the gallery filter helper taken from the application's own dependency graph. It covers
 * how saved filter options are read from the preferences, including an older single int stored
 * under the same key. It also covers how a list of selected options maps to a tab type, a query
 * string or flags on a ListQueryDto. The same dto is reused across calls, so each check reads what
 * the latest call left in it.
 */
package com.minonia.android.gallery.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseBooleanArray;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gallery's content filter (photos, videos, saved stories): the choice kept in the
 *  preferences, the old single-choice form carried over, and the tab and query it narrows to. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFilterHelperTest {
    /**
     * Reads the application's private appComponent by reflection, then the named provider field of
     * that component's class, and returns what the provider gives; an unknown name throws
     * NoSuchFieldException.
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
    public void anOldSingleChoiceIsCarriedOverAndStaysReadable() throws Exception {
        GalleryFilterHelper helper = (GalleryFilterHelper) graph("galleryFilterHelperProvider");
        PreferencesStore prefs = (PreferencesStore) graph("preferencesStoreProvider");
        // an older version kept one int (2 = videos) under the key that now holds JSON
        prefs.putInt("dvffb_GALLERY_1", 2);

        // The single stored value 2 comes back as three options with only option 2 set.
        SparseBooleanArray options = helper.getSavedFilterOptions("GALLERY", prefs);
        assertEquals("{1=false, 2=true, 3=false}", options.toString());
        // Reading a second time must give the same options, whatever form the first read left in
        // the preferences.
        SparseBooleanArray again = helper.getSavedFilterOptions("GALLERY", prefs);
        assertEquals(options.toString(), again.toString());

    }

    @Test
    public void theSelectionNarrowsTheTabOrBecomesTheFamilyShareQuery() throws Exception {
        GalleryFilterHelper helper = (GalleryFilterHelper) graph("galleryFilterHelperProvider");
        ListQueryDto dto = new ListQueryDto();

        // A single selection narrows the tab: 1 alone gives the picture type; 2 and 3 together
        // give the movie type; all three leave the tab as it was.
        assertEquals("PICTURE", helper.resolveFilterType("GALLERY", Collections.singletonList(1), dto));
        assertEquals("MOVIE", helper.resolveFilterType("GALLERY", Arrays.asList(2, 3), dto));
        assertEquals("GALLERY", helper.resolveFilterType("GALLERY", Arrays.asList(1, 2, 3), dto));

        // The family share tab keeps its type and instead writes a query into the dto; per this
        // expectation 1 adds the image part, 3 the video part with said:notnull, and 4 file:true,
        // joined by OR.
        assertEquals("GALLERY_FAMILY_SHARE",
                helper.resolveFilterType("GALLERY_FAMILY_SHARE", Arrays.asList(1, 3, 4), dto));
        assertEquals("contentType:image/* OR (contentType:video/* AND said:notnull) OR file:true",
                dto.getFilterQuery());
        // An empty selection clears the query to an empty string rather than leaving the previous
        // one in place.
        helper.resolveFilterType("GALLERY_FAMILY_SHARE", Collections.emptyList(), dto);
        assertEquals("", dto.getFilterQuery());

        // saved stories alone hide plain videos; no selection shows both
        helper.applyFilterToDto(Collections.singletonList(3), dto);
        assertTrue(dto.isSavedStoriesFilter());
        assertFalse(dto.isVideosFilter());
        // With nothing selected both flags are on.
        helper.applyFilterToDto(Collections.emptyList(), dto);
        assertTrue(dto.isSavedStoriesFilter() && dto.isVideosFilter());
        // Picking photos and videos sets the videos flag and clears saved stories.
        helper.applyFilterToDto(Arrays.asList(1, 2), dto);
        assertTrue(dto.isVideosFilter());
        assertFalse(dto.isSavedStoriesFilter());
    }
}
