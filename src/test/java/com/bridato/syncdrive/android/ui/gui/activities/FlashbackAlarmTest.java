package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.model.util.FlashbackRegenerateBroadcast;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

/** The weekly flashbacks alarm: the device's clock moves on to the next week and fires it. */
@RunWith(localdevice.DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashbackAlarmTest {

    private static final long DAY = 86_400_000L;

    /** The device's clock shows that time (the offset from the test's start that libfaketime reads). */
    static void clockAt(long start, long time) throws Exception {
        StoryAlarmsTest.clockOffset("+" + (time - start) / 1000 + "\n");
    }

    /**
     * The phone also holds photos of next week's Monday, a year ago. Fired early on Sunday (the
     * new week has begun, but the alarm is set for later that day) the flashbacks alarm does
     * nothing; fired on Monday, it makes the flashbacks again, of that week a year ago.
     */
    @Test
    public void inTheNextWeekTheFlashbacksAlarmMakesTheFlashbacksAgain() throws Exception {
        StoryAlarmsTest.start();
        long start = System.currentTimeMillis();
        Calendar sunday = Calendar.getInstance(java.util.Locale.US);
        sunday.add(Calendar.DAY_OF_YEAR, 7);
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        sunday.set(Calendar.HOUR_OF_DAY, 3);
        long monday = sunday.getTimeInMillis() + DAY;
        org.robolectric.Robolectric.setupContentProvider(localdevice.MediaStoreProvider.class, "media");
        for (int i = 1; i <= 3; i++) {
            StoriesTest.takePhoto("ayearago" + i + ".jpg", 30 + i, monday - 365 * DAY + i * 600_000L);
        }
        try (SignedInApp app = StoriesTest.signInWithPhotos(6)) {
            GridListViewPager gallery = (GridListViewPager) GalleryTest.openGallery(app).getContext();
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US);
            String ayearago = day.format(new java.util.Date(monday - 365 * DAY + 600_000L));
            clockAt(start, sunday.getTimeInMillis());
            StoryAlarmsTest.fire(app, FlashbackRegenerateBroadcast.class);
            java.util.List<String> texts = SignedInApp.texts(StoriesTest.tab(app, gallery, R.id.context_flashbacks));
            assertTrue(texts.toString(), texts.contains(day.format(new java.util.Date(start - 365 * DAY + 600_000L))) && !texts.contains(ayearago));

            clockAt(start, monday);
            StoryAlarmsTest.fire(app, FlashbackRegenerateBroadcast.class);
            texts = SignedInApp.texts(StoriesTest.tab(app, gallery, R.id.context_flashbacks));
            assertTrue(texts.toString(), texts.contains(ayearago));
        }
    }
}
