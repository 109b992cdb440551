/*
 * Drives casting end to end against a simulated TV and local servers. searchBeach seeds two
 * photos, puts the device on Wi-Fi, signs in through the onboarding screens and runs a search;
 * connect picks the TV in the cast dialog; results waits for the two result tiles. The main test
 * casts a slideshow of the selected results, uses its controls, disconnects, and checks the
 * dialog's outcome once the TV is off; a second test sends volume keys with no Google Cast device.
 * The helpers are package-visible so the other cast tests reuse them in the same order: search
 * first, then connect.
 */
package com.bridato.syncdrive.android.ui.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bridato.syncdrive.android.ui.cast.dialogs.CastDialogFragment;
import com.bridato.syncdrive.android.ui.cast.dialogs.SlideShowControlDialog;
import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.android.search.ui.fragments.SearchResultGridFragment;
import com.minonia.android.search.ui.widgets.SquareRelativeLayout;
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import app.cast.CastSession;

import localdevice.DeviceTestRunner;
import localdevice.SmartTv;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import com.minonia.android.search.SearchJobsTest;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Casting to a TV on the device's Wi-Fi, from the search results of the signed-in main screen. */
@RunWith(DeviceTestRunner.class)
public class CastTest {

    /** The cast dialog the screen shows, once opened. */
    private static CastDialogFragment castDialog(androidx.fragment.app.FragmentActivity screen) {
        // Returns the first CastDialogFragment whose dialog is showing, or null when none is, for
        // instance before the dialog opens.
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CastDialogFragment && ((CastDialogFragment) fragment).getDialog() != null) {
                return (CastDialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * A 64 by 48 JPEG in which only the top-left pixel takes the given colour, so the two seeded
     * photos have different contents.
     */
    private static byte[] jpeg(int rgb) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * Two beach photos on the cloud (their contents into photos), the device on the home Wi-Fi; the
     * user signs in and searches for "beach" from the main screen.
     */
    static SearchActivity searchBeach(SignedInApp signedIn, String[] photos) throws Exception {
        // The account id is a name-based UUID, computed the same way by the other cast tests.
        String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
        CloudStore cloud = signedIn.server.getStore();
        cloud.createRepository(lcid, "SyncDrive", null);
        // putContent returns the id the content is stored under; callers later look for these ids
        // in the thumbnail addresses the TV loads.
        photos[0] = cloud.putContent(new ByteArrayInputStream(jpeg(0xff0000)));
        photos[1] = cloud.putContent(new ByteArrayInputStream(jpeg(0x00ff00)));
        // Beach walk is stored 100000 ms after Beach party.
        cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Beach party.jpg", photos[0], "image/jpeg", 1700000000000L);
        cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Beach walk.jpg", photos[1], "image/jpeg", 1700000100000L);
        // A shadowed Wi-Fi connection with an SSID and a local address, so the app sees the device
        // on a network where the TV can be found.
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setSSID("home");
        Shadows.shadowOf(info).setInetAddress(java.net.InetAddress.getByName("192.168.1.20"));
        WifiManager wifi = (WifiManager) signedIn.app.getSystemService(Context.WIFI_SERVICE);
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
        signedIn.signInFromLoginPage(signedIn.openLoginPage());
        MainMenuActivity main = signedIn.main;
        // Dismisses the what's new screen, then hands its result to the main screen by hand
        // between a pause and a resume, as when a screen on top of it finishes.
        Activity whatsNew = signedIn.followTo(com.minonia.android.whatsnew.WhatsNewActivity.class, 10);
        assertTrue(SearchJobsTest.withText(whatsNew.getWindow().getDecorView(), "Done").performClick());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Shadows.shadowOf(main).receiveResult(whatsNew.getIntent(), Shadows.shadowOf(whatsNew).getResultCode(), Shadows.shadowOf(whatsNew).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Accepts the tagging opt-in so that the main screen reaches its search.
        EnableTaggingActivity optIn = signedIn.followTo(EnableTaggingActivity.class, 10);
        assertTrue(SearchJobsTest.withText(optIn.getWindow().getDecorView(), "Yes").performClick());
        signedIn.idle(1000);
        Toolbar toolbar = main.findViewById(R.id.mtoolbar);
        assertTrue(main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.search)));
        SearchActivity search = signedIn.followTo(SearchActivity.class, 10);
        List<Toolbar> bars = new ArrayList<>();
        // Collects every Toolbar in the search screen's views; the first holds the search item
        // whose SearchView takes the query, submitted at once.
        SearchJobsTest.all(search.getWindow().getDecorView(), Toolbar.class, bars);
        ((SearchView) bars.get(0).getMenu().findItem(R.id.search).getActionView()).setQuery("beach", true);
        // Lets the search run for 3000 ms of idle time before the screen is returned.
        signedIn.idle(3000);
        return search;
    }

    /** The search results' Connect to TV, and a tap on the TV the dialog lists. */
    static void connect(SignedInApp signedIn, SearchActivity search) throws Exception {
        // Opens the cast dialog from the search screen's menu; castDialog returns null until that
        // dialog is showing.
        signedIn.tapMenuItem(search, R.id.search_ui_connect_tv);
        View list = castDialog(search).getDialog().getWindow().getDecorView();
        View row = SearchJobsTest.withText(list, "Living room TV");
        assertNotNull(SignedInApp.texts(list).toString(), row);
        // Climbs from the text up to the ancestor tagged with the discovered Device, the row whose
        // click connects.
        while (!(row.getTag() instanceof com.verizon.smartview.model.Device)) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        signedIn.idle(2000);
    }

    static List<SquareRelativeLayout> results(SignedInApp signedIn, SearchActivity search) throws Exception {
        List<SquareRelativeLayout> results = new ArrayList<>();
        // Polls up to 25 times at 200 ms, clearing the list each round so no tile is counted
        // twice, until at least two tiles are on screen. Exactly two must then be there, with the
        // screen's texts as the failure message.
        for (int i = 0; i < 25 && results.size() < 2; i++) {
            signedIn.idle(200);
            results.clear();
            SearchJobsTest.all(search.getWindow().getDecorView(), SquareRelativeLayout.class, results);
        }
        assertEquals(SignedInApp.texts(search.getWindow().getDecorView()).toString(), 2, results.size());
        return results;
    }

    /**
     * On the device's Wi-Fi a TV is on. Search results for "beach" offer Connect to TV; its dialog
     * lists the TV, a tap connects (toast, notification, Connected to TV); Cast to TV with both
     * photos selected opens the slideshow screen, whose Cast slideshow sends both photos' addresses
     * on the cloud and its song's, which the TV loads; its controls' next reaches the TV. Disconnect ends the channel and the notification. With the
     * TV switched off, the dialog's search ends in the app's "No TV found".
     */
    @Test
    public void castsASlideshowOfSearchResultsToTheTv() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            SmartTv tv = SmartTv.switchOn("Living room TV", "UE55");
            String[] photos = new String[2];
            SearchActivity search = searchBeach(signedIn, photos);
            String party = photos[0];
            String walk = photos[1];
            connect(signedIn, search);
            // Connecting shows a toast naming the TV and posts the notification with id 50.
            assertEquals("Connected to Living room TV", ShadowToast.getTextOfLatestToast());
            NotificationManager notifications = (NotificationManager) signedIn.app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertNotNull(Shadows.shadowOf(notifications).getNotification(50));
            assertTrue(tv.isConnected());
            // The TV must be running the app's slideshow application on the channel named in the
            // app's resources.
            assertEquals("cloudslides.tv", tv.application());
            assertEquals(signedIn.app.getString(R.string.tizen_app_channel), tv.channelId());
            assertTrue(Shadows.shadowOf(search).getOptionsMenu().findItem(R.id.search_ui_connected_tv).isVisible());

            // Cast to TV puts the results in selection mode; a tap on each tile selects it, and
            // the action mode's own cast item sends both.
            signedIn.tapMenuItem(search, R.id.search_ui_cast_tv);
            List<SquareRelativeLayout> results = results(signedIn, search);
            for (View result : results) {
                assertTrue(result.performClick());
            }
            signedIn.idle(500);
            SearchResultGridFragment<?> grid = search.getCurrentFragment();
            assertTrue(grid.onActionItemClicked(grid.getActionMode(), grid.getActionMode().getMenu().findItem(R.id.search_ui_cast_tv)));
            Activity slideshow = signedIn.followTo(CreateSlideshowActivity.class, 20);
            assertNotNull(slideshow);
            // The slideshow screen opens with its permission switch already on.
            assertTrue(((CompoundButton) slideshow.findViewById(R.id.permission_switch)).isChecked());
            assertTrue(slideshow.findViewById(R.id.btnCastSlideshow).performClick());
            // Polls up to 50 times at 200 ms until three media are loaded: the music and the two
            // photos.
            for (int i = 0; i < 50 && tv.media().size() < 3; i++) {
                signedIn.idle(200);
            }
            assertEquals(tv.events().toString(), "START_SLIDESHOW", tv.events().get(0));
            List<String> shown = new ArrayList<>(tv.media().keySet());
            assertEquals(shown.toString(), 3, shown.size());
            // Indexes 1 and 2 are the thumbnails of the two photos in the order they were
            // selected: party, then walk.
            assertTrue(shown.toString(), shown.get(1).startsWith("http://127.0.0.1:18090/thumbnail/" + party)
                    && shown.get(2).startsWith("http://127.0.0.1:18090/thumbnail/" + walk));
            assertNotNull(javax.imageio.ImageIO.read(new ByteArrayInputStream(tv.media().get(shown.get(1)))));
            // The music, on by default: the first song of the app's list, from the slideshows' song server.
            assertEquals("http://127.0.0.1:18090/slideshow-music/acoustic.mp3", shown.get(0));
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/slideshow-music/acoustic.mp3")),
                    tv.media().get(shown.get(0))));
            // Back on the results, the slideshow's controls: next goes to the TV.
            Shadows.shadowOf(search).receiveResult(slideshow.getIntent(), Activity.RESULT_OK, null);
            signedIn.idle(500);
            // The latest dialog is the slideshow's controls, shown once the result reaches the
            // search screen.
            SlideShowControlDialog controls = (SlideShowControlDialog) ShadowDialog.getLatestDialog();
            assertTrue(controls.findViewById(R.id.next_slide_button).performClick());
            assertEquals(tv.events().toString(), "NEXT_SLIDE", tv.events().get(tv.events().size() - 1));

            // The Connected to TV item opens a confirmation; its positive button disconnects,
            // which stops the slideshow on the TV and removes the notification.
            signedIn.tapMenuItem(search, R.id.search_ui_connected_tv);
            Dialog disconnect = ShadowDialog.getLatestDialog();
            assertTrue(SignedInApp.texts(disconnect.getWindow().getDecorView()).contains("Disconnect from \"Living room TV\"?"));
            assertTrue(((AlertDialog) disconnect).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            signedIn.idle(2000);
            assertFalse(tv.isConnected());
            assertTrue(tv.events().toString(), tv.events().contains("STOP_SLIDESHOW"));
            assertNull(Shadows.shadowOf(notifications).getNotification(50));

            // Idling the main looper for 31 seconds lets the dialog's search for TVs run out with
            // nothing found.
            tv.switchOff();
            signedIn.tapMenuItem(search, R.id.search_ui_connect_tv);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            signedIn.idle(200);
            List<String> texts = SignedInApp.texts(castDialog(search).getDialog().getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains(search.getString(R.string.no_tv_found)));
        }
    }

    /** Volume keys with no Google Cast device connected are reported as not connected; the app goes on. */
    @Test
    public void castVolumeWithNoDeviceConnectedDoesNotCrash() throws Exception {
        // The cast session is shared per app; the test passes if the volume calls and the idle
        // after them throw nothing.
        try (SignedInApp signedIn = SignedInApp.servers()) {
            CastSession session = CastSession.getInstance(signedIn.app);
            session.volumeUp();
            session.volumeDown();
            signedIn.idle(200);
        }
    }
}
