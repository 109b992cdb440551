package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.minonia.android.ui.application.SignedInApp;
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The stories' jobs that no screen of the gallery shows at once: the demo the flashbacks tab
 * links to, and what the stories and flashbacks alarms do when the device fires them.
 */
@RunWith(DeviceTestRunner.class)
public class StoryDemoAndAlarmsTest {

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
     * video its setting names (served by the stand-in) and closes when the video ends.
     */
    @Test
    public void theFlashbacksTabLinksToTheStoriesDemoVideo() throws Exception {
        try (SignedInApp app = SignedInApp.signIn()) {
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
            Shadows.shadowOf(video).getOnCompletionListener().onCompletion(null);
            assertTrue(demo.isFinishing());
        }
    }
}
