package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;
import com.tracfone.simple.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stories, flashbacks and slideshows, from the signed-in main screen: the gallery's stories and
 * flashbacks tabs after the sync that the system runs, a story's screen, its slideshow and the
 * slideshow's music from the music search (the stand-in MusicSearchArea).
 */
@RunWith(localdevice.DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = StoriesTest.Engine.class)
public class StoriesTest {

    static final String LCID = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
    private static final long DAY = 86_400_000L;
    /** The device's folder in the cloud, where its backup puts its photos: the device's name (DeviceDetails: "Robolectric" here). */
    static final String FOLDER = "/Robolectric/";

    static ByteArrayInputStream photo(int seed) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        java.util.Random random = new java.util.Random(seed);
        for (int x = 0; x < 64; x += 8) {
            for (int y = 0; y < 48; y += 8) {
                g.setColor(new Color(random.nextInt(0xffffff)));
                g.fillRect(x, y, 8, 8);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** A finger taps an item of a list. */
    static void tap(SignedInApp app, View item) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) item.getParent();
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        app.idle(500);
    }

    /** A photo in the phone's camera folder. */
    static java.io.File onPhone(String name) {
        return new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
    }

    /** A photo the device's camera took on that day, and the row its media scanner records. */
    static void takePhoto(String name, int seed, long taken) throws Exception {
        java.io.File file = onPhone(name);
        file.getParentFile().mkdirs();
        java.nio.file.Files.copy(photo(seed), file.toPath());
        // The camera writes the time it took the photo into the photo's Exif header.
        androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(file.getPath());
        java.text.SimpleDateFormat exifDate = new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", java.util.Locale.US);
        exifDate.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        exif.setAttribute(androidx.exifinterface.media.ExifInterface.TAG_DATETIME_ORIGINAL, exifDate.format(new java.util.Date(taken)));
        exif.saveAttributes();
        file.setLastModified(taken);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_data", file.getPath());
        row.put("relative_path", "DCIM/Camera/");
        row.put("_display_name", name);
        row.put("title", name.substring(0, name.indexOf('.')));
        row.put("_size", file.length());
        row.put("mime_type", "image/jpeg");
        row.put("date_added", System.currentTimeMillis() / 1000);
        row.put("date_modified", taken / 1000);
        row.put("datetaken", taken);
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * The device is on Wi-Fi (joined to an access point, with an address), so the backup after the
     * sign-in runs on Wi-Fi and the app has no reason to ask before using mobile data.
     */
    static void onWifiAndCharged() throws Exception {
        com.bridato.syncdrive.android.model.util.sync.BackupTest.wifi(true);
    }

    /** Waits while the app's backup sends the photos of the phone's camera folder to the device's folder in the cloud. */
    static void waitForBackup(SignedInApp app) throws Exception {
        List<String> names = List.of(onPhone("").list());
        for (int i = 0; i < 300 && !names.stream().allMatch(name -> app.server.getStore().item(LCID, "SyncDrive", FOLDER + name) != null); i++) {
            app.idle(200);
        }
    }

    /**
     * The device holds photos of several days and photos of this week a year ago; a new user signs
     * in, the app's backup sends them to the device's folder in the cloud (where the stories look),
     * and the system runs the vault sync that follows.
     */
    static SignedInApp signInWithPhotos(int days) throws Exception {
        long now = System.currentTimeMillis();
        if (!(app().getContentResolver().acquireContentProviderClient("media").getLocalContentProvider() instanceof localdevice.MediaStoreProvider)) {
            org.robolectric.Robolectric.setupContentProvider(localdevice.MediaStoreProvider.class, "media");
        }
        onWifiAndCharged();
        for (int i = 1; i <= days; i++) {
            takePhoto("day" + i + ".jpg", i, now - i * DAY + 3_600_000L);
        }
        for (int i = 1; i <= 3; i++) {
            takePhoto("lastyear" + i + ".jpg", 10 + i, now - 365 * DAY + i * 600_000L);
        }
        SignedInApp app = SignedInApp.signIn();
        waitForBackup(app);
        // Story and flashback generation runs after the sync; a loaded machine takes a while.
        app.idle(15000);
        return app;
    }

    /** The gallery from the drawer, on the tab of its bottom bar; the tab's view. */
    static View tab(SignedInApp app, GridListViewPager gallery, int item) throws Exception {
        ((BottomSimpleMenuView) gallery.findViewById(R.id.bottom_navigation_bar)).getMenu().performIdentifierAction(item, 0);
        app.idle(3000);
        return gallery.pagerAdapter.getPrimaryFragment().getView();
    }

    /**
     * Stories and flashbacks are made of the photos and listed with their titles and covers; a
     * story opens and plays as a slideshow of its photos, the app's local page server serving the
     * player page each photo's picture, and music found through the music search
     * becomes its song; the story is renamed from its screen, and saved, it is an album of its photos on the cloud.
     */
    @Test
    public void storiesAndFlashbacksAreMadeAndAStoryPlaysWithMusicFromTheSearch() throws Exception {
        try (SignedInApp app = signInWithPhotos(6)) {
            GridListViewPager gallery = (GridListViewPager) GalleryTest.openGallery(app).getContext();
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US);
            View flashbacks = tab(app, gallery, R.id.context_flashbacks);
            assertTrue(SignedInApp.texts(flashbacks).toString(), SignedInApp.texts(flashbacks)
                    .contains(day.format(new java.util.Date(System.currentTimeMillis() - 365 * DAY + 600_000L))));
            androidx.recyclerview.widget.RecyclerView year = flashbacks.findViewById(R.id.flash_back_recycleview);
            assertEquals(3, year.getAdapter().getItemCount());

            // the story is made and announced ("New story: ..."); a loaded machine takes a while
            for (int i = 0; i < 300 && StoryAlarmsTest.story(app) == null; i++) {
                app.idle(200);
            }
            assertNotNull(StoryAlarmsTest.story(app));
            View stories = tab(app, gallery, R.id.context_stories);
            androidx.recyclerview.widget.RecyclerView list = GalleryTest.find(stories, androidx.recyclerview.widget.RecyclerView.class);
            assertEquals(1, list.getChildCount());
            String title = ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString();
            java.util.Calendar first = java.util.Calendar.getInstance();
            first.setTimeInMillis(System.currentTimeMillis() - 6 * DAY + 3_600_000L);
            java.util.Calendar last = java.util.Calendar.getInstance();
            last.setTimeInMillis(System.currentTimeMillis() - DAY + 3_600_000L);
            assertTrue(title, title.contains(String.valueOf(first.get(java.util.Calendar.DAY_OF_MONTH)))
                    && title.contains(String.valueOf(last.get(java.util.Calendar.DAY_OF_MONTH))) && title.contains(String.valueOf(last.get(java.util.Calendar.YEAR))));
            assertTrue(showsAPhoto(list.getChildAt(0).findViewById(R.id.story_hero)));

            tap(app, list.getChildAt(0));
            Activity story = app.followTo(GridActivity.class, 30);
            assertNotNull("screens: " + app.screens, story);
            app.idle(2000);
            assertTrue(SignedInApp.texts(story.getWindow().getDecorView()).contains(title));
            story.findViewById(R.id.playButton).performClick();
            SlideShowActivity show = app.followTo(SlideShowActivity.class, 30);
            assertNotNull("screens: " + app.screens, show);
            app.idle(3000);
            assertEquals(6, show.presentable.getModel().getItems().size());
            assertEquals(java.util.stream.IntStream.rangeClosed(1, 6).boxed().collect(java.util.stream.Collectors.toSet()), slidesShown(app, show));

            show.findViewById(R.id.slideshowActionChangeMusic).performClick();
            Activity change = app.followTo(com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity.class, 10);
            change.findViewById(R.id.searchSpotifyTracks).performClick();
            Activity search = app.followTo(com.minonia.android.music.provider.spotify.search.view.SpotifySearchMusicActivity.class, 10);
            assertNotNull("screens: " + app.screens, search);
            android.widget.EditText box = search.findViewById(R.id.spotify_search_view);
            box.setText("sunny");
            box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            app.idle(3000);
            List<String> found = SignedInApp.texts(search.getWindow().getDecorView());
            assertTrue(found.toString(), found.containsAll(List.of("Sunny Road", "Sunny Morning")) && !found.contains("Night Train"));
            ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.spotify_search_recycler_view)).getChildAt(0).performClick();
            search.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
            returnResult(app, search, change);
            ((androidx.recyclerview.widget.RecyclerView) change.findViewById(R.id.selectedSpotifyTracksRecyclerview)).getChildAt(0).performClick();
            returnResult(app, change, show);
            com.minonia.android.slideshows.music.MusicItem song = show.presentable.getModel().getSlideShowData().getMusicItem();
            assertEquals("Sunny Road", song.getTitle());
            assertTrue(song.getUri(), song.getUri().startsWith(app.app.getString(R.string.spotify_client_web_api_url)));

