package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerTextView;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.example.ffimagepicker.FFAlbumsViewActivity;
import com.example.ffimagepicker.ImageGridActivity;
import com.minonia.android.photopuzzle.view.PrintPuzzleLaunchActivity;
import com.minonia.android.photopuzzle.view.PuzzleViewActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localdevice.MediaStoreProvider;
import localserver.CloudStore;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The prints shop, from the signed-in main screen. Its page is the print shop server's (the local
 * PrintShopArea); the test plays the page's script in the web view, as a device's engine runs it.
 */
@RunWith(DeviceTestRunner.class)
@Config(shadows = PrintJobsTest.Engine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintJobsTest {

    /** The web view's engine: it runs each script the app hands the page, kept here in turn for the page to answer. */
    @Implements(WebView.class)
    public static class Engine extends ShadowWebView {
        static final List<String> scripts = new CopyOnWriteArrayList<>();
        static Boolean remoteDebugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            remoteDebugging = enabled;
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Test
    public void theDrawersPrintShopUploadsTwoPhotosAndCountsTheCart() throws Exception {
        Engine.scripts.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The device's MIME types of image files (Robolectric's map is empty).
        for (String extension : new String[] {"jpeg", "jpg"}) {
            Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(extension, "image/jpeg");
        }
        photo("beach.jpg");
        photo("garden.jpg");
        try (SignedInApp app = SignedInApp.signIn()) {
            app.idle(2000);
            while (Shadows.shadowOf(app.app).getNextStartedActivity() != null) {
                app.idle(100);
            }
            View row = drawerRow(app.main.getWindow().getDecorView(), R.string.home_btn_browse_print_shop);
            assertNotNull("no print shop row in the drawer", row);
            assertTrue(row.performClick());
            FujifilmSPASDKActivity shop = app.followTo(FujifilmSPASDKActivity.class, 30);
            WebView web = shop.findViewById(R.id.webView);
            FujifilmSPASDKActivity.JsBridge page = loadPage(app, web);

            // Add photos: the device's albums; the user picks both photos of the camera album.
            page.addMorePhotos("", -1, "GLOBAL", "");
            FFAlbumsViewActivity albums = app.followTo(FFAlbumsViewActivity.class, 30);
            app.idle(1000);
            ListView list = albums.findViewById(R.id.galleryList);
            assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
            ImageGridActivity grid = app.followTo(ImageGridActivity.class, 30);
            app.idle(1000);
            grid.onOptionsItemSelected(new RoboMenuItem(R.id.menu_select_all));
            grid.findViewById(R.id.transfer_btn).performClick();
            Shadows.shadowOf(albums).receiveResult(grid.getIntent(), Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
            app.idle(2000);
            // Add to cart: the page asks for both photos' uploads, then puts them into the shop's cart.
            page.checkOutWithImagesInCart("0,1");
            JSONArray items = new JSONArray(pageCall(app, "fromAppGetImagesInCart"));
            assertEquals(2, app.server.getPrintShop().files());
            String cart = new JSONObject(pageCall(app, "fromAppInit2")).getString("originatorUserID");
            for (int i = 0; i < items.length(); i++) {
                post(cart, "{\"resourceLocation\":" + JSONObject.quote(items.getJSONObject(i).getString("resourceLocation")) + "}");
            }
            int held = new JSONObject(post(cart, null)).getJSONArray("items").length();
            assertEquals(2, held);
            page.updateCartItemCount(held, cart);

            // Check out: the page asks the app for payment (PayPal through Braintree), which is not
            // made; the page gets the failed payment and orders nothing.
            page.getPaymentData("{\"paymentMethod\":\"PAYPALEXPRESS\",\"amount\":\"1.00\",\"tkey\":\"shop\"}");
            JSONObject payment = new JSONObject(pageCall(app, "fromAppGetPaymentData"));
            assertEquals("PAYPALEXPRESS", payment.getString("paymentMethod"));
            assertEquals(false, payment.getJSONObject("status").getBoolean("isSuccess"));
            assertTrue(app.server.getPrintShop().orders().isEmpty());

            // The gallery's print shop button counts the cart's items, as the shop's server holds
            // them (the count goes to the tab that asked last).
            GalleryTest.openGallery(app);
            GridListViewPager gallery = (GridListViewPager) app.screens.get(app.screens.size() - 1);
            java.lang.reflect.Field count = AbstractDataFragment.class.getDeclaredField("hotlistCount");
            count.setAccessible(true);
            List<Integer> counts = new java.util.ArrayList<>();
            for (androidx.fragment.app.Fragment tab : gallery.getSupportFragmentManager().getFragments()) {
                if (tab instanceof AbstractDataFragment) {
                    counts.add(count.getInt(tab));
                }
            }
            assertTrue("cart counts " + counts, counts.contains(2));

            // With the shop out of reach its page cannot load: the shop gives the app's answer.
            app.server.stop();
            assertTrue(drawerRow(app.main.getWindow().getDecorView(), R.string.home_btn_browse_print_shop).performClick());
            // The open page is closed first, then the new one opens.
            FujifilmSPASDKActivity offline;
            do {
                offline = app.followTo(FujifilmSPASDKActivity.class, 30);
            } while (offline.getIntent().getBooleanExtra("CLOSE_SDK", false));
            WebView offlineWeb = offline.findViewById(R.id.webView);
            String address = Shadows.shadowOf(offlineWeb).getLastLoadedUrl();
            try {
                new java.net.URL(address).openStream().close();
                throw new AssertionError("the shop answered");
            } catch (java.io.IOException refused) {
                Shadows.shadowOf(offlineWeb).getWebViewClient().onReceivedError(offlineWeb, -6, refused.getMessage(), address);
            }
            app.idle(500);
            android.app.Dialog answer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(SignedInApp.texts(answer.getWindow().getDecorView()).contains(offline.getString(R.string.no_internet_upload_failure)));
        }
    }

    /** The shop's page (payment and address) is open to remote debugging only in a debuggable build; this one is not. */
    @Test
    public void theShopsPageIsNotOpenToRemoteDebugging() throws Exception {
        Engine.remoteDebugging = null;
        try (SignedInApp app = SignedInApp.signIn()) {
            app.idle(2000);
            while (Shadows.shadowOf(app.app).getNextStartedActivity() != null) {
                app.idle(100);
            }
            assertTrue(drawerRow(app.main.getWindow().getDecorView(), R.string.home_btn_browse_print_shop).performClick());
            app.followTo(FujifilmSPASDKActivity.class, 30);
            assertEquals(Boolean.FALSE, Engine.remoteDebugging);
        }
    }

    /** The shop's page says it is processing: the shop shows its wait dialog. */
    @Test
    public void theShopShowsThePagesProcessing() throws Exception {
        try (SignedInApp app = SignedInApp.signIn()) {
            app.idle(2000);
            while (Shadows.shadowOf(app.app).getNextStartedActivity() != null) {
                app.idle(100);
            }
            assertTrue(drawerRow(app.main.getWindow().getDecorView(), R.string.home_btn_browse_print_shop).performClick());
            FujifilmSPASDKActivity shop = app.followTo(FujifilmSPASDKActivity.class, 30);
            loadPage(app, shop.findViewById(R.id.webView)).showHideProcessing(true, "", false, false);
            app.idle(500);
            android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing() && SignedInApp.texts(wait.getWindow().getDecorView()).contains(shop.getString(R.string.wait_msg)));
        }
    }

    /**
     * The print folder: a photo chosen in the gallery goes into it on the cloud (its print folder
     * date); a GIF, which prints do not take, gets the app's answer that it is not supported; after
     * the sync, the print folder's link opens it with the photo.
     */
    @Test
    public void theGalleryPutsAPhotoIntoThePrintFolder() throws Exception {
        String user = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            try {
                CloudStore store = cloud.getStore();
                store.createRepository(user, "SyncDrive", "SyncDrive");
                store.storeFile(user, "SyncDrive", "/Pictures/beach.jpg", store.putContent(image("jpg")), "image/jpeg", 1700000000000L);
                store.storeFile(user, "SyncDrive", "/Pictures/logo.gif", store.putContent(image("gif")), "image/gif", 1710000000000L);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        })) {
            RecyclerView grid = GalleryTest.openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            // Newest first: the GIF, then the beach.
            GalleryTest.selectAndTap(app, gallery, GalleryTest.thumbnails(grid).get(1), R.id.context_print_folder);
            app.idle(2000);
            assertNotNull(app.server.getStore().item(user, "SyncDrive", "/Pictures/beach.jpg").attributes.get("Print-Folder-Date"));

            GalleryTest.selectAndTap(app, gallery, GalleryTest.thumbnails(grid).get(0), R.id.context_print_folder);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(SignedInApp.texts(dialog.getWindow().getDecorView()).contains(gallery.getString(R.string.print_svc_non_supported_items_title)));
            assertEquals(null, app.server.getStore().item(user, "SyncDrive", "/Pictures/logo.gif").attributes.get("Print-Folder-Date"));

            // The system runs the sync the app asked for; the print folder, by its link (settings
            // first asks the account summary that links need), lists the beach.
            app.idle(4000);
            app.main.findViewById(R.id.settingsImageView).performClick();
            app.followTo(com.bridato.syncdrive.android.ui.nab.NabSettingsActivity.class, 10);
            app.idle(2000);
            app.open(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(app.app.getPackageName() + "://gallery/albums/selvetro")));
            GridActivity folder = app.followTo(GridActivity.class, 30);
            assertTrue(folder.getIntent().getBooleanExtra("print_folder", false));
            app.idle(3000);
            assertEquals(1, ((RecyclerView) folder.findViewById(R.id.recycler_view)).getChildCount());
        }
    }

    /**
     * The photo puzzle from the gallery's selection bar: the photo is made ready for the game page,
     * and the page's print button goes to the print shop; offline it gets the puzzle's answer. The
     * shop gets the cloud photo: the app's cloud service shares it before the shop opens, and the
     * shop takes it by its link (with the share's authorization) into the cart.
     */
    @Test
    public void aPuzzleFromAPhotoGoesToPrint() throws Exception {
        Engine.scripts.clear();
        try (SignedInApp app = GalleryTest.signIn()) {
            RecyclerView grid = GalleryTest.openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            GalleryTest.longPress(app, GalleryTest.thumbnails(grid).get(0));
            GalleryTest.tapSelectionBar(app, gallery, R.id.context_play_puzzle);
            PuzzleViewActivity puzzle = app.followTo(PuzzleViewActivity.class, 30);
            assertNotNull("screens " + app.screens, puzzle);
            WebView web = puzzle.findViewById(R.id.photo_puzzle_web_view);
            PuzzleViewActivity.JsBridge page = (PuzzleViewActivity.JsBridge) Shadows.shadowOf(web).getJavascriptInterface("JSObject");
            assertNotNull(android.graphics.BitmapFactory.decodeFile(android.net.Uri.parse(page.getImageUrl()).getPath()));
            // The game page the activity loads is in the app's assets (no script runs here).
            puzzle.getAssets().open(android.net.Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl()).getPath().replace("/android_asset/", "")).close();

            // Print with the device offline: the puzzle's own answer, and OK closes it.
            android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo online = network.getActiveNetworkInfo();
            Shadows.shadowOf(network).setActiveNetworkInfo(null);
            page.launchPrintService();
            PrintPuzzleLaunchActivity offline = app.followTo(PrintPuzzleLaunchActivity.class, 30);
            app.idle(2000);
            androidx.appcompat.app.AlertDialog answer = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(SignedInApp.texts(answer.getWindow().getDecorView()).contains(offline.getString(R.string.photo_puzzle_no_internet_message)));
            answer.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            app.idle(200);
            assertTrue(offline.isFinishing());

            // Online: the print shop opens from the puzzle.
            Shadows.shadowOf(network).setActiveNetworkInfo(online);
            app.service(com.bridato.syncdrive.android.model.sdk.CloudInterfaceService.class);
            page.launchPrintService();
            app.followTo(PrintPuzzleLaunchActivity.class, 30);
            app.idle(2000);
            FujifilmSPASDKActivity shop = app.followTo(FujifilmSPASDKActivity.class, 30);
            assertEquals("Puzzle game", shop.getIntent().getStringExtra("ENTRY_POINT"));
            cartTakesCloudPhoto(app, shop, "/Pictures/forest.jpg");
        }
    }

    /**
     * A cloud photo shared by link offers print in the chooser: the print entry (PhotoPrintShopActivity)
     * opens the shop with the photo, which the shop takes by its link into the cart.
     */
    @Test
    public void aSharedCloudPhotoGoesToThePrintShop() throws Exception {
        Engine.scripts.clear();
        try (SignedInApp app = GalleryTest.signIn()) {
            RecyclerView grid = GalleryTest.openGallery(app);
            Activity gallery = (Activity) grid.getContext();
            GalleryTest.longPress(app, GalleryTest.thumbnails(grid).get(1));
            GalleryTest.tapSelectionBar(app, gallery, R.id.context_share);
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes_remind_button).performClick());
            app.idle(500);
            Activity sheet = app.followTo(com.minonia.android.share.ux.ShareSheetActivity.class, 30);
            assertTrue(sheet.findViewById(R.id.share_sheet_share_via_link).performClick());
            android.content.Intent print = null;
            for (android.os.Parcelable extra : ShareTest.chooser(app).getParcelableArrayExtra(android.content.Intent.EXTRA_INITIAL_INTENTS)) {
                if (((android.content.Intent) extra).getComponent().getClassName().equals(PhotoPrintShopActivity.class.getName())) {
                    print = (android.content.Intent) extra;
                }
            }
            assertNotNull("no print entry in the chooser", print);
            app.service(com.bridato.syncdrive.android.model.sdk.CloudInterfaceService.class);
            app.open(print);
            app.idle(2000);
            cartTakesCloudPhoto(app, app.followTo(FujifilmSPASDKActivity.class, 30), "/Pictures/beach.jpg");
        }
    }

    /**
     * The flashbacks' print shop button shows the print options panel over the gallery; the
     * gallery turned (made anew) closes the panel, and the turned gallery shows none of its own.
     */
    @Test
    public void theGallerysPrintOptionsPanelClosesWithItsScreen() throws Exception {
        try (SignedInApp app = GalleryTest.signIn()) {
            Activity gallery = (Activity) GalleryTest.openGallery(app).getContext();
            GalleryTest.find(gallery.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class).setCurrentItem(1);
            app.idle(1000);
            androidx.appcompat.widget.Toolbar bar = gallery.findViewById(R.id.mtoolbar);
            bar.getMenu().findItem(R.id.print_shop).getActionView().performClick();
            app.idle(500);
            android.widget.PopupWindow panel = Shadows.shadowOf(app.app).getLatestPopupWindow();
            assertTrue(panel.isShowing());
            gallery.recreate();
            app.idle(1000);
            assertFalse(panel.isShowing());
            assertFalse(Shadows.shadowOf(app.app).getLatestPopupWindow().isShowing());
        }
    }

    /** The shop's page puts its first photo into the cart: the shop holds the cloud photo's own bytes, and the cart holds it. */
    private static void cartTakesCloudPhoto(SignedInApp app, FujifilmSPASDKActivity shop, String path) throws Exception {
        FujifilmSPASDKActivity.JsBridge shopPage = loadPage(app, shop.findViewById(R.id.webView));
        shopPage.checkOutWithImagesInCart("0");
        JSONArray items = new JSONArray(pageCall(app, "fromAppGetImagesInCart"));
        String location = items.getJSONObject(0).getString("resourceLocation");
        CloudStore store = app.server.getStore();
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(store.content(store.item(GalleryTest.LCID, "SyncDrive", path).contentToken).toPath()),
                new java.net.URL(location).openStream().readAllBytes()));
        String cart = new JSONObject(pageCall(app, "fromAppInit2")).getString("originatorUserID");
        post(cart, "{\"resourceLocation\":" + JSONObject.quote(location) + "}");
        assertEquals(1, new JSONObject(post(cart, null)).getJSONArray("items").length());
    }

    private static java.io.InputStream image(String format) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, format, out);
        return new java.io.ByteArrayInputStream(out.toByteArray());
    }

    /** The web view's engine: it loads the page from the print shop's server, reports it loaded, and the page's script says init. */
    private static FujifilmSPASDKActivity.JsBridge loadPage(SignedInApp app, WebView web) throws Exception {
        String address = Shadows.shadowOf(web).getLastLoadedUrl();
        String html = new String(new java.net.URL(address).openStream().readAllBytes(), "UTF-8");
        assertTrue(html.contains("Android.addMorePhotos"));
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, address);
        app.idle(500);
        FujifilmSPASDKActivity.JsBridge page = (FujifilmSPASDKActivity.JsBridge) Shadows.shadowOf(web).getJavascriptInterface("Android");
        page.init("{\"minLogLevel\":\"Error\"}");
        app.idle(500);
        return page;
    }

    /** The page's call of the shop's cart: a POST of the body given, or a GET without one; the cart's answer. */
    private static String post(String cart, String body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                RuntimeEnvironment.getApplication().getString(R.string.printShopCartUrl) + cart).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
            connection.getOutputStream().write(body.getBytes("UTF-8"));
        }
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }

    /**
     * The argument the app passes to a function of the page, once it has called it: a string
     * literal, read as the page's script reads it.
     */
    private static String pageCall(SignedInApp app, String function) throws Exception {
        for (int i = 0; i < 150; i++) {
            for (String script : Engine.scripts) {
                if (script.startsWith(function + "(")) {
                    String argument = script.substring(function.length() + 1, script.length() - 1);
                    return new JSONTokener(argument.substring(1)).nextString(argument.charAt(0));
                }
            }
            app.idle(100);
        }
        throw new AssertionError("the app did not call " + function);
    }

    /** A photo in the device's camera folder, as the media scanner lists it. */
    private static void photo(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(name.hashCode() | 0xff000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("relative_path", "DCIM/Camera/");
        row.put("_display_name", name);
        row.put("mime_type", "image/jpeg");
        row.put("media_type", 1);
        row.put("bucket_id", 1);
        row.put("bucket_display_name", "Camera");
        row.put("width", 640);
        row.put("height", 480);
        row.put("date_added", System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static View drawerRow(View view, int item) {
        View title = view.findViewById(R.id.row_title);
        if (title instanceof NavigationDrawerTextView && ((NavigationDrawerTextView) title).getBadgeCount() == item && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = drawerRow(((ViewGroup) view).getChildAt(i), item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
