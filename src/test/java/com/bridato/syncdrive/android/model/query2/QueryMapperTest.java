/*
 * Checks the server search strings that the graph's QueryMapper builds from list query objects.
 * Each list type gets a content-type clause, with optional saved-story and favourite filters.
 * Title, album and artist values become escaped, percent-encoded phrases. A folder request also
 * carries paging and a path. Each test fetches the mapper by reflection and reads the query back
 * through toFolderDetailParameters or toSearchParameters.
 */
package com.bridato.syncdrive.android.model.query2;

import static org.junit.Assert.assertEquals;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;

import java.lang.reflect.Field;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud library lists as the object graph's QueryMapper asks the server for them. */
@RunWith(RobolectricTestRunner.class)
public class QueryMapperTest {
    /**
     * Same reflective lookup as the other tests, using the component's queryMapperProvider field.
     */
    private static QueryMapper mapper() throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField("queryMapperProvider");
        f.setAccessible(true);
        return (QueryMapper) ((Provider<?>) f.get(component)).get();
    }

    /**
     * The two booleans are the videos and saved-stories filters; a null title adds no title
     * clause.
     */
    private static ListQueryDto list(String type, boolean videos, boolean savedStories, String title) {
        ListQueryDto query = new ListQueryDto(type);
        query.setVideosFilter(videos);
        query.setSavedStoriesFilter(savedStories);
        query.setTitle(title);
        return query;
    }

    /**
     * Only the query text of the folder request is compared.
     */
    private static String folderQuery(QueryMapper mapper, ListQueryDto query) {
        return mapper.toFolderDetailParameters(query).getSearchQuery().getQuery();
    }

    @Test
    public void typeFiltersSongTitlesAndGroupsBecomeServerQueries() throws Exception {
        QueryMapper mapper = mapper();
        // For MOVIE, saved stories alone gives said:notnull, videos alone gives said:null, and
        // both together add no clause.
        assertEquals("contentType:video/* AND said:notnull", folderQuery(mapper, list("MOVIE", false, true, null)));
        assertEquals("contentType:video/* AND said:null", folderQuery(mapper, list("MOVIE", true, false, null)));
        assertEquals("contentType:video/*", folderQuery(mapper, list("MOVIE", true, true, null)));
        assertEquals("(contentType:image/* OR contentType:video/*) AND favorite:true",
                folderQuery(mapper, list("GALLERY_FAVORITES", false, false, null)));
        assertEquals("contentType:audio/*", folderQuery(mapper, list("SONG", false, false, null)));
        // An empty title becomes a negated range that matches items with no title. A real title
        // becomes a quoted phrase with + for spaces and %22 for the quotes. Either one is
        // bracketed with the content-type clause and placed before it.
        assertEquals("(-title:%5B* TO *%5D AND contentType:audio/*)", folderQuery(mapper, list("SONG", false, false, "")));
        assertEquals("(title:%22Let+It+Be%22 AND contentType:audio/*)", folderQuery(mapper, list("SONG", false, false, "Let It Be")));

        // album names are escaped for the query language and encoded; an empty name is "no album"
        SongGroupsQueryDto albums = new SongGroupsQueryDto();
        // Each group name becomes its own bracketed clause, joined by OR. The space in Blue Train
        // is backslash-escaped, encoded to %5C%20, and encoded again to %255C%2520. The empty name
        // becomes the no-album range.
        albums.setTypeOfItem("ALBUMS");
        albums.addSongGroupName("Blue Train");
        albums.addSongGroupName("");
        assertEquals("(album:%22Blue%255C%2520Train%22 AND contentType:audio/*) OR (-album:%5B* TO *%5D AND contentType:audio/*)",
                folderQuery(mapper, albums));

        // a quote in an artist name cannot close the phrase
        ListQueryDto artist = list("SONG_WITH_SPECIFIC_ARTIST", false, false, null);
        // The inner quotes come out as %5E2Q rather than %22, so only the outer %22 pair delimits
        // the phrase.
        artist.setArtistName("The \"Band\"");
        assertEquals("(artist:%22The+%5E2QBand%5E2Q%22 AND contentType:audio/*)", folderQuery(mapper, artist));
    }

    @Test
    public void aFolderPageAndTheGroupSearch() throws Exception {
        QueryMapper mapper = mapper();
        PathListQueryDto folder = new PathListQueryDto();
        folder.setTypeOfItem("PICTURE");
        folder.setPath("/My Photos");
        folder.setPageSize(40);
        folder.setStartItem(100);
        FolderDetailQueryParameters params = mapper.toFolderDetailParameters(folder);
        assertEquals("contentType:image/*", params.getSearchQuery().getQuery());
        assertEquals(40, (int) params.getCount());
        assertEquals(3, (int) params.getPage()); // start 100 lies on the third page of 40
        // An exact multiple, 80 = 2 × 40, stays on page 2.
        folder.setStartItem(80);
        assertEquals(2, (int) mapper.toFolderDetailParameters(folder).getPage());
        // The path is form-encoded, with / as %2F and the space as +, and is carried as the first
        // branch.
        assertEquals("%2FMy+Photos", params.getListOfBranches().get(0).getPath());

        ListQueryDto artists = new ListQueryDto("ARTISTS");
        // A whitespace-only artist name counts as no artist and gives the negated artist range;
        // the search field is artist.
        artists.setArtistName("  ");
        SearchQueryParameters search = mapper.toSearchParameters(artists);
        assertEquals("(-artist:%5B* TO *%5D AND contentType:audio/*)", search.getQuery());
        assertEquals("artist", search.getField());
        artists.setArtistName("Nina Simone");
        assertEquals("(artist:%22Nina+Simone%22 AND contentType:audio/*)", mapper.toSearchParameters(artists).getQuery());
    }
}
