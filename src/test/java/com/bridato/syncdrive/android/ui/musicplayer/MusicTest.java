package com.bridato.syncdrive.android.ui.musicplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerTextView;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The music library and player, reached from the signed-in main screen. */
@RunWith(DeviceTestRunner.class)
public class MusicTest {

    @Test
    public void theLibraryListsTheCloudsSongsByAlbumAndArtist() throws Exception {
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            song(cloud, "/Music/one.mp3", "One", "Ann Band", "Blue", "1");
            song(cloud, "/Music/two.mp3", "Two", "Ann Band", "Blue", "2");
            song(cloud, "/Music/three.mp3", "Three", "Bo", "Red", "1");
        })) {
            app.idle(2000);
            for (android.content.Intent shown; (shown = org.robolectric.Shadows.shadowOf(app.app).getNextStartedActivity()) != null; ) {
                System.out.println("PASSED OVER " + shown);
            }
            tapDrawerRow(app.main, R.string.home_btn_music);
            MusicViewPager music = app.followTo(MusicViewPager.class, 30);
            assertNotNull(music);
            app.idle(3000);
            SignedInApp.print(music);
            assertTrue(music.findViewById(R.id.bottom_artists).performClick());
            app.idle(3000);
            SignedInApp.print(music);
            tapRow(music, "Blue");
            Activity songs = app.followTo(com.bridato.syncdrive.android.ui.gui.activities.SongsActivity.class, 30);
            assertNotNull(songs);
            app.idle(3000);
            SignedInApp.print(songs);
            tapRow(songs, "2. Two");
            app.idle(5000);
            Activity next = app.followTo(Activity.class, 10);
            System.out.println("NEXT " + next);
            if (next != null) { app.idle(3000); SignedInApp.print(next); }
            MusicService service = (MusicService) app.service(MusicService.class).get();
            System.out.println("STATE " + service.getPlayerState() + " " + service.currentTitle);
            SignedInApp.print(songs);
        }
    }

    /** Taps the row of a list that shows the text, as a finger does. */
    static void tapRow(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tapDrawerRow(Activity activity, int item) {
        View row = find(activity.getWindow().getDecorView(), item);
        assertNotNull("no drawer row " + activity.getString(item), row);
        assertTrue(row.performClick());
    }

    private static View find(View view, int item) {
        View title = view.findViewById(R.id.row_title);
        if (title instanceof NavigationDrawerTextView && ((NavigationDrawerTextView) title).getBadgeCount() == item && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An MP3 with its ID3 tags in the user's repository of the cloud. */
    static void song(CloudServer cloud, String path, String title, String artist, String album, String track) {
        String uid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        String[][] tags = {{"TIT2", title}, {"TPE1", artist}, {"TALB", album}, {"TRCK", track}};
        for (String[] tag : tags) {
            byte[] text = tag[1].getBytes(StandardCharsets.UTF_8);
            frames.writeBytes(tag[0].getBytes(StandardCharsets.ISO_8859_1));
            frames.writeBytes(new byte[] {0, 0, 0, (byte) (text.length + 1), 0, 0, 3});
            frames.writeBytes(text);
        }
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        mp3.writeBytes(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, (byte) (frames.size() >> 7), (byte) (frames.size() & 0x7f)});
        mp3.writeBytes(frames.toByteArray());
        mp3.writeBytes(new byte[2048]);
        try {
            cloud.getStore().createRepository(uid, "SyncDrive", null);
            String token = cloud.getStore().putContent(new ByteArrayInputStream(mp3.toByteArray()));
            assertNotNull(cloud.getStore().storeFile(uid, "SyncDrive", path, token, "audio/mpeg", 1600000000000L));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
