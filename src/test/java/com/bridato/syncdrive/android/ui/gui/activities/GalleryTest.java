package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerTextView;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The gallery, from the signed-in main screen: the cloud's photos and videos with thumbnails, a
 * photo full screen with its details, the documents, favorites and the album picker.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    static final String LCID = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();

    /** A user with two photos and a document in the cloud signs in. */
    static SignedInApp signIn() throws Exception {
        SignedInApp app = SignedInApp.servers();
        try {
            // the device's free memory (Robolectric reports none, which the gallery takes for a low-memory device)
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            memory.availMem = 2L << 30;
            Shadows.shadowOf((ActivityManager) app.app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            CloudStore store = app.server.getStore();
            store.createRepository(LCID, "SyncDrive", "SyncDrive");
            store.storeFile(LCID, "SyncDrive", "/Pictures/beach.jpg", store.putContent(photo(Color.BLUE)), "image/jpeg", 1700000000000L);
            store.storeFile(LCID, "SyncDrive", "/Pictures/forest.jpg", store.putContent(photo(Color.GREEN)), "image/jpeg", 1710000000000L);
            store.storeFile(LCID, "SyncDrive", "/Documents/notes.txt",
                    store.putContent(new ByteArrayInputStream("notes".getBytes(StandardCharsets.UTF_8))), "text/plain", 1705000000000L);
            app.signInFromLoginPage(app.openLoginPage());
            return app;
        } catch (Throwable e) {
            app.close();
            throw e;
        }
    }

    static ByteArrayInputStream photo(Color color) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** Taps the drawer's row of that title. */
    public static void tapDrawerRow(SignedInApp app, Activity activity, int title) throws Exception {
        View row = findRow(activity.getWindow().getDecorView(), title);
        assertNotNull("no drawer row " + activity.getString(title), row);
        assertTrue(row.performClick());
        app.idle(200);
    }

    private static View findRow(View view, int title) {
        View titleView = view.findViewById(R.id.row_title);
        if (view.hasOnClickListeners() && titleView instanceof NavigationDrawerTextView
                && ((NavigationDrawerTextView) titleView).getBadgeCount() == title) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findRow(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of a class under view, depth first. */
    public static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view) && view.isShown()) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The grid's thumbnails, in the order shown. */
    public static List<View> thumbnails(RecyclerView grid) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof ImageView) {
                list.add(grid.getChildAt(i));
            }
        }
        return list;
    }

    /** The colour at the middle of a thumbnail's image. */
    static int colour(View thumbnail) {
        Drawable image = ((ImageView) thumbnail).getDrawable();
        assertTrue("no image in " + thumbnail + ": " + image, image instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff;
    }

    /** A finger held on an item of a list until it is selected. */
    public static void longPress(SignedInApp app, View item) throws Exception {
        RecyclerView list = (RecyclerView) item.getParent();
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        app.idle(1500);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        app.idle(500);
    }

    /** Long-presses an item, then taps an entry of the selection's action bar. */
    static void selectAndTap(SignedInApp app, Activity activity, View item, int action) throws Exception {
        longPress(app, item);
        Fragment fragment = ((GridListViewPager) activity).pagerAdapter.getPrimaryFragment();
        java.lang.reflect.Field mode = AbstractDataFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        // The bar counts the selected items, not all those loaded.
        assertEquals("1 selected", ((android.widget.TextView) ((ActionMode) mode.get(fragment)).getCustomView()).getText().toString());
        assertTrue(((ActionMode) mode.get(fragment)).getMenu().performIdentifierAction(action, 0));
        app.idle(500);
    }

    /** Taps an entry of the bar the gallery shows under a selection. */
    static void tapSelectionBar(SignedInApp app, Activity activity, int action) throws Exception {
        BottomSimpleMenuView bar = activity.findViewById(R.id.bottom_action_bar_on_media_selection);
        assertNotNull(bar.getMenu().findItem(action));
        bar.getMenu().performIdentifierAction(action, 0);
        app.idle(1000);
    }

    /** Opens the gallery from the drawer; its grid once loaded. */
    static RecyclerView openGallery(SignedInApp app) throws Exception {
        tapDrawerRow(app, app.main, R.string.home_btn_gallery);
        Activity gallery = app.followTo(GridListViewPager.class, 30);
        assertNotNull("screens: " + app.screens, gallery);
        app.idle(2000);
        return find(gallery.getWindow().getDecorView(), RecyclerView.class);
    }

    /** A photo of the cloud store, by name. */
    static CloudStore.Item photo(SignedInApp app, String name) {
        return app.server.getStore().item(LCID, "SyncDrive", "/Pictures/" + name);
    }

    /** Lets the app run until the screen shows a text; its texts then. */
    static List<String> waitForText(SignedInApp app, Activity activity, String text) throws Exception {
        for (int i = 0; i < 50 && !SignedInApp.texts(activity.getWindow().getDecorView()).contains(text); i++) {
            app.idle(200);
        }
        return SignedInApp.texts(activity.getWindow().getDecorView());
    }

    /** Taps the albums tab's header cell of that title (favorites, screenshots ...). */
    static void tapHeaderCell(SignedInApp app, RecyclerView albums, int title) throws Exception {
        ViewGroup cells = ((View) albums.getParent().getParent()).findViewById(R.id.albums_header_scroll_view);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (SignedInApp.texts(cells.getChildAt(i)).contains(app.app.getString(title))) {
                assertTrue(cells.getChildAt(i).performClick());
            }
        }
        app.idle(500);
    }

    /**
     * A photo marked favorite from the selection bar is a favorite on the cloud and shows in the
     * favorites, opened from the albums tab, and a screenshot in the screenshots album there (the
     * cloud then holds it as one); a photo gone from the cloud meanwhile gets the app's
     * answer that it could not be marked.
     */
    @Test
    public void aFavoriteIsKeptOnTheCloud() throws Exception {
        try (SignedInApp app = signIn()) {
            RecyclerView grid = openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            longPress(app, thumbnails(grid).get(0));
            tapSelectionBar(app, gallery, R.id.context_favorite);
            app.idle(2000);
            String favorite = "true".equals(photo(app, "beach.jpg").attributes.get("Favorite")) ? "beach.jpg" : "forest.jpg";
            String other = favorite.equals("beach.jpg") ? "forest.jpg" : "beach.jpg";
            assertEquals("true", photo(app, favorite).attributes.get("Favorite"));
            assertEquals(null, photo(app, other).attributes.get("Favorite"));

            app.server.getStore().delete(LCID, "SyncDrive", "/Pictures/" + other);
            longPress(app, thumbnails(grid).get(1));
            tapSelectionBar(app, gallery, R.id.context_favorite);
            Activity warning = app.followTo(WarningActivity.class, 30);
            assertNotNull("screens: " + app.screens, warning);
            SignedInApp.print(warning);
            List<String> texts = SignedInApp.texts(warning.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains(app.app.getString(R.string.error_file_not_found))
                    || texts.contains(app.app.getString(R.string.warning_favorite_fail_head)));
            warning.finish();

            // a screenshot another device backed up
            app.server.getStore().storeFile(LCID, "SyncDrive", "/Pictures/Screenshot_1.jpg", app.server.getStore().putContent(photo(Color.RED)), "image/jpeg", 1712000000000L);
            com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncAdapterTest.runSyncAdapter(app.app);
            tapHeaderCell(app, albumsTab(app, gallery), R.string.fragment_params_favorites);
            GridActivity favorites = app.followTo(GridActivity.class, 10);
            assertNotNull("screens: " + app.screens, favorites);
            app.idle(2000);
            List<View> shown = thumbnails(find(favorites.getWindow().getDecorView(), RecyclerView.class));
            assertEquals(1, shown.size());
            assertEquals(favorite.equals("beach.jpg") ? 0x0000ff : 0x00ff00, nearest(colour(shown.get(0))));
            favorites.finish();

            // the album marks the screenshot on the cloud and asks for the sync; opened again, it shows it
            Activity screenshots = null;
            for (int i = 0; i < 2; i++) {
                tapHeaderCell(app, albumsTab(app, gallery), R.string.screenshot_album_thumbnail_title);
                screenshots = app.followTo(com.minonia.android.screenshots.view.ScreenshotsAlbumActivity.class, 10);
                assertNotNull("screens: " + app.screens, screenshots);
                app.idle(4000);
                screenshots.finish();
            }
            assertEquals("1", photo(app, "Screenshot_1.jpg").attributes.get("Screenshot"));
            assertEquals(1, thumbnails(find(screenshots.getWindow().getDecorView(), RecyclerView.class)).size());
        }
    }

    /** The cloud's album list; an album of that name made there, as another device makes it. */
    static String createAlbum(SignedInApp app, String name) throws Exception {
        String albums = app.app.getString(R.string.baseUrl) + "user/" + LCID + "/playlist";
        if (name != null) {
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(albums + "Definition").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/xml");
            post.getOutputStream().write(("<playlistDefinition><name>" + name + "</name><type>image-video</type></playlistDefinition>").getBytes(StandardCharsets.UTF_8));
            assertEquals(201, post.getResponseCode());
        }
        return new String(new java.net.URL(albums + "List").openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The cloud's definition of the user's album of that name; empty when it has none. */
    static String album(SignedInApp app, String name) throws Exception {
        String all = createAlbum(app, null);
        int at = all.indexOf("<name>" + name + "</name>");
        return at < 0 ? "" : all.substring(at, all.indexOf("</playlistDefinition>", at));
    }

    /** A screen's answer handed to the screen that asked for it, as the system hands it. */
    static void answer(SignedInApp app, Activity caller, Activity callee) throws Exception {
        Shadows.shadowOf(caller).receiveResult(callee.getIntent(), Shadows.shadowOf(callee).getResultCode(), Shadows.shadowOf(callee).getResultIntent());
        app.idle(2000);
    }

    /** Types a name into the album naming screen and taps its OK. */
    static void nameAlbum(SignedInApp app, Activity naming, String name) throws Exception {
        ((android.widget.EditText) naming.findViewById(R.id.new_album_edit)).setText(name);
        assertTrue(naming.findViewById(R.id.dialog_button_neutral).performClick());
        app.idle(500);
    }

    /**
     * The album picker of the selection's add-to (its own menu, then the bar's) lists the albums
     * the cloud holds, and the selected photo goes into the one tapped; its New album names one
     * (an empty name gets the app's warning) and the two selected photos go in it on the cloud. The
     * album, opened from the albums tab, shows them and is renamed there.
     */
    @Test
    public void anAlbumIsMadeFromTheSelectionAndRenamed() throws Exception {
        try (SignedInApp app = signIn()) {
            createAlbum(app, "Holiday");
            RecyclerView grid = openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            selectAndTap(app, gallery, thumbnails(grid).get(0), R.id.context_add_to);
            Activity picker = app.followTo(PickerGridActivity.class, 30);
            assertNotNull("screens: " + app.screens, picker);
            app.idle(3000);
            RecyclerView albums = find(picker.getWindow().getDecorView(), RecyclerView.class);
            assertEquals(1, thumbnails(albums).size());
            assertTrue(thumbnails(albums).get(0).performClick());
            assertTrue(picker.isFinishing());
            answer(app, gallery, picker);
            String holiday = album(app, "Holiday");
            assertTrue(holiday, holiday.contains("<validPathCount>1</validPathCount>"));

            longPress(app, thumbnails(grid).get(1));
            assertTrue(thumbnails(grid).get(0).performClick());
            app.idle(500);
            tapSelectionBar(app, gallery, R.id.context_add_to);
            picker = app.followTo(PickerGridActivity.class, 30);
            assertNotNull("screens: " + app.screens, picker);
            app.idle(2000);

            app.tapMenuItem(picker, R.id.create_new_album);
            Activity naming = app.followTo(com.minonia.android.features.albumhandler.view.AlbumHandlerActivity.class, 10);
            assertNotNull("screens: " + app.screens, naming);
            nameAlbum(app, naming, " ");
            Activity warning = app.followTo(WarningActivity.class, 10);
            assertNotNull("screens: " + app.screens, warning);
            assertTrue(SignedInApp.texts(warning.getWindow().getDecorView()).contains(app.app.getString(R.string.warning_not_valid_album_name)));
            nameAlbum(app, naming, "Trip");
            assertTrue(naming.isFinishing());
            answer(app, picker, naming);
            assertTrue(picker.isFinishing());
            answer(app, gallery, picker);
            app.idle(3000);
            String trip = album(app, "Trip");
            assertTrue(trip, trip.contains("SyncDrive:/Pictures/beach.jpg</") && trip.contains("SyncDrive:/Pictures/forest.jpg</"));

            BottomSimpleMenuView tabs = gallery.findViewById(R.id.bottom_navigation_bar);
            tabs.getMenu().performIdentifierAction(R.id.bottom_albums, 0);
            app.idle(3000);
            List<View> shownAlbums = thumbnails(find(((GridListViewPager) gallery).pagerAdapter.getPrimaryFragment().getView(), RecyclerView.class));
            assertEquals(2, shownAlbums.size());
            // the albums by name, as the app asks: Holiday, then Trip
            assertTrue(shownAlbums.get(1).performClick());
            GridActivity opened = app.followTo(GridActivity.class, 10);
            assertNotNull("screens: " + app.screens, opened);
            assertEquals("Trip", opened.getIntent().getStringExtra("name"));
            app.idle(2000);
            assertEquals(2, thumbnails(find(opened.getWindow().getDecorView(), RecyclerView.class)).size());
            app.tapMenuItem(opened, R.id.rename_album);
            Activity renaming = app.followTo(com.minonia.android.features.albumhandler.view.AlbumHandlerActivity.class, 10);
            assertNotNull("screens: " + app.screens, renaming);
            nameAlbum(app, renaming, "Summer");
            answer(app, opened, renaming);
            assertTrue(SignedInApp.texts(opened.getWindow().getDecorView()).toString(), SignedInApp.texts(opened.getWindow().getDecorView()).contains("Summer"));
            String summer = album(app, "Summer");
            assertTrue(summer + album(app, "Trip"), album(app, "Trip").isEmpty() && summer.contains("SyncDrive:/Pictures/beach.jpg</") && summer.contains("SyncDrive:/Pictures/forest.jpg</"));
        }
    }

    /** The albums tab of the gallery, once loaded: its grid. */
    public static RecyclerView albumsTab(SignedInApp app, Activity gallery) throws Exception {
        ((BottomSimpleMenuView) gallery.findViewById(R.id.bottom_navigation_bar)).getMenu().performIdentifierAction(R.id.bottom_albums, 0);
        app.idle(3000);
        return find(((GridListViewPager) gallery).pagerAdapter.getPrimaryFragment().getView(), RecyclerView.class);
    }

    /**
     * An album selected in the albums tab is deleted from the selection's delete once the user says yes,
     * and the cloud no longer holds it; an album another device deleted meanwhile gets the app's
     * delete warning.
     */
    @Test
    public void anAlbumIsDeletedFromTheAlbumsTab() throws Exception {
        try (SignedInApp app = signIn()) {
            createAlbum(app, "Holiday");
            String all = createAlbum(app, "Trip");
            Activity gallery = (Activity) openGallery(app).getContext();
            RecyclerView albums = albumsTab(app, gallery);
            selectAndTap(app, gallery, thumbnails(albums).get(0), R.id.context_delete);
            com.minonia.android.features.TrashPrivateMoveTest.tapButton(org.robolectric.shadows.ShadowDialog.getLatestDialog(), app.app.getString(R.string.yes));
            app.idle(3000);
            assertTrue(album(app, "Holiday").isEmpty() && !album(app, "Trip").isEmpty());
            assertEquals(1, thumbnails(albums).size());

            String trip = all.substring(all.lastIndexOf("<uid>", all.indexOf("<name>Trip<")) + 5, all.indexOf("</uid>", all.lastIndexOf("<uid>", all.indexOf("<name>Trip<"))));
            java.net.HttpURLConnection delete = (java.net.HttpURLConnection) new java.net.URL(app.app.getString(R.string.baseUrl) + "user/" + LCID + "/playlistItem/" + trip).openConnection();
            delete.setRequestMethod("DELETE");
            assertEquals(200, delete.getResponseCode());
            selectAndTap(app, gallery, thumbnails(albums).get(0), R.id.context_delete);
            com.minonia.android.features.TrashPrivateMoveTest.tapButton(org.robolectric.shadows.ShadowDialog.getLatestDialog(), app.app.getString(R.string.yes));
            Activity warning = app.followTo(WarningActivity.class, 30);
            assertNotNull("screens: " + app.screens, warning);
            assertTrue(SignedInApp.texts(warning.getWindow().getDecorView()).contains(app.app.getString(R.string.warning_delete_fail_head)));
        }
    }

    /**
     * The gallery shows its photos and video by the date taken; Sort, Photos only, Date uploaded,
     * Save shows the photos alone, the one uploaded last, taken first, at the top. Saved with no
     * file type checked, the screen stays and says to select one.
     */
    @Test
    public void sortChangesTheOrderShown() throws Exception {
        try (SignedInApp app = signIn()) {
            app.server.getStore().storeFile(LCID, "SyncDrive", "/Pictures/old.jpg", app.server.getStore().putContent(photo(Color.RED)), "image/jpeg", 1699000000000L);
            app.server.getStore().storeFile(LCID, "SyncDrive", "/Pictures/clip.mp4", app.server.getStore().putContent(photo(Color.BLACK)), "video/mp4", 1709900000000L);
            com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncAdapterTest.runSyncAdapter(app.app);
            RecyclerView grid = openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            assertEquals(4, thumbnails(grid).size());
            assertTrue(colour(thumbnails(grid).get(3)) >> 16 > 0xc0);
            app.tapMenuItem(gallery, R.id.sort_view);
            Activity sort = app.followTo(com.minonia.android.features.sortandfilter.view.SortAndFilterActivity.class, 10);
            assertNotNull("screens: " + app.screens, sort);
            app.idle(500);
            android.widget.ListView types = sort.findViewById(R.id.filter_listView);
            for (int i = 0; i < types.getCount(); i++) {
                types.performItemClick(types.getChildAt(i), i, i);
            }
            app.tapMenuItem(sort, R.id.menu_next);
            android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(!sort.isFinishing() && SignedInApp.texts(warning.getWindow().getDecorView()).contains(app.app.getString(R.string.filter_invalid_selection_message_with_sources)));
            warning.dismiss();
            assertTrue(types.performItemClick(types.getChildAt(0), 0, 0));
            android.widget.ListView options = sort.findViewById(R.id.sort_listView);
            assertTrue(options.performItemClick(options.getChildAt(1), 1, 1));
            app.tapMenuItem(sort, R.id.menu_next);
            assertTrue(sort.isFinishing());
            answer(app, gallery, sort);
            assertEquals(3, thumbnails(grid).size());
            assertTrue(colour(thumbnails(grid).get(0)) >> 16 > 0xc0);
        }
    }

    /**
     * Photos deleted from the gallery, one and then two (Delete, Move to trash), leave it and are in
     * the cloud's trash, and the trash can from the drawer lists them.
     */
    @Test
    public void deletedPhotosGoToTheTrash() throws Exception {
        try (SignedInApp app = SignedInApp.servers()) {
            CloudStore store = app.server.getStore();
            store.createRepository(LCID, "SyncDrive", "SyncDrive");
            List<String> names = List.of("beach.jpg", "forest.jpg", "lake.jpg");
            for (int i = 0; i < names.size(); i++) {
                store.storeFile(LCID, "SyncDrive", "/Pictures/" + names.get(i), store.putContent(photo(Color.BLUE)), "image/jpeg", 1700000000000L + i);
            }
            app.signInFromLoginPage(app.openLoginPage());
            RecyclerView grid = openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            selectAndTap(app, gallery, thumbnails(grid).get(0), R.id.context_delete);
            com.minonia.android.features.TrashPrivateMoveTest.tapButton(org.robolectric.shadows.ShadowDialog.getLatestDialog(), app.app.getString(R.string.move_to_trash));
            app.idle(3000);
            assertEquals(1, store.trashed(LCID).size());
            assertEquals(2, thumbnails(grid).size());

            longPress(app, thumbnails(grid).get(0));
            assertTrue(thumbnails(grid).get(1).performClick());
            app.idle(500);
            java.lang.reflect.Field mode = AbstractDataFragment.class.getDeclaredField("actionMode");
            mode.setAccessible(true);
            assertTrue(((ActionMode) mode.get(((GridListViewPager) gallery).pagerAdapter.getPrimaryFragment())).getMenu().performIdentifierAction(R.id.context_delete, 0));
            com.minonia.android.features.TrashPrivateMoveTest.tapButton(org.robolectric.shadows.ShadowDialog.getLatestDialog(), app.app.getString(R.string.move_to_trash));
            app.idle(3000);
            List<String> trashed = new ArrayList<>();
            for (CloudStore.Trashed entry : store.trashed(LCID)) {
                trashed.add(entry.items.get(0).name());
            }
            assertEquals(names, trashed.stream().sorted().collect(java.util.stream.Collectors.toList()));

            tapDrawerRow(app, app.main, R.string.home_btn_trashcan);
            Activity trash = app.followTo(com.minonia.android.features.trashcan.view.TrashCanActivity.class, 30);
            assertNotNull("screens: " + app.screens, trash);
            assertTrue(waitForText(app, trash, "lake.jpg").containsAll(names));
        }
    }

    /** Blue or green, whichever the colour is nearer. */
    static int nearest(int rgb) {
        return (rgb & 0xff) > ((rgb >> 8) & 0xff) ? 0x0000ff : 0x00ff00;
    }
}
