package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.features.userprofile.view.ProfileManagementActivity;
import com.minonia.android.share.ux.ShareSheetActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sharing from the gallery's selection: the share sheet and a share link. */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    private static final String LCID = java.util.UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();

    /**
     * Two photos shared by link: after the location warning the sheet offers share-by-link, the
     * cloud keeps the share of both and serves it at the link the chooser hands on; shared to the
     * device's apps, the chooser gets both photos as files; with one of them gone from the cloud
     * meanwhile the app answers that sharing failed.
     */
    @Test
    public void twoPhotosSharedByLinkAndToTheDevicesApps() throws Exception {
        try (SignedInApp app = GalleryTest.signIn()) {
            RecyclerView grid = GalleryTest.openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            GalleryTest.longPress(app, GalleryTest.thumbnails(grid).get(0));
            tap(app, GalleryTest.thumbnails(grid).get(1));
            GalleryTest.tapSelectionBar(app, gallery, R.id.context_share);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yes_remind_button).performClick());
            app.idle(500);
            Activity sheet = app.followTo(ShareSheetActivity.class, 30);
            assertNotNull("screens: " + app.screens, sheet);
            assertTrue(SignedInApp.texts(sheet.getWindow().getDecorView()).contains(
                    app.app.getResources().getQuantityString(R.plurals.share_item_selected, 2, 2)));
            View link = sheet.findViewById(R.id.share_sheet_share_via_link);
            assertTrue(link.isShown() && link.performClick());
            Intent chooser = chooser(app);
            String href = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            String served;
            try (InputStream in = new URL(href).openStream()) {
                served = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONArray resources = new JSONObject(served).getJSONArray("resources");
            Set<String> shared = new HashSet<>();
            for (int i = 0; i < resources.length(); i++) {
                String name = resources.getJSONObject(i).getString("name");
                assertEquals(GalleryTest.photo(app, name).contentToken, resources.getJSONObject(i).getString("contentToken"));
                shared.add(name);
            }
            assertEquals(Set.of("beach.jpg", "forest.jpg"), shared);

            // the same two, still selected, to the device's apps: the chooser gets both photos' files
            GalleryTest.tapSelectionBar(app, gallery, R.id.context_share);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yes_remind_button).performClick());
            app.idle(500);
            sheet = app.followTo(ShareSheetActivity.class, 30);
            assertTrue(sheet.findViewById(R.id.share_sheet_share_to).performClick());
            Intent send = chooser(app).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            Set<String> files = new HashSet<>();
            for (Uri file : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
                try (InputStream in = app.app.getContentResolver().openInputStream(file)) {
                    files.add(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
                }
            }
            assertEquals(Set.of(stored(app, "beach.jpg"), stored(app, "forest.jpg")), files);

            // one of the two gone from the cloud meanwhile: the app's answer that sharing failed
            app.server.getStore().delete(LCID, "SyncDrive", "/Pictures/beach.jpg");
            GalleryTest.tapSelectionBar(app, gallery, R.id.context_share);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yes_remind_button).performClick());
            app.idle(500);
            sheet = app.followTo(ShareSheetActivity.class, 30);
            assertTrue(sheet.findViewById(R.id.share_sheet_share_via_link).performClick());
            app.idle(3000);
            List<String> error = SignedInApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(error.toString(), error.contains(app.app.getString(R.string.share_err_error_header))
                    && error.contains(app.app.getString(R.string.share_err_unknown_error)));
        }
    }


    /** A photo's content as the cloud holds it. */
    private static String stored(SignedInApp app, String name) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(app.server.getStore().content(GalleryTest.photo(app, name).contentToken).toPath()),
                StandardCharsets.ISO_8859_1);
    }

    /** The chooser the app starts within 30 s; the screens it starts before are passed by. */
    static Intent chooser(SignedInApp app) throws Exception {
        for (int i = 0; i < 150; i++) {
            Intent next = Shadows.shadowOf(app.app).getNextStartedActivity();
            if (next == null) {
                app.idle(200);
            } else if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                return next;
            }
        }
        throw new AssertionError("no chooser");
    }

    /** Taps a toolbar item once the screen enables it (the profile's fragment takes it, reporting it not handled). */
    private static void tapMenu(SignedInApp app, Activity activity, int id) throws Exception {
        for (int i = 0; i < 50; i++) {
            android.view.MenuItem item = Shadows.shadowOf(activity).getOptionsMenu().findItem(id);
            if (item != null && item.isEnabled()) {
                Shadows.shadowOf(activity).clickMenuItem(id);
                app.idle(500);
                return;
            }
            app.idle(200);
            activity.invalidateOptionsMenu();
        }
        throw new AssertionError("menu item not enabled on " + activity);
    }

    /** A tap on an item of a list. */
    public static void tap(SignedInApp app, View item) throws Exception {
        RecyclerView list = (RecyclerView) item.getParent();
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.idle(500);
    }

    /**
     * The drawer's shared folder asks a user without a profile for her name first (a name with a
     * digit refused), then shows the family share's members, and a photo added to it from the
     * gallery's selection is copied into the share and listed in the folder; without a network the
     * app answers that it can't add.
     */
    @Test
    public void aPhotoAddedToTheSharedFolderIsListedThere() throws Exception {
        try (SignedInApp app = GalleryTest.signIn()) {
            String bob = java.util.UUID.nameUUIDFromBytes("bob".getBytes(StandardCharsets.UTF_8)).toString();
            String share = app.server.getFamilyShares().addShare(bob, bob, LCID);
            app.server.getProfiles().put(bob, "Bob", "Lee");
            RecyclerView grid = GalleryTest.openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            GalleryTest.tapDrawerRow(app, gallery, R.string.home_btn_family_share);

            // Ann has no profile yet: she makes one, her name refused while it holds a digit
            Activity profile = app.followTo(ProfileManagementActivity.class, 30);
            assertNotNull("screens: " + app.screens, profile);
            EditText first = profile.findViewById(R.id.id_first_name_edit);
            first.setText("Ann2");
            ((EditText) profile.findViewById(R.id.id_last_name_edit)).setText("Lee");
            tapMenu(app, profile, R.id.id_menu_continue);
            assertTrue(profile.findViewById(R.id.error_text).isShown());
            first.setText("Ann");
            tapMenu(app, profile, R.id.id_menu_continue);
            Activity folder = app.followTo(FamilyShareActivity.class, 30);
            assertNotNull("screens: " + app.screens, folder);
            app.idle(3000);

            // the members, Ann and Bob: a tap on Bob's shows his name
            RecyclerView members = folder.findViewById(R.id.profile_recyclerView);
            assertEquals(2, members.getAdapter().getItemCount());
            app.idle(500);
            assertTrue(members.getChildAt(1).findViewById(R.id.id_avatar_image).performClick());
            assertEquals("Bob Lee", ((android.widget.TextView) folder.findViewById(R.id.shared_folder_header_text)).getText().toString());
            assertTrue(members.getChildAt(1).findViewById(R.id.id_avatar_image).performClick());

            // the gallery the drawer left is closed: the user opens it again
            grid = GalleryTest.openGallery(app);
            gallery = (Activity) grid.getContext();
            GalleryTest.selectAndTap(app, gallery, GalleryTest.thumbnails(grid).get(0), R.id.context_shared_folder);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yes_remind_button).performClick());
            app.idle(5000);
            List<CloudStore.Item> shared = app.server.getStore().children(bob, share, "/");
            assertEquals(1, shared.size());
            assertEquals(LCID, shared.get(0).author);
            RecyclerView files = folder.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
            assertEquals(1, files.getAdapter().getItemCount());

            // the other photo, without a network
            Shadows.shadowOf(app.app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
            GalleryTest.selectAndTap(app, gallery, GalleryTest.thumbnails(grid).get(1), R.id.context_shared_folder);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yes_remind_button).performClick());
            app.idle(2000);
            List<String> error = SignedInApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(error.toString(), error.contains(app.app.getString(R.string.no_internet_connectivity_message)));
            assertEquals(1, app.server.getStore().children(bob, share, "/").size());
        }
    }

    /**
     * The family share's Edit profile: a first name with a digit is refused on the screen and not
     * sent; "Annika" is saved to the cloud and the family share shows her new name.
     */
    @Test
    public void theProfileEditedFromTheFamilyShareIsSaved() throws Exception {
        try (SignedInApp app = GalleryTest.signIn()) {
            String bob = java.util.UUID.nameUUIDFromBytes("bob".getBytes(StandardCharsets.UTF_8)).toString();
            app.server.getFamilyShares().addShare(bob, bob, LCID);
            app.server.getProfiles().put(LCID, "Ann", "Berg");
            GalleryTest.tapDrawerRow(app, (Activity) GalleryTest.openGallery(app).getContext(), R.string.home_btn_family_share);
            Activity folder = app.followTo(FamilyShareActivity.class, 30);
            assertNotNull("screens: " + app.screens, folder);
            app.idle(3000);
            tapMenu(app, folder, R.id.edit_profile);
            Activity profile = app.followTo(ProfileManagementActivity.class, 30);
            assertNotNull("screens: " + app.screens, profile);
            app.idle(2000);
            EditText first = profile.findViewById(R.id.id_first_name_edit);
            first.setText("Annika2");
            long asked = app.server.getRequestedPaths().stream().filter(p -> p.endsWith("profile/" + LCID)).count();
            tapMenu(app, profile, R.id.id_menu_save);
            assertTrue(profile.findViewById(R.id.error_text).isShown());
            assertEquals(asked, app.server.getRequestedPaths().stream().filter(p -> p.endsWith("profile/" + LCID)).count());
            first.setText("Annika");
            tapMenu(app, profile, R.id.id_menu_save);
            app.idle(2000);
            assertTrue(profile.isFinishing());
            Shadows.shadowOf(folder).receiveResult(profile.getIntent(), Shadows.shadowOf(profile).getResultCode(), null);
            app.idle(3000);
            RecyclerView members = folder.findViewById(R.id.profile_recyclerView);
            assertTrue(members.getChildAt(0).findViewById(R.id.id_avatar_image).performClick());
            assertEquals("Annika Berg", ((android.widget.TextView) folder.findViewById(R.id.shared_folder_header_text)).getText().toString());
        }
    }

    /**
     * The shared folder's own gallery picker: a photo picked there is copied into the share and
     * listed in the folder; the picker left with nothing picked hands nothing back.
     */
    @Test
    public void aPhotoPickedInTheSharedFolderIsCopiedThere() throws Exception {
        try (SignedInApp app = GalleryTest.signIn()) {
            String bob = java.util.UUID.nameUUIDFromBytes("bob".getBytes(StandardCharsets.UTF_8)).toString();
            String share = app.server.getFamilyShares().addShare(bob, bob, LCID);
            app.server.getProfiles().put(LCID, "Ann", "Lee");
            GalleryTest.tapDrawerRow(app, (Activity) GalleryTest.openGallery(app).getContext(), R.string.home_btn_family_share);
            Activity folder = app.followTo(FamilyShareActivity.class, 30);
            assertNotNull("screens: " + app.screens, folder);
            app.idle(3000);
            BottomSimpleMenuView bar = folder.findViewById(R.id.bottom_navigation_bar);
            bar.getMenu().performIdentifierAction(R.id.add_photos_videos, 0);
            Activity picker = app.followTo(PickerGridActivity.class, 10);
            assertNotNull("screens: " + app.screens, picker);
            app.idle(3000);
            RecyclerView grid = picker.findViewById(R.id.recycler_view);
            View picked = GalleryTest.thumbnails(grid).get(0);
            String name = GalleryTest.nearest(GalleryTest.colour(picked)) == 0x0000ff ? "beach.jpg" : "forest.jpg";
            tap(app, picked);
            assertTrue(picker.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick());
            app.idle(1000);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yes_remind_button).performClick());
            app.idle(5000);
            assertTrue(picker.isFinishing());
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
            List<CloudStore.Item> shared = app.server.getStore().children(bob, share, "/");
            assertEquals(1, shared.size());
            assertTrue(shared.get(0).path, shared.get(0).path.endsWith(name));
            RecyclerView files = folder.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
            assertEquals(1, files.getAdapter().getItemCount());

            // the picker's done with nothing picked: it closes and hands nothing back
            bar.getMenu().performIdentifierAction(R.id.add_photos_videos, 0);
            picker = app.followTo(PickerGridActivity.class, 10);
            app.idle(3000);
            assertTrue(picker.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick());
            app.idle(1000);
            assertTrue(picker.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(picker).getResultCode());
            assertEquals(1, app.server.getStore().children(bob, share, "/").size());
        }
    }
}
