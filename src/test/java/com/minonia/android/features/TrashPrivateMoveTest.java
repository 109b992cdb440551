/*
 * Drives the trash can and the folder move through the real screens against a local cloud store:
 * files are seeded and trashed in the store, screens are opened by tapping drawer rows, and
 * results are checked both on screen and in the store. The shared helpers simulate user input:
 * taps by dispatched touch events or performClick, menu items through Robolectric shadows, dialog
 * buttons found by their text. waitFor repeatedly idles the app until a condition holds, since the
 * screens load and act asynchronously. tapMenu, waitFor, names, uid, tapDrawerRow, tap and
 * tapButton are package-visible or public so other tests can reuse them.
 */
package com.minonia.android.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.view.ActionMode;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerTextView;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity;
import com.minonia.android.features.trashcan.view.TrashCanActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryTest;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The trash can, the private folder and the move to a folder, from the signed-in main screen, on
 * the files of the cloud stand-in.
 */
@RunWith(DeviceTestRunner.class)
public class TrashPrivateMoveTest {

    /**
     * Files deleted into the cloud's trash show in the trash can from the drawer, which turns the
     * cloud's automatic emptying on; restore with nothing selected meets the screen's own toast; a
     * restored file is back on the cloud, and Empty trash takes the rest from it for good.
     */
    @Test
    public void theTrashCanListsRestoresAndEmpties() throws Exception {
        try (SignedInApp app = SignedInApp.signIn()) {
            // The store is the server's own data, so the test writes to it and reads back from it
            // directly while the app talks to the same server.
            CloudStore store = app.server.getStore();
            // Files must be stored under the id the sign-in server gives the signed-in user, or
            // the app would not see them.
            String uid = uid();
            store.storeFile(uid, "SyncDrive", "/DCIM/Camera/beach.jpg", store.putContent(new ByteArrayInputStream("sand".getBytes())), "image/jpeg", 1600000000000L);
            store.storeFile(uid, "SyncDrive", "/DCIM/Camera/hill.jpg", store.putContent(new ByteArrayInputStream("grass".getBytes())), "image/jpeg", 1600000001000L);
            assertTrue(store.trash(uid, "SyncDrive", "/DCIM/Camera/beach.jpg"));
            // A short pause gives the two trash entries different times, which the expected order
            // beach.jpg then hill.jpg relies on.
            Thread.sleep(5);
            assertTrue(store.trash(uid, "SyncDrive", "/DCIM/Camera/hill.jpg"));

            tapDrawerRow(app.main, R.string.home_btn_trashcan);
            TrashCanActivity trash = app.followTo(TrashCanActivity.class, 30);
            assertNotNull(trash);
            RecyclerView list = trash.findViewById(R.id.trash_recyclerView);
            // Waits for the later-trashed file before reading the names, so both rows are loaded.
            waitFor(app, () -> SignedInApp.texts(list).contains("hill.jpg"));
            SignedInApp.print(trash);
            assertEquals(List.of("beach.jpg", "hill.jpg"), names(list));
            assertNotNull(store.autoTrashCleaning(uid));

            tapMenu(app, trash, R.id.context_select_content);
            // Restore from the selection mode with no row picked; the call must report the item
            // handled while the screen answers with its toast.
            assertTrue(trash.getTrashActionMode().getMenu().performIdentifierAction(R.id.context_restore_items, 0));
            assertEquals(trash.getString(R.string.no_items_selected), ShadowToast.getTextOfLatestToast());

            // Row 0 is beach.jpg, per the order checked above; the idle lets the selection
            // register before Restore.
            tap(list, 0);
            app.idle(500);
            assertTrue(trash.getTrashActionMode().getMenu().performIdentifierAction(R.id.context_restore_items, 0));
            tapButton(ShadowDialog.getLatestDialog(), trash.getString(R.string.trash_recover));
            waitFor(app, () -> names(list).equals(List.of("hill.jpg")));
            // After the restore only hill.jpg remains listed, and beach.jpg is an item in the
            // store again.
            assertNotNull(store.item(uid, "SyncDrive", "/DCIM/Camera/beach.jpg"));

            tapMenu(app, trash, R.id.context_empty_trash);
            tapButton(ShadowDialog.getLatestDialog(), trash.getString(R.string.trash_delete_all));
            // Emptying is confirmed through the store's trash list, then hill.jpg must be gone
            // from the store altogether.
            waitFor(app, () -> store.trashed(uid).isEmpty());
            assertNull(store.item(uid, "SyncDrive", "/DCIM/Camera/hill.jpg"));
        }
    }

