/*
 * Signs a user in against a local cloud whose library song() seeds with tagged MP3s, opens the
 * music screen through the drawer with openMusic, and drives it with taps and key events. Rows are
 * found by their visible text (findText, then row climbs to the list item, then tapRow touches
 * it), and playback is checked through the MusicService instance. openMusic, tapRow and song are
 * public and serve other tests too. Each test closes its SignedInApp through try-with-resources.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerTextView;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * The music library and player, from the signed-in main screen: the drawer's Music row lists the
 * cloud's songs by album and artist (their ID3 tags, as the cloud reports them); an album's songs
 * play through MusicService, shown in now playing and the mini player, and the media buttons skip
 * and pause them. An empty library shows the app's empty state.
 */
@RunWith(DeviceTestRunner.class)
public class MusicTest {

    /**
     * The seed makes two albums, Blue with tracks 1 and 2 by Ann Band and Red with one track by
     * Bo, so the albums tab must show both album names and the artists tab both artists.
     */
    @Test
    public void theLibraryListsTheCloudsSongsAndAnAlbumPlaysWithTheMediaButtons() throws Exception {
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            song(cloud, "/Music/one.mp3", "One", "Ann Band", "Blue", "1");
            song(cloud, "/Music/two.mp3", "Two", "Ann Band", "Blue", "2");
            song(cloud, "/Music/three.mp3", "Three", "Bo", "Red", "1");
        })) {
            MusicViewPager music = openMusic(app);
            assertTrue(SignedInApp.texts(music.getWindow().getDecorView()).containsAll(List.of("Blue", "Red")));
            assertTrue(music.findViewById(R.id.bottom_artists).performClick());
            app.idle(2000);
            assertTrue(SignedInApp.texts(music.getWindow().getDecorView()).containsAll(List.of("Ann Band", "Bo")));

            tapRow(music, "Blue");
            Activity album = app.followTo(SongsActivity.class, 30);
            app.idle(2000);
            // The album screen prefixes each title with its TRCK tag, so track "1" of "One" reads
            // "1. One".
            assertTrue(SignedInApp.texts(album.getWindow().getDecorView()).containsAll(List.of("1. One", "2. Two")));
            album.onOptionsItemSelected(new RoboMenuItem(R.id.play_all));
            Activity nowPlaying = app.followTo(PlayNowActivity.class, 30);
            assertNotNull(nowPlaying);
            app.idle(2000);
            MusicService player = (MusicService) app.service(MusicService.class).get();
            assertEquals(MusicPlayerListener.State.Playing, player.getPlayerState());
            assertTrue(SignedInApp.texts(nowPlaying.getWindow().getDecorView()).containsAll(List.of("One", "Ann Band", "Blue")));
            // After going back, the album screen's mini player shows exactly the current title
            // then artist, which the next steps watch to see the track change.
            app.back(nowPlaying);
            View mini = album.findViewById(R.id.mini_music_player_fragment_container);
            assertEquals(List.of("One", "Ann Band"), SignedInApp.texts(mini));

            // NEXT moves from track 1 to track 2 of Blue while playback stays in the Playing
            // state.
            mediaButton(app, KeyEvent.KEYCODE_MEDIA_NEXT);
            assertEquals(MusicPlayerListener.State.Playing, player.getPlayerState());
            assertEquals(List.of("Two", "Ann Band"), SignedInApp.texts(mini));
            mediaButton(app, KeyEvent.KEYCODE_MEDIA_PAUSE);
            assertEquals(MusicPlayerListener.State.Paused, player.getPlayerState());
        }
    }

    /** The Songs tab: a long-pressed song's menu offers Download, which saves the song into the phone's Download/Cloud. */
    @Test
    public void aLongPressedSongDownloadsToThePhone() throws Exception {
        // Registers localdevice.MediaStoreProvider under the "media" authority before the app
        // starts.
        org.robolectric.Robolectric.setupContentProvider(localdevice.MediaStoreProvider.class, "media");
        try (SignedInApp app = SignedInApp.signIn(cloud -> song(cloud, "/Music/saltmarsh.mp3", "Saltmarsh Reel", "Kit", "Low Country", "1"))) {
            MusicViewPager music = openMusic(app);
            assertTrue(music.findViewById(R.id.bottom_songs).performClick());
            app.idle(2000);
            com.bridato.syncdrive.android.ui.gui.activities.GalleryTest.longPress(app, row(music, "Saltmarsh Reel"));
            // actionMode is a private field of AbstractDataFragment, so it is read by reflection;
            // the loop keeps the menu of the last tab fragment whose action mode is open after the
            // long press.
            java.lang.reflect.Field mode = com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment.class.getDeclaredField("actionMode");
            mode.setAccessible(true);
            android.view.Menu menu = null;
            for (androidx.fragment.app.Fragment tab : music.getSupportFragmentManager().getFragments()) {
                menu = tab instanceof com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment && mode.get(tab) != null ? ((androidx.appcompat.view.ActionMode) mode.get(tab)).getMenu() : menu;
            }
            assertNotNull("no Download in the selection's menu", menu.findItem(R.id.context_download));
            assertTrue(menu.performIdentifierAction(R.id.context_download, 0));
            // The same name-based UUID of "ann" that song() stores under, so the lookup finds the
            // seeded file.
            String uid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            java.io.File song = app.server.getStore().content(app.server.getStore().item(uid, "SyncDrive", "/Music/saltmarsh.mp3").contentToken);
            java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download/Cloud/saltmarsh.mp3");
            // Polls up to 100 times at 100 ms, about ten seconds, until the saved copy is as long
            // as the cloud's content; File.length gives 0 while the file doesn't exist yet.
            for (int i = 0; i < 100 && saved.length() < song.length(); i++) {
                app.idle(100);
            }
            assertArrayEquals(java.nio.file.Files.readAllBytes(song.toPath()), java.nio.file.Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void anEmptyLibraryShowsTheEmptyState() throws Exception {
        // No seed, so the cloud holds no songs and the music screen shows its empty state.
        try (SignedInApp app = SignedInApp.signIn()) {
            MusicViewPager music = openMusic(app);
            assertTrue(SignedInApp.texts(music.getWindow().getDecorView()).contains(music.getString(R.string.warning_no_online_content_music_title)));
        }
    }

    /** The drawer's Music row, once the first-run screens the main screen opens are passed over. */
    public static MusicViewPager openMusic(SignedInApp app) throws Exception {
        app.idle(2000);
        // getNextStartedActivity removes one started intent per call, so this drains every screen
        // the main screen started, idling between them, before the drawer is searched.
        while (Shadows.shadowOf(app.app).getNextStartedActivity() != null) {
            app.idle(100);
        }
        View row = drawerRow(app.main.getWindow().getDecorView(), R.string.home_btn_music);
        assertNotNull("no Music row in the drawer", row);
        assertTrue(row.performClick());
        MusicViewPager music = app.followTo(MusicViewPager.class, 30);
        assertNotNull(music);
        app.idle(3000);
        SignedInApp.print(music);
        return music;
    }

    /**
     * Depth-first, parents before children: returns the highest clickable view whose subtree holds
     * a matching row title, or null.
     */
    private static View drawerRow(View view, int item) {
        View title = view.findViewById(R.id.row_title);
        // The match compares the title view's badge count with the requested string resource id
        // and requires a click listener on the candidate view.
        if (title instanceof NavigationDrawerTextView && ((NavigationDrawerTextView) title).getBadgeCount() == item && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = drawerRow(((ViewGroup) view).getChildAt(i), item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the list row that shows the text. */
    public static void tapRow(Activity activity, String text) {
        View view = row(activity, text);
        // getLeft and getTop are relative to the parent, so this is the row's centre in the list's
        // coordinates; the touch goes to the parent list, down then up 50 ms later with the same
        // down time, and no idling follows, so callers wait.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        // Climbs from the matching text view to the list's direct child, the row the list's touch
        // handling recognises.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View findText(View view, String text) {
        // Only visible views are searched, and children only under visible groups, so text on
        // hidden pages of the pager doesn't match; contentEquals compares the characters of a
        // styled text too.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A press of a media button (a headset's): the system hands its down and up to the app's media button receiver. */
    private static void mediaButton(SignedInApp app, int key) throws Exception {
        // Each press is two explicit broadcasts to MusicIntentReceiver, key down then key up,
        // followed by a three-second idle for the player to react.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app.app, MusicIntentReceiver.class)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, key)));
        }
        app.idle(3000);
    }

    /** An MP3 with its ID3v2.3 tags in the signed-in user's repository of the cloud. */
    public static void song(CloudServer cloud, String path, String title, String artist, String album, String track) {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        // Each frame is a four-letter id, a four-byte size with only the low byte set, two zero
        // flag bytes and the encoding byte 3, then the text; the size counts the encoding byte
        // plus the text, so "One" gives size 4 and a 14-byte frame, and a text must stay under 255
        // bytes.
        for (String[] tag : new String[][] {{"TIT2", title}, {"TPE1", artist}, {"TALB", album}, {"TRCK", track}}) {
            byte[] text = tag[1].getBytes(StandardCharsets.UTF_8);
            frames.writeBytes(tag[0].getBytes(StandardCharsets.ISO_8859_1));
            frames.writeBytes(new byte[] {0, 0, 0, (byte) (text.length + 1), 0, 0, 3});
            frames.writeBytes(text);
        }
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        // Header: "ID3", version 3.0, no flags, then the tag size as a syncsafe integer with only
        // its two low seven-bit digits filled; for One, Ann Band, Blue and 1 the frames are
        // 14+19+15+12 = 60 bytes, written as 0 and 60.
        mp3.writeBytes(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, (byte) (frames.size() >> 7), (byte) (frames.size() & 0x7f)});
        mp3.writeBytes(frames.toByteArray());
        // 2048 zero bytes follow the tag as the file's body.
        mp3.writeBytes(new byte[2048]);
        String uid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
        try {
            cloud.getStore().createRepository(uid, "SyncDrive", null);
            String token = cloud.getStore().putContent(new ByteArrayInputStream(mp3.toByteArray()));
            // Stores the content at the path with type audio/mpeg and a fixed timestamp in
            // milliseconds, and asserts the store returns an entry.
            assertNotNull(cloud.getStore().storeFile(uid, "SyncDrive", path, token, "audio/mpeg", 1600000000000L));
        } catch (IOException e) {
            // A store failure becomes an AssertionError, so song declares no checked exception and
            // still fails the test.
            throw new AssertionError(e);
        }
    }
}
