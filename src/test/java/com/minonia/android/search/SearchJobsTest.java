/*
 * Runs the signed-in app against local servers and drives its screens directly: clicks, menu
 * callbacks, search queries and touch events, each followed by `idle` so that queued work and
 * server calls finish. Each test fills the local cloud store before signing in, then walks from
 * What's new through the tagging opt-in (Yes or No) to search, checking both the screens and what
 * reached the server. Small helpers search the view tree depth first for a text, for views of a
 * type, or for the toolbar's search box. They also lay out a screen at 480×800 so views that only
 * make children during layout, such as the result and people lists, have children to read.
 */
package com.minonia.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.android.search.ui.widgets.SquareRelativeLayout;
import com.minonia.android.tagging.optin.dialog.OptInErrorDialog;
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity;
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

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

/**
 * Search and tagging from the signed-in main screen: the opt-in that What's new leaves the main
 * screen to ask, then the toolbar's search with its suggestions, result grid and empty result.
 */
@RunWith(DeviceTestRunner.class)
public class SearchJobsTest {

    /** The first text view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        // `contentEquals` compares characters, so a styled `CharSequence` still matches a plain
        // String; a parent is checked before its children, and the first match in child order
        // wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Checking `instanceof` in the loop condition makes a leaf view skip the loop and fall
        // through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            // Returning the first non-null child result stops the search, so later siblings are
            // never visited.
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every visible view of a type under root, depth first. */
    public static <T extends View> void all(View root, Class<T> type, List<T> found) {
        // Only the view's own visibility flag is checked, so a visible view inside a hidden parent
        // is still collected.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            found.add(type.cast(root));
        }
        // Children are walked even when the parent itself was not a match, so matches nested in
        // other types are found.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), type, found);
        }
    }

    /** The screen's texts once laid out, as the device draws it. */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 480×800 specs stand in for a phone screen; without this measure and layout pass, a
        // RecyclerView has not created its item views and their texts would be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return SignedInApp.texts(root);
    }

    /** The name dialog the search screen shows. */
    private static androidx.appcompat.app.AlertDialog nameDialog(SearchActivity search) {
        // If no fragment has the tag "editName", the cast of null passes but `getDialog()` throws
        // a NullPointerException, so callers must wait until the dialog has been shown.
        return (androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) search.getSupportFragmentManager().findFragmentByTag("editName")).getDialog();
    }

    /** The search box of the search screen's toolbar. */
    private static SearchView searchBox(Activity search) {
        List<Toolbar> bars = new ArrayList<>();
        all(search.getWindow().getDecorView(), Toolbar.class, bars);
        // The first visible toolbar found depth first is taken to be the search screen's; its
        // search item's action view is the box that queries are typed into.
        return (SearchView) bars.get(0).getMenu().findItem(R.id.search).getActionView();
    }

    /**
     * The user closes What's new; the main screen, back in front, asks the enrolment and offers
     * the opt-in; Yes enrols the user on the server. The search icon then opens search: typed
     * letters bring a suggestion, a word of two file names lists those two photos and one opens
     * full screen, and a word of none shows the app's empty result. The assistant's search opens
     * the app from its launcher.
     */
    @Test
    public void searchFindsTheCloudsFilesAfterTheTaggingOptIn() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            // A name-based UUID of "ann" comes out the same on every run, so the test can build
            // the repository and the enrolment URL for the same account.
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            CloudStore cloud = signedIn.server.getStore();
            cloud.createRepository(lcid, "SyncDrive", null);
            String party = cloud.putContent(new ByteArrayInputStream("party".getBytes(StandardCharsets.UTF_8)));
            String walk = cloud.putContent(new ByteArrayInputStream("walk".getBytes(StandardCharsets.UTF_8)));
            String notes = cloud.putContent(new ByteArrayInputStream("notes".getBytes(StandardCharsets.UTF_8)));
            // Two of the three files have "Beach" in their names, so a search for "beach" should
            // match exactly two; the text file is the one that must not match.
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Beach party.jpg", party, "image/jpeg", 1700000000000L);
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Beach walk.jpg", walk, "image/jpeg", 1700000100000L);
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Notes.txt", notes, "text/plain", 1700000200000L);
            // The store is filled before sign-in, so the files already exist when the app first
            // reads the cloud.
            signedIn.signInFromLoginPage(signedIn.openLoginPage());
            MainMenuActivity main = signedIn.main;

            EnableTaggingActivity optIn = closeWhatsNew(signedIn);
            assertNotNull(optIn);
            // `performClick` returns true only when a click listener ran, so each such assert also
            // proves the view was actually clickable.
            assertTrue(withText(optIn.getWindow().getDecorView(), "Yes").performClick());
            signedIn.idle(1000);
            assertTrue(optIn.isFinishing());
            // The enrolment is read straight from the local server, so the check does not depend
            // on anything the app caches.
            String enrolment = new String(new URL("http://127.0.0.1:18090/optin/" + lcid + "/tagging/enrollment").openStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(enrolment, enrolment.contains("\"enrolled\":true"));

            Toolbar toolbar = main.findViewById(R.id.mtoolbar);
            // Calling the activity's menu callback with the toolbar's search item takes the same
            // path as tapping the icon.
            assertTrue(main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.search)));
            SearchActivity search = signedIn.followTo(SearchActivity.class, 10);
            assertNotNull(search);
            // Passing `false` does not submit, so only suggestions load; the lowercase "beach"
            // expected below is a suggestion built from the typed letters.
            searchBox(search).setQuery("bea", false);
            signedIn.idle(1500);
            assertTrue(shown(search).toString(), shown(search).contains("beach"));

            // Passing `true` submits the query, which fills the result grid.
            searchBox(search).setQuery("beach", true);
            signedIn.idle(2000);
            List<SquareRelativeLayout> results = new ArrayList<>();
            all(search.getWindow().getDecorView(), SquareRelativeLayout.class, results);
            // Each result tile is a `SquareRelativeLayout`, so counting the visible ones counts
            // the results.
            assertEquals(2, results.size());
            List<String> asked = signedIn.server.getRequestedPaths();
            // The grid asks the server for one j320 image per result, keyed by the content ids
            // from the store.
            assertTrue(asked.toString(), asked.contains("/alternate/" + party + "/j320") && asked.contains("/alternate/" + walk + "/j320"));
            assertTrue(results.get(0).performClick());
            Activity full = signedIn.followTo(SearchGalleryViewActivity.class, 10);
            assertNotNull("screens: " + signedIn.screens, full);
            String name = SignedInApp.texts(full.getWindow().getDecorView()).get(0);
            // The order of the two results is not assumed; either file may come first.
            assertTrue(name, name.equals("Beach party.jpg") || name.equals("Beach walk.jpg"));
            // A swipe to the left shows the other result.
            View flipper = full.findViewById(R.id.gallery_flipper);
            long t = android.os.SystemClock.uptimeMillis();
            // Each row holds {time offset in ms, x, action}: down at x 400, a move to 300, and up
            // at 100 within 40 ms, a leftward swipe at a fixed y of 300.
            for (int[] at : new int[][] {{0, 400, MotionEvent.ACTION_DOWN}, {20, 300, MotionEvent.ACTION_MOVE}, {40, 100, MotionEvent.ACTION_UP}}) {
                // The arguments are `obtain(downTime, eventTime, action, x, y, metaState)`; every
                // event shares the down time t.
                flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + at[0], at[2], at[1], 300, 0));
            }
            signedIn.idle(500);
            String next = SignedInApp.texts(full.getWindow().getDecorView()).get(0);
            // After the swipe, the title must name the other "Beach " file, not the one shown
            // first.
            assertTrue(next, !next.equals(name) && next.startsWith("Beach "));
            // Closing the full screen view returns the test to the search screen for the next
            // query.
            full.finish();

            search.onBackPressed();
            signedIn.idle(500);
            // "zebra" matches none of the three file names, so the empty-result text must show.
            searchBox(search).setQuery("zebra", true);
            signedIn.idle(2000);
            assertTrue(shown(search).contains(search.getString(R.string.search_ui_empty_title)));

            // The assistant's search action carries the query in `SearchManager.QUERY`; the app
            // answers it by starting its splash screen rather than search itself.
            signedIn.open(new Intent("com.google.android.gms.actions.SEARCH_ACTION").putExtra(SearchManager.QUERY, "beach"));
            // `getNextStartedActivity` returns the activity that the app most recently asked to
            // start and removes it from the shadow's queue.
            Intent launch = Shadows.shadowOf(signedIn.app).getNextStartedActivity();
            assertEquals(NabSplashLogoActivity.class.getName(), launch.getComponent().getClassName());
        }
    }

    /**
     * Before the opt-in, the search icon opens the tagging settings (the user said No to the
     * opt-in): without network its switch gets the app's error, with network it enrols the user.
     * A person the cloud found on a photo is named from search's people row (an empty name gets
     * the app's warning) and a search for the name lists the photo.
     */
    @Test
    public void aNameGivenToAPersonFindsTheirPhoto() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            // The same name-based id as the first test, so the person and enrolment URLs address
            // the same repository.
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            CloudStore cloud = signedIn.server.getStore();
            cloud.createRepository(lcid, "SyncDrive", null);
            String party = cloud.putContent(new ByteArrayInputStream("party".getBytes(StandardCharsets.UTF_8)));
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/Party.jpg", party, "image/jpeg", 1700000000000L);
            // The cloud's face recognition (not rebuilt) finds a person on the photo.
            HttpURLConnection found = (HttpURLConnection) new URL("http://127.0.0.1:18090/tagging/user/" + lcid
                    + "/person/p1?faceId=f1&fileChecksum=" + cloud.checksum(party)).openConnection();
            found.setRequestMethod("PUT");
            // `getResponseCode` is what actually sends the PUT request; the 200 confirms the
            // server stored the person before the app signs in.
            assertEquals(200, found.getResponseCode());
            signedIn.signInFromLoginPage(signedIn.openLoginPage());
            MainMenuActivity main = signedIn.main;
            // The opt-in's cancel button is the "No" answer, which leaves the user not enrolled.
            assertTrue(closeWhatsNew(signedIn).findViewById(R.id.spm_tagging_opt_in_button_cancel).performClick());

            Toolbar toolbar = main.findViewById(R.id.mtoolbar);
            assertTrue(main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.search)));
            // While the user is not enrolled, the same search icon opens the tagging settings
            // instead of search.
            SettingTaggingActivity settings = signedIn.followTo(SettingTaggingActivity.class, 10);
            signedIn.idle(500);
            ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The current network info is saved so it can be restored once the offline case has
            // been checked.
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // A null active network makes the app see no connection when the switch is tapped.
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
            assertTrue(settings.findViewById(R.id.tagging_switch).performClick());
            signedIn.idle(500);
            // The offline tap shows an `OptInErrorDialog` under the tag "OptOutErrorDialogTag".
            assertTrue(settings.getSupportFragmentManager().findFragmentByTag("OptOutErrorDialogTag") instanceof OptInErrorDialog);
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
            assertTrue(settings.findViewById(R.id.tagging_switch).performClick());
            signedIn.idle(1000);
            String enrolment = new String(new URL("http://127.0.0.1:18090/optin/" + lcid + "/tagging/enrollment").openStream().readAllBytes(), StandardCharsets.UTF_8);
            // With the network back, the second tap of the switch enrols the user on the server.
            assertTrue(enrolment, enrolment.contains("\"enrolled\":true"));
            settings.finish();

            // Now that the user is enrolled, the search icon opens search.
            assertTrue(main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.search)));
            SearchActivity search = signedIn.followTo(SearchActivity.class, 10);
            signedIn.idle(2000);
            // Called only for its layout pass, so that the people list has item views to click.
            shown(search);
            RecyclerView people = search.findViewById(R.id.search_ui_fragment_recycler_view);
            assertTrue(people.getChildAt(0).performClick());
            signedIn.idle(2000);
            TextView title = search.findViewById(R.id.search_ui_activity_title);
            // The person found by the cloud has no name yet, so the title invites adding one.
            assertEquals(search.getString(R.string.search_ui_add_name_title), title.getText().toString());
            assertTrue(title.performClick());
            signedIn.idle(500);
            assertEquals(search.getString(R.string.search_ui_menu_add_name), SignedInApp.texts(nameDialog(search).getWindow().getDecorView()).get(0));
            // Confirming with the name field still empty shows the error dialog tagged
            // "emptyNameErrorDialog" instead of saving.
            assertTrue(nameDialog(search).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            signedIn.idle(500);
            assertNotNull(search.getSupportFragmentManager().findFragmentByTag("emptyNameErrorDialog"));
            // The title is tapped again to reopen the name dialog after the error.
            assertTrue(title.performClick());
            signedIn.idle(500);
            ((EditText) nameDialog(search).findViewById(R.id.search_ui_dialog_edit_name_text)).setText("Grace");
            assertTrue(nameDialog(search).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            signedIn.idle(1000);
            // The saved name replaces the prompt in the title.
            assertEquals("Grace", title.getText().toString());
            search.onBackPressed();
            signedIn.idle(500);
            searchBox(search).setQuery("grace", true);
            signedIn.idle(2000);
            List<SquareRelativeLayout> results = new ArrayList<>();
            all(search.getWindow().getDecorView(), SquareRelativeLayout.class, results);
            // Only Party.jpg carries the person named Grace, so the search lists exactly one
            // result.
            assertEquals(1, results.size());
            assertTrue(results.get(0).performClick());
            SearchGalleryViewActivity full = signedIn.followTo(SearchGalleryViewActivity.class, 10);
            assertNotNull("screens: " + signedIn.screens, full);
            signedIn.idle(500);
            assertEquals("Party.jpg", SignedInApp.texts(full.getWindow().getDecorView()).get(0));
        }
    }

    /**
     * A recent search that the app's first database version kept (search.db at version 1, with
     * no hints table yet) shows when search opens after the upgrade.
     */
    @Test
    public void aRecentSearchFromTheFirstDatabaseVersionShowsAfterTheUpgrade() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            // Saying Yes enrols the user, so the search icon below opens search rather than the
            // tagging settings.
            assertTrue(withText(closeWhatsNew(signedIn).getWindow().getDecorView(), "Yes").performClick());
            signedIn.idle(1000);
            // The database is written to match the first version: only a `tags` table, keyed by
            // tag name.
            SQLiteDatabase old = signedIn.app.openOrCreateDatabase("search.db", Context.MODE_PRIVATE, null);
            old.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`timeStamp` INTEGER NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`tagName`))");
            old.execSQL("INSERT INTO tags VALUES (?, ?)", new Object[] {1700000000000L, "sunset"});
            // Setting the version to 1 means the app's own open of search.db has to upgrade it,
            // and the kept row must survive that upgrade.
            old.setVersion(1);
            // The handle is closed so that the app opens the file fresh.
            old.close();
            Toolbar toolbar = signedIn.main.findViewById(R.id.mtoolbar);
            assertTrue(signedIn.main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.search)));
            SearchActivity search = signedIn.followTo(SearchActivity.class, 10);
            signedIn.idle(2000);
            assertTrue(shown(search).toString(), shown(search).contains("sunset"));
        }
    }

    /** The user closes What's new; the main screen, back in front, offers the tagging opt-in. */
    private static EnableTaggingActivity closeWhatsNew(SignedInApp signedIn) throws Exception {
        // The screens follow each other from sign-in, so What's new must be reached first.
        Activity whatsNew = signedIn.followTo(com.minonia.android.whatsnew.WhatsNewActivity.class, 10);
        assertTrue(withText(whatsNew.getWindow().getDecorView(), "Done").performClick());
        // The pause, the delivered result and the resume stand in for the main screen coming back
        // to the front with What's new's result code and data; the opt-in is offered from there.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(signedIn.main);
        Shadows.shadowOf(signedIn.main).receiveResult(whatsNew.getIntent(), Shadows.shadowOf(whatsNew).getResultCode(), Shadows.shadowOf(whatsNew).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(signedIn.main);
        // Returns null if the opt-in screen never appears, which callers assert on or would fail
        // on.
        return signedIn.followTo(EnableTaggingActivity.class, 10);
    }
}
