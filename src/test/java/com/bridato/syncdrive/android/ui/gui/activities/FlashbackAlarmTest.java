package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.model.util.FlashbackRegenerateBroadcast;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The weekly flashbacks alarm: the device lets a week pass (StoryAlarmsTest.daysPass) and fires it. */
@RunWith(localdevice.DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashbackAlarmTest {

    private static final long DAY = 86_400_000L;

    /**
     * The phone also holds photos of the week after this one, a year ago; a week later the device
     * fires the flashbacks alarm, and the flashbacks are made again, of that week a year ago.
     */
    @Test
    public void aWeekLaterTheFlashbacksAlarmMakesTheFlashbacksAgain() throws Exception {
        StoryAlarmsTest.start();
        org.robolectric.Robolectric.setupContentProvider(localdevice.MediaStoreProvider.class, "media");
        long later = System.currentTimeMillis() + 8 * DAY - 365 * DAY;
        for (int i = 1; i <= 3; i++) {
            StoriesTest.takePhoto("ayearago" + i + ".jpg", 30 + i, later + i * 600_000L);
        }
        try (SignedInApp app = StoriesTest.signInWithPhotos(6)) {
            StoryAlarmsTest.daysPass(8);
            StoryAlarmsTest.fire(app, FlashbackRegenerateBroadcast.class);
            app.idle(5000);
            GridListViewPager gallery = (GridListViewPager) GalleryTest.openGallery(app).getContext();
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US);
            android.view.View flashbacks = StoriesTest.tab(app, gallery, R.id.context_flashbacks);
            assertTrue(SignedInApp.texts(flashbacks).toString(), SignedInApp.texts(flashbacks).contains(day.format(new java.util.Date(later + 600_000L))));
        }
    }
}
