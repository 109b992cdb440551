/*
 * Drives the graph's AlbumHandlerPresenter against a dynamic-proxy view that records each view
 * call as its method name and arguments. The proxy returns typed when asked for the album name and
 * collects each finishWithResult argument. open builds the dialog's intent through the graph's
 * intent factory and attaches the proxy. confirm sets the typed name, presses the positive button
 * and returns the last recorded call. JUnit creates a new test instance for each test, so shown
 * and finished start empty every time.
 */
package com.minonia.android.albumhandler.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.minonia.android.albumhandler.intent.AlbumHandlerIntentFactory;
import com.minonia.android.features.albumhandler.model.payload.AlbumAction;
import com.minonia.android.features.albumhandler.model.payload.AlbumPayload;
import com.minonia.android.features.albumhandler.model.payload.AlbumType;
import com.minonia.android.features.albumhandler.view.AlbumHandlerView;
import com.tracfone.simple.cloud.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album name dialog's rules (the graph's presenter and model; the screen is recorded): which
 *  names are refused with which warning, and what a rename, a new album and a new playlist filled
 *  from the song picker hand back. */
@RunWith(RobolectricTestRunner.class)
public class AlbumHandlerPresenterTest {
    private final List<Object> shown = new ArrayList<>();
    private final List<AlbumAction> finished = new ArrayList<>();
    private String typed;

    /**
     * Reads the application's appComponent field, then the named provider field on that component,
     * and returns what the provider's get gives.
     */
    private static Object graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Provider<?>) f.get(component)).get();
    }

    private AlbumHandlerPresenter open(AlbumPayload action) throws Exception {
        Intent intent = ((AlbumHandlerIntentFactory) graph("albumHandlerIntentFactoryProvider"))
                .createIntent(RuntimeEnvironment.getApplication(), "Title", action);
        AlbumHandlerPresenter presenter = (AlbumHandlerPresenter) graph("albumHandlerPresenterProvider");
        presenter.attachView((AlbumHandlerView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AlbumHandlerView.class}, (p, m, a) -> {
                    if (m.getName().equals("getAlbumName")) {
                        return typed;
                    } else if (m.getName().equals("finishWithResult")) {
                        finished.add((AlbumAction) a[0]);
                    }
                    // Arguments are shown through Arrays.asList, so a call reads like
                    // "showWarning[<resource id>]"; calls without arguments add nothing after the
                    // name.
                    shown.add(m.getName() + (a == null ? "" : Arrays.asList(a)));
                    return null;
                }), intent);
        return presenter;
    }

    private Object confirm(AlbumHandlerPresenter presenter, String name) {
        typed = name;
        presenter.onPositiveClick();
        // Returns the last recorded view call, which is the presenter's answer to this name.
        return shown.get(shown.size() - 1);
    }

    @Test
    public void renameAndCreateRefuseBadNamesAndReturnTheChosenOne() throws Exception {
        AlbumHandlerPresenter rename = open(new AlbumPayload.RenameAlbumPayload("Holidays"));
        assertEquals("showWarning[" + R.string.warning_same_album_name + "]", confirm(rename, "Holidays"));
        assertEquals("showWarning[" + R.string.warning_not_valid_album_name + "]", confirm(rename, "a/b"));
        assertEquals("showWarning[" + R.string.warning_not_valid_album_name + "]", confirm(rename, ""));
        // Accented letters, an apostrophe, digits, a hyphen, a comma and a period are all accepted
        // in a new name.
        confirm(rename, "Été '24-2, ok.");
        assertEquals("Été '24-2, ok.", ((AlbumAction.AlbumActionWithTitle) finished()).getName());

        // a new album offers its default name as the hint
        AlbumHandlerPresenter create = open(new AlbumPayload.CreateAlbumPayload("Album 3", "Create", AlbumType.GALLERY));
        assertEquals("showTitleAndHint[Title, Album 3]", shown.get(shown.size() - 1));
        confirm(create, "Trip");
        assertEquals("Trip", ((AlbumAction.AlbumActionWithName) finished()).getName());
    }

    @Test
    public void aNewPlaylistTakesThePickedSongsOrFailsWhenThePickerIsLeft() throws Exception {
        AlbumHandlerPresenter playlist = open(new AlbumPayload.GroupQueryPayload("PLAYLISTS"));
        assertEquals("showWarning[" + R.string.warning_not_valid_playlist_name + "]", confirm(playlist, "x*"));
        // A valid playlist name does not finish the dialog; it opens the song picker with that
        // name and "SONGS".
        assertEquals("launchContentPicker[Road trip, SONGS]", confirm(playlist, "Road trip"));

        // The picker's result repeats "/m/a.mp3", so three paths give a set of two.
        Intent picked = new Intent().putExtra("repos_path", new String[] {"/m/a.mp3", "/m/b.mp3", "/m/a.mp3"});
        // The picker's result goes straight to the presenter's model, as the activity would
        // forward it.
        playlist.model.onActivityResult(Activity.RESULT_OK, picked);
        AlbumAction.AlbumActionWithData done = (AlbumAction.AlbumActionWithData) finished();
        assertEquals("Road trip", done.getData().getName());
        assertEquals("PLAYLISTS", done.getData().getGroupQueryType());
        assertEquals(new HashSet<>(Arrays.asList("/m/a.mp3", "/m/b.mp3")), done.getData().getFilePaths());

        // Cleared so that the exact sequence of calls after an empty result can be compared.
        shown.clear();
        // A result with no data shows the empty-playlist toast, then finishes with a null result.
        playlist.model.onActivityResult(Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("showToast[" + RuntimeEnvironment.getApplication()
                .getString(R.string.create_empty_music_playlist_failed) + "]", "finishWithResult[null]"), shown);
    }

    /**
     * Returns the latest result the view was asked to finish with.
     */
    private AlbumAction finished() {
        return finished.get(finished.size() - 1);
    }
}
