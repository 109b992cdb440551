package com.bridato.syncdrive.android.ui.cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.ui.gui.activities.GalleryTest;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localdevice.SmartTv;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A photo and a video shown full screen on a TV on the device's Wi-Fi. A class of its own: the cast SDKs keep
 * one session a process.
 */
@RunWith(DeviceTestRunner.class)
public class CastPhotoTest {

    /**
     * A search result opened full screen before any TV is connected reaches no TV. Connected from
     * the search results, the result opened full screen is shown on the TV too: the TV loads that
     * photo's address on the cloud. A video opened full screen from the gallery is played on the TV
     * from its stream on the cloud.
     */
    @Test
    public void showsAPhotoAndAVideoOpenedFullScreenOnTheTv() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            SmartTv tv = SmartTv.switchOn("Living room TV", "UE55");
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            CloudStore cloud = signedIn.server.getStore();
            cloud.createRepository(lcid, "SyncDrive", null);
            byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
            String clip = cloud.putContent(new ByteArrayInputStream(video));
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Sunset.mp4", clip, "video/mp4", 1700000200000L);
            String[] photos = new String[2];
            SearchActivity search = CastTest.searchBeach(signedIn, photos);
            assertTrue(CastTest.results(signedIn, search).get(0).performClick());
            signedIn.back(signedIn.followTo(GalleryViewActivity.class, 10));
            assertTrue(tv.events().toString(), tv.events().isEmpty());

            CastTest.connect(signedIn, search);
            assertTrue(CastTest.results(signedIn, search).get(0).performClick());
            GalleryViewActivity<?> full = signedIn.followTo(GalleryViewActivity.class, 10);
            for (int i = 0; i < 25 && tv.media().isEmpty(); i++) {
                signedIn.idle(200);
            }
            assertEquals(tv.events().toString(), List.of("LOAD_START"), tv.events());
            assertEquals(List.of("Beach party.jpg"), SignedInApp.texts(full.getWindow().getDecorView()));
            String shown = tv.media().keySet().iterator().next();
            assertTrue(shown, shown.startsWith("http://127.0.0.1:18090/thumbnail/" + photos[0] + "?"));
            assertNotNull(javax.imageio.ImageIO.read(new ByteArrayInputStream(tv.media().get(shown))));

            GalleryTest.tapDrawerRow(signedIn, signedIn.main, R.string.home_btn_gallery);
            Activity gallery = signedIn.followTo(GridListViewPager.class, 30);
            signedIn.idle(2000);
            List<View> thumbnails = GalleryTest.thumbnails(GalleryTest.find(gallery.getWindow().getDecorView(), RecyclerView.class));
            // Newest first: the clip.
            assertTrue(thumbnails.get(0).performClick());
            Activity clipShown = signedIn.followTo(GalleryViewActivity.class, 10);
            for (int i = 0; i < 25 && tv.media().size() < 2; i++) {
                signedIn.idle(200);
            }
            assertEquals(List.of("Sunset.mp4"), SignedInApp.texts(clipShown.getWindow().getDecorView()));
            assertEquals(tv.events().toString(), List.of("LOAD_START", "LOAD_START"), tv.events());
            String played = new ArrayList<>(tv.media().keySet()).get(1);
            assertTrue(played, played.startsWith("http://127.0.0.1:18090/alternate/" + clip + "/"));
            assertArrayEquals(video, tv.media().get(played));
        }
    }
}