    /**
     * A document moved from its list into another folder is there on the cloud; moving it into
     * the folder it is already in is refused with the screen's own message.
     */
    @Test
    public void aDocumentMovedToAFolderShowsThere() throws Exception {
        String uid = uid();
        // Starts the servers without a signed-in session, so the repository and files exist before
        // the sign-in through the login page loads them.
        try (SignedInApp app = SignedInApp.servers()) {
            CloudStore store = app.server.getStore();
            store.createRepository(uid, "SyncDrive", "SyncDrive");
            store.storeFile(uid, "SyncDrive", "/Documents/notes.txt", store.putContent(new ByteArrayInputStream("notes".getBytes())), "text/plain", 1600000000000L);
            store.storeFile(uid, "SyncDrive", "/Archive/old.txt", store.putContent(new ByteArrayInputStream("old".getBytes())), "text/plain", 1600000001000L);
            app.signInFromLoginPage(app.openLoginPage());

            tapDrawerRow(app.main, R.string.home_btn_documents);
            GridListViewPager documents = app.followTo(GridListViewPager.class, 30);
            waitFor(app, () -> SignedInApp.texts(documents.getWindow().getDecorView()).contains("notes.txt"));
            // The first move targets Documents, the folder notes.txt already sits in; the folder
            // screen stays open with the toast, and back closes it before the second try.
            FoldersAndFilesSelectionActivity folders = moveInto(app, documents, "Documents");
            assertEquals(documents.getString(R.string.select_folder_specify_another_location), ShadowToast.getTextOfLatestToast());
            assertTrue(!folders.isFinishing());
            app.back(folders);

            // Moving into Archive finishes the folder screen, which is how the test knows the
            // choice was accepted.
            folders = moveInto(app, documents, "Archive");
            assertTrue(folders.isFinishing());
            // Hands the folder screen's result code and intent to the documents screen by hand, as
            // the system would on return, so that screen starts the move.
            Shadows.shadowOf(documents).receiveResult(folders.getIntent(), Shadows.shadowOf(folders).getResultCode(), Shadows.shadowOf(folders).getResultIntent());
            waitFor(app, () -> store.item(uid, "SyncDrive", "/Archive/notes.txt") != null);
            // The source path is empty once the move is done, so this is a move and not a copy.
            assertNull(store.item(uid, "SyncDrive", "/Documents/notes.txt"));
            waitFor(app, () -> documents.getString(R.string.file_action_moved).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Long-presses the list's first document, taps Move, opens the folder and taps Move here. */
    private static FoldersAndFilesSelectionActivity moveInto(SignedInApp app, GridListViewPager documents, String folder) throws Exception {
        // The long press starts a selection action mode on a fragment, which is the only route to
        // the Move item.
        RecyclerView list = documents.findViewById(R.id.recycler_view);
        GalleryTest.longPress(app, list.getLayoutManager().findViewByPosition(0));
        // The action mode lives in AbstractDataFragment's private actionMode field, read by
        // reflection over every fragment of the screen.
        java.lang.reflect.Field mode = AbstractDataFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        ActionMode selection = null;
        for (androidx.fragment.app.Fragment fragment : documents.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment whose mode is set; fragments without one leave the earlier
            // value unchanged.
            selection = fragment instanceof AbstractDataFragment && mode.get(fragment) != null ? (ActionMode) mode.get(fragment) : selection;
        }
        assertTrue(selection.getMenu().performIdentifierAction(R.id.context_move, 0));
        FoldersAndFilesSelectionActivity folders = app.followTo(FoldersAndFilesSelectionActivity.class, 30);
        assertNotNull("screens: " + app.screens, folders);
        waitFor(app, () -> SignedInApp.texts(folders.findViewById(R.id.recycler_view)).contains(folder));
        RecyclerView choices = folders.findViewById(R.id.recycler_view);
        // The division by two turns an index in the list of shown texts into a row position,
        // counting two texts per row; e.g. text index 3 gives row 1.
        tap(choices, SignedInApp.texts(choices).indexOf(folder) / 2);
        // The idle lets the folder open before its own Move button is clicked.
        app.idle(1000);
        assertTrue(folders.findViewById(R.id.select_folder_move_button).performClick());
        app.idle(500);
        return folders;
    }

    /** Taps a toolbar item, shown, of a screen whose handler does not report the tap as taken. */
    static void tapMenu(SignedInApp app, Activity activity, int id) throws Exception {
        // Fails early if the item is hidden, since clickMenuItem would still deliver the click.
        assertTrue(Shadows.shadowOf(activity).getOptionsMenu().findItem(id).isVisible());
        Shadows.shadowOf(activity).clickMenuItem(id);
        app.idle(200);
    }

    /**
     * A condition that may throw, so checks can query the store or the views directly.
     */
    interface Check {
        boolean met() throws Exception;
    }

    static void waitFor(SignedInApp app, Check check) throws Exception {
        // At most 100 rounds of 200 ms idling, about 20 seconds of app time, stopping as soon as
        // the condition holds.
        for (int i = 0; i < 100 && !check.met(); i++) {
            app.idle(200);
        }
        // Checks once more, so a condition never met fails the test here instead of passing
        // silently.
        assertTrue(check.met());
    }

    /** The file names a list shows, row by row. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Counts only the rows laid out as children, i.e. those on screen, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.trash_item_name)).getText().toString());
        }
        return names;
    }

    /** The signed-in user's id in the cloud, as the sign-in server gives it to "ann". */
    static String uid() {
        // A name-based UUID (MD5, version 3) of the bytes of "ann", so the same id comes out on
        // every run.
        return UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Taps the drawer row of that title, as the user does from the menu. */
    public static void tapDrawerRow(Activity activity, int title) {
        View row = find(activity.getWindow().getDecorView(), title);
        assertNotNull("no drawer row " + activity.getString(title), row);
        assertTrue(row.performClick());
    }

    /**
     * Depth-first search for a clickable group whose row_title label is a NavigationDrawerTextView
     * with getBadgeCount() equal to the title id passed in; null if none matches.
     */
    private static View find(View view, int title) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View label = group.findViewById(R.id.row_title);
            // findViewById searches the group's whole subtree, so the click listener check decides
            // which enclosing group is taken as the row.
            if (label instanceof NavigationDrawerTextView && ((NavigationDrawerTextView) label).getBadgeCount() == title && group.hasOnClickListeners()) {
                return group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on a row of a list. */
    static void tap(RecyclerView list, int position) {
        // The row must already be laid out, or findViewByPosition gives null.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down then an up 50 ms later at the row's centre, so the list and its item handlers see
        // an ordinary tap rather than a press-and-hold.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void tapButton(Dialog dialog, String text) {
        assertNotNull("no dialog", dialog);
        View button = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        assertTrue(button.performClick());
    }

    private static View findText(View view, String text) {
        // Matches text ignoring case, and only views actually shown, so a hidden view with the
        // same text is passed over.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
