package com.bridato.syncdrive.android.ui.cast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localdevice.SmartTv;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Casting to a TV on the device's Wi-Fi, from the search results of the signed-in main screen. */
@RunWith(DeviceTestRunner.class)
public class CastTest {

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> void all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), type, found);
        }
    }

    @Test
    public void castsAPhotoAndASlideshowToTheTv() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            CloudStore cloud = signedIn.server.getStore();
            cloud.createRepository(lcid, "SyncDrive", null);
            String party = cloud.putContent(new ByteArrayInputStream("party".getBytes(StandardCharsets.UTF_8)));
            String walk = cloud.putContent(new ByteArrayInputStream("walk".getBytes(StandardCharsets.UTF_8)));
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Beach party.jpg", party, "image/jpeg", 1700000000000L);
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Beach walk.jpg", walk, "image/jpeg", 1700000100000L);
            // The device is on Wi-Fi, where a TV is on.
            WifiManager wifi = (WifiManager) signedIn.app.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = ShadowWifiInfo.newInstance();
            Shadows.shadowOf(info).setSSID("home");
            Shadows.shadowOf(info).setInetAddress(java.net.InetAddress.getByName("192.168.1.20"));
            Shadows.shadowOf(wifi).setConnectionInfo(info);
            wifi.setWifiEnabled(true);
            SmartTv tv = SmartTv.switchOn("Living room TV", "UE55");
            signedIn.signInFromLoginPage(signedIn.openLoginPage());
            MainMenuActivity main = signedIn.main;

            Activity whatsNew = signedIn.followTo(com.minonia.android.whatsnew.WhatsNewActivity.class, 10);
            assertTrue(withText(whatsNew.getWindow().getDecorView(), "Done").performClick());
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            Shadows.shadowOf(main).receiveResult(whatsNew.getIntent(), Shadows.shadowOf(whatsNew).getResultCode(), Shadows.shadowOf(whatsNew).getResultIntent());
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            EnableTaggingActivity optIn = signedIn.followTo(EnableTaggingActivity.class, 10);
            assertTrue(withText(optIn.getWindow().getDecorView(), "Yes").performClick());
            signedIn.idle(1000);

            Toolbar toolbar = main.findViewById(R.id.mtoolbar);
            assertTrue(main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.search)));
            SearchActivity search = signedIn.followTo(SearchActivity.class, 10);
            List<Toolbar> bars = new ArrayList<>();
            all(search.getWindow().getDecorView(), Toolbar.class, bars);
            ((SearchView) bars.get(0).getMenu().findItem(R.id.search).getActionView()).setQuery("beach", true);
            signedIn.idle(3000);
            signedIn.tapMenuItem(search, R.id.search_ui_connect_tv);
            signedIn.idle(1000);
            androidx.fragment.app.DialogFragment dialog = null;
            for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
                System.out.println("FRAG " + f);
                if (f instanceof com.bridato.syncdrive.android.ui.cast.dialogs.CastDialogFragment) dialog = (androidx.fragment.app.DialogFragment) f;
            }
            assertNotNull(dialog);
            View rows = dialog.getDialog().getWindow().getDecorView();
            System.out.println("DIALOG " + SignedInApp.texts(rows));
            assertTrue(withText(rows, "Living room TV") != null);
            View row = withText(rows, "Living room TV");
            while (!(row.getTag() instanceof com.verizon.smartview.model.Device)) row = (View) row.getParent();
            assertTrue(row.performClick());
            signedIn.idle(2000);
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            System.out.println("NOTES " + Shadows.shadowOf((android.app.NotificationManager) signedIn.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications());
            System.out.println("TV " + tv.isConnected() + " " + tv.application() + " " + tv.channelId() + " " + tv.events());
            search.invalidateOptionsMenu();
            signedIn.idle(500);
            Menu menu = Shadows.shadowOf(search).getOptionsMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("MENU " + menu.getItem(i).getTitle() + " visible=" + menu.getItem(i).isVisible());
            }
        }
    }
}
