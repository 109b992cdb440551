package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.bridato.syncdrive.android.ui.musicplayer.MusicTest;
import com.minonia.android.ui.application.SignedInApp;
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

import java.net.HttpURLConnection;
import java.net.URL;

/** The stories demo, which the flashbacks tab links to while there are no flashbacks. */
@RunWith(DeviceTestRunner.class)
public class StoryDemoTest {

    /** The gallery from the drawer, on the tab of its bottom bar; the tab's view. */
    private static View galleryTab(SignedInApp app, int item) throws Exception {
        GalleryTest.tapDrawerRow(app, app.main, R.string.home_btn_gallery);
        GridListViewPager gallery = app.followTo(GridListViewPager.class, 30);
        assertNotNull("screens: " + app.screens, gallery);
        app.idle(2000);
        ((BottomSimpleMenuView) gallery.findViewById(R.id.bottom_navigation_bar)).getMenu().performIdentifierAction(item, 0);
        app.idle(3000);
        return gallery.pagerAdapter.getPrimaryFragment().getView();
    }

    /**
     * With no flashbacks yet, the flashbacks tab links to the stories demo, which plays the demo
     * video its setting names (served by the stand-in) and closes when the video ends; the song
     * the user was playing is paused while it plays.
     */
    @Test
    public void theFlashbacksTabLinksToTheStoriesDemoVideo() throws Exception {
        try (SignedInApp app = SignedInApp.signIn(cloud -> MusicTest.song(cloud, "/Music/one.mp3", "One", "Ann Band", "Blue", "1"))) {
            MusicTest.tapRow(MusicTest.openMusic(app), "Blue");
            app.followTo(SongsActivity.class, 30).onOptionsItemSelected(new RoboMenuItem(R.id.play_all));
            app.back(app.followTo(PlayNowActivity.class, 30));
            MusicService player = (MusicService) app.service(MusicService.class).get();
            assertEquals(MusicPlayerListener.State.Playing, player.getPlayerState());
            TextView link = galleryTab(app, R.id.context_flashbacks).findViewById(R.id.falshback_emptytext2);
            Spanned text = (Spanned) link.getText();
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
            StoryDemoActivity demo = app.followTo(StoryDemoActivity.class, 10);
            assertNotNull("screens: " + app.screens, demo);
            VideoView video = demo.findViewById(R.id.myvideoview);
            String path = Shadows.shadowOf(video).getVideoPath();
            assertEquals(app.app.getString(R.string.storyDemoVideoUrl), path);
            HttpURLConnection served = (HttpURLConnection) new URL(path).openConnection();
            assertEquals(200, served.getResponseCode());
            assertEquals("video/mp4", served.getContentType());
            // the device's player gets the video ready, then plays it to its end
            Shadows.shadowOf(video).getOnPreparedListener().onPrepared(null);
            assertEquals(View.INVISIBLE, demo.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(MusicPlayerListener.State.Paused, player.getPlayerState());
            Shadows.shadowOf(video).getOnCompletionListener().onCompletion(null);
            assertTrue(demo.isFinishing());
        }
    }
}
