package com.bridato.syncdrive.android.ui.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.android.ui.application.SignedInApp;

import localdevice.DeviceTestRunner;
import localdevice.SmartTv;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * A photo shown full screen on a TV on the device's Wi-Fi. A class of its own: the cast SDKs keep
 * one session a process.
 */
@RunWith(DeviceTestRunner.class)
public class CastPhotoTest {

    /**
     * A search result opened full screen before any TV is connected reaches no TV. Connected from
     * the search results, the result opened full screen is shown on the TV too: the TV loads that
     * photo's address on the cloud.
     */
    @Test
    public void showsAPhotoOpenedFullScreenOnTheTv() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            SmartTv tv = SmartTv.switchOn("Living room TV", "UE55");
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
        }
    }
}