            app.tapMenuItem(story, R.id.context_rename_story);
            Activity rename = app.followTo(RenameStoryActivity.class, 10);
            assertNotNull("screens: " + app.screens, rename);
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            GalleryTest.find(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("Our week");
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            returnResult(app, rename, story);
            assertTrue(SignedInApp.texts(story.getWindow().getDecorView()).toString(), SignedInApp.texts(story.getWindow().getDecorView()).contains("Our week"));

            app.tapMenuItem(story, R.id.context_save_album);
            Activity naming = app.followTo(com.minonia.android.features.albumhandler.view.AlbumHandlerActivity.class, 10);
            assertNotNull("screens: " + app.screens, naming);
            GalleryTest.nameAlbum(app, naming, "Our week");
            GalleryTest.answer(app, story, naming);
            app.idle(3000);
            String album = GalleryTest.album(app, "Our week");
            for (int i = 1; i <= 6; i++) {
                assertTrue(album, album.contains("SyncDrive:" + FOLDER + "day" + i + ".jpg</"));
            }
        }
    }

    /** Too few photos of the week make no story (the code's minimum), and the tab says so. */
    @Test
    public void tooFewPhotosMakeNoStory() throws Exception {
        try (SignedInApp app = signInWithPhotos(app().getResources().getInteger(R.integer.stories_sharalike_minimum_images_count) - 1)) {
            GridListViewPager gallery = (GridListViewPager) GalleryTest.openGallery(app).getContext();
            List<String> texts = SignedInApp.texts(tab(app, gallery, R.id.context_stories));
            assertTrue(texts.toString(), texts.contains(app.app.getString(R.string.warning_no_online_content_gallery_stories_title)));
        }
    }

    /** The web view's engine: it keeps each script the app runs in the loaded page, for the page to act on. */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class Engine extends org.robolectric.shadows.ShadowWebView {
        static final List<String> scripts = new java.util.concurrent.CopyOnWriteArrayList<>();

        @org.robolectric.annotation.Implementation
        @Override
        protected void loadUrl(String url) {
            scripts.add(url);
            super.loadUrl(url);
        }
    }

    /**
     * The slideshow's player page: the web view reports the page the app loaded finished, as a
     * phone's does; the app hands the page its slides, and the page asks the app's local page
     * server for each slide's picture. The days (dayN.jpg) whose photo each picture shows.
     */
    static java.util.Set<Integer> slidesShown(SignedInApp app, SlideShowActivity show) throws Exception {
        android.webkit.WebView page = show.findViewById(R.id.webView);
        Engine.scripts.clear();
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        app.idle(1000);
        String script = Engine.scripts.stream().filter(s -> s.startsWith("javascript:loadSmartshow(")).findFirst().orElseThrow();
        org.json.JSONArray media = ((org.json.JSONObject) new org.json.JSONTokener(script.substring("javascript:loadSmartshow(".length())).nextValue()).getJSONArray("media");
        java.util.Set<Integer> days = new java.util.HashSet<>();
        for (int i = 0; i < media.length(); i++) {
            java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL(media.getJSONObject(i).getJSONArray("sources").getString(0)).openConnection();
            assertEquals(200, served.getResponseCode());
            BufferedImage picture = ImageIO.read(served.getInputStream());
            for (int day = 1; day <= 6; day++) {
                if (shows(picture, ImageIO.read(onPhone("day" + day + ".jpg")))) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    /** Whether the picture shows the photo: the colour of each of the photo's squares at its place in the picture. */
    private static boolean shows(BufferedImage picture, BufferedImage photo) {
        for (int x = 4; x < photo.getWidth(); x += 8) {
            for (int y = 4; y < photo.getHeight(); y += 8) {
                int a = photo.getRGB(x, y);
                int b = picture.getRGB(x * picture.getWidth() / photo.getWidth(), y * picture.getHeight() / photo.getHeight());
                for (int shift = 0; shift < 24; shift += 8) {
                    if (Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > 40) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Whether a photo (an image view showing a bitmap) is shown under the view. */
    private static boolean showsAPhoto(View view) {
        if (view instanceof android.widget.ImageView && view.isShown()
                && ((android.widget.ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (showsAPhoto(((android.view.ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** A screen started for a result finishes; the system hands its result to the screen that started it. */
    private static void returnResult(SignedInApp app, Activity finished, Activity caller) throws Exception {
        app.idle(500);
        assertTrue(finished.isFinishing());
        org.robolectric.Shadows.shadowOf(caller).receiveResult(finished.getIntent(), org.robolectric.Shadows.shadowOf(finished).getResultCode(),
                org.robolectric.Shadows.shadowOf(finished).getResultIntent());
        app.idle(2000);
    }
}
