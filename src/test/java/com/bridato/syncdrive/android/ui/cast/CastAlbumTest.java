/*
 * Plays an album's slideshow on a simulated TV. CastTest.searchBeach seeds two photos and signs
 * in, and the test posts a playlist naming both files straight to the local server. It opens that
 * album from the gallery's albums tab and checks that Create slideshow appears only once a TV is
 * connected. It then casts the slideshow from the slideshow screen, and the TV's record of events
 * and loaded media shows what was sent.
 */
package com.bridato.syncdrive.android.ui.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryTest;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localdevice.SmartTv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** An album's slideshow on a TV on the device's Wi-Fi. A class of its own: the cast SDKs keep one session a process. */
@RunWith(DeviceTestRunner.class)
public class CastAlbumTest {

    /**
     * An album of the two beach photos, opened from the gallery's albums tab, offers no slideshow
     * for the TV while none is connected; connected, its Create slideshow opens the slideshow
     * screen, whose Cast slideshow sends the album's photos, which the TV loads from the cloud.
     */
    @Test
    public void anAlbumsSlideshowPlaysOnTheTv() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            // The TV is switched on first so that the later connect finds it on the Wi-Fi.
            SmartTv tv = SmartTv.switchOn("Living room TV", "UE55");
            String[] photos = new String[2];
            SearchActivity search = CastTest.searchBeach(signedIn, photos);
            // The same name-based UUID that searchBeach uses for its repository, so the playlist
            // lands under the same account id as the seeded files.
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            HttpURLConnection post = (HttpURLConnection) new URL(signedIn.app.getString(R.string.baseUrl) + "user/" + lcid + "/playlistDefinition").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/xml");
            // The two repository paths are the files searchBeach stored, in the order the
            // slideshow later sends them.
            post.getOutputStream().write(("<playlistDefinition><name>Beach</name><type>image-video</type><repositoryPath>SyncDrive:/Mobile Uploads/Beach party.jpg</repositoryPath>"
                    + "<repositoryPath>SyncDrive:/Mobile Uploads/Beach walk.jpg</repositoryPath></playlistDefinition>").getBytes(StandardCharsets.UTF_8));
            // 201 is HTTP Created: the server accepted the playlist.
            assertEquals(201, post.getResponseCode());

            GalleryTest.tapDrawerRow(signedIn, signedIn.main, R.string.home_btn_gallery);
            GridListViewPager gallery = signedIn.followTo(GridListViewPager.class, 30);
            assertNotNull("screens: " + signedIn.screens, gallery);
            signedIn.idle(2000);
            // The first thumbnail on the albums tab is the album made by the post above.
            assertTrue(GalleryTest.thumbnails(GalleryTest.albumsTab(signedIn, gallery)).get(0).performClick());
            GridActivity album = signedIn.followTo(GridActivity.class, 10);
            assertNotNull("screens: " + signedIn.screens, album);
            signedIn.idle(2000);
            // With no TV connected the album hides its Create slideshow item.
            assertFalse(Shadows.shadowOf(album).getOptionsMenu().findItem(R.id.context_create_slideshow).isVisible());

            CastTest.connect(signedIn, search);
            assertTrue(tv.isConnected());
            // Rebuilding the options menu after connecting lets the album show the item again.
            album.invalidateOptionsMenu();
            signedIn.idle(500);
            assertTrue(Shadows.shadowOf(album).getOptionsMenu().findItem(R.id.context_create_slideshow).isVisible());
            // (the album's list takes the item and answers false, as for an item it leaves to others)
            Shadows.shadowOf(album).clickMenuItem(R.id.context_create_slideshow);
            Activity slideshow = signedIn.followTo(CreateSlideshowActivity.class, 20);
            assertNotNull("screens: " + signedIn.screens, slideshow);
            assertTrue(slideshow.findViewById(R.id.btnCastSlideshow).performClick());
            // Polls up to 50 times at 200 ms each until the TV has loaded three media: the music
            // track and the two photos.
            for (int i = 0; i < 50 && tv.media().size() < 3; i++) {
                signedIn.idle(200);
            }
            List<String> shown = new ArrayList<>(tv.media().keySet());
            assertEquals(tv.events().toString(), "START_SLIDESHOW", tv.events().get(0));
            assertEquals(shown.toString(), 3, shown.size());
            // Index 0 is the music track, as CastTest checks; indexes 1 and 2 must be the
            // thumbnails of the two photos in playlist order.
            assertTrue(shown.toString(), shown.get(1).startsWith("http://127.0.0.1:18090/thumbnail/" + photos[0])
                    && shown.get(2).startsWith("http://127.0.0.1:18090/thumbnail/" + photos[1]));
            // The loaded bytes must decode as an image.
            assertNotNull(javax.imageio.ImageIO.read(new ByteArrayInputStream(tv.media().get(shown.get(1)))));
        }
    }
}
