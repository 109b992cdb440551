package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.minonia.android.injection.singletons.UserValidationListener;
import com.minonia.android.injection.singletons.UserValidationManager;
import com.minonia.android.privatefolder.view.DeviceSecureWarningActivity;
import com.minonia.android.privatefolder.view.PrivateFolderActivity;
import com.minonia.android.storageusage.view.StorageUsageFragment;
import com.minonia.android.ui.application.SignedInApp;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.tracfone.simple.cloud.R;

import java.awt.Color;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localdevice.DeviceTestRunner;
import localserver.CloudClient;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The private folder, from the signed-in main screen, on the files of the cloud stand-in; the
 * device's screen lock is Robolectric's KeyguardManager, set as a user's device would be.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateFolderTest {

    /** Taps the button of that text on a dialog. */
    static void tapButton(android.app.Dialog dialog, String text) {
        assertNotNull("no dialog", dialog);
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof android.widget.TextView && text.equalsIgnoreCase(((android.widget.TextView) view).getText().toString())) {
                assertTrue(view.performClick());
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Taps the item of that id on the private folder's bottom bar. */
    static void tapBar(SignedInApp app, PrivateFolderActivity folder, int id) throws Exception {
        com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomMenuView bar = folder.bottomSimpleMenuView.getMenuView();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View button = bar.getChildAt(i);
            if (((com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomMenuItemView) button).getItemData().getItemId() == id) {
                assertTrue(button.performClick());
                app.idle(500);
                return;
            }
        }
        throw new AssertionError("no bar item " + folder.getResources().getResourceEntryName(id));
    }

    /** Long-presses an item of the folder's list, then taps an entry of the selection's action bar. */
    static void selectAndTap(SignedInApp app, PrivateFolderActivity folder, View item, int action) throws Exception {
        GalleryTest.longPress(app, item);
        java.lang.reflect.Field mode = AbstractDataFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        assertTrue(((ActionMode) mode.get(folder.fragment)).getMenu().performIdentifierAction(action, 0));
        app.idle(500);
    }

    /** Opens the private folder from the drawer, validated on the system's prompt as the user does. */
    static PrivateFolderActivity openPrivateFolder(SignedInApp app) throws Exception {
        GalleryTest.tapDrawerRow(app, app.main, R.string.home_btn_private_folder);
        assertNotNull("screens: " + app.screens, app.followTo(UserValidationActivity.class, 20));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        app.idle(500);
        PrivateFolderActivity folder = app.followTo(PrivateFolderActivity.class, 20);
        assertNotNull("screens: " + app.screens, folder);
        return folder;
    }

    /**
     * After sign-in, the private folder of a device with
     * no screen lock gives the app's warning; once the user has set one, a photo made private from
     * the gallery, validated with the device's credential, leaves the gallery and is in the
     * private folder.
     */
    @Test
    public void aPhotoMadePrivateMovesToThePrivateFolder() throws Exception {
        try (SignedInApp app = SignedInApp.servers()) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            memory.availMem = 2L << 30;
            Shadows.shadowOf((ActivityManager) app.app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            CloudStore store = app.server.getStore();
            String lcid = GalleryTest.LCID;
            store.createRepository(lcid, "SyncDrive", "SyncDrive");
            store.storeFile(lcid, "SyncDrive", "/Pictures/beach.jpg", store.putContent(GalleryTest.photo(Color.BLUE)), "image/jpeg", 1700000000000L);
            app.signInFromLoginPage(app.openLoginPage());

            // the main screen asks the NAB service for the account summary: the plan and the private folder's profile
            app.idle(2000);

            // a device without a screen lock: the app's warning
            GalleryTest.tapDrawerRow(app, app.main, R.string.home_btn_private_folder);
            Activity warning = app.followTo(DeviceSecureWarningActivity.class, 20);
            assertNotNull("screens: " + app.screens, warning);
            assertTrue(SignedInApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains(warning.getString(R.string.device_security_detail_message)));

            // the user sets a screen lock, then makes the photo private from the gallery
            Shadows.shadowOf((KeyguardManager) app.app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
            RecyclerView grid = GalleryTest.openGallery(app);
            Activity gallery = app.screens.get(app.screens.size() - 1);
            GalleryTest.selectAndTap(app, gallery, GalleryTest.thumbnails(grid).get(0), R.id.context_make_private);
            PrivateFolderActivity confirm = app.followTo(PrivateFolderActivity.class, 20);
            assertNotNull("screens: " + app.screens, confirm);
            tapButton(ShadowDialog.getLatestDialog(), confirm.getString(R.string.make_private));
            for (int i = 0; i < 50 && store.item(lcid, "SyncDrive", "/Pictures/beach.jpg") != null; i++) {
                app.idle(200);
            }
            app.idle(1000);
            assertNull(store.item(lcid, "SyncDrive", "/Pictures/beach.jpg"));
            assertNotNull(store.item(lcid, "PRIVATE_REPO", "/SyncDrive/Pictures/beach.jpg"));
            assertEquals(confirm.getString(R.string.private_folder_file_action_move_toast_message), ShadowToast.getTextOfLatestToast());
            // the system runs the sync the app asked for: the photo has left the gallery
            app.idle(4000);
            assertEquals(0, GalleryTest.thumbnails(GalleryTest.openGallery(app)).size());

            // the private folder opens after the user's validation (the system's prompt) and holds the photo
            PrivateFolderActivity folder = openPrivateFolder(app);
            // the folder's first opening asks for a sync of the private folder, which the system runs
            app.idle(7500);
            // and, that sync done, the folder lists the photo on this first opening
            assertTrue(SignedInApp.texts(folder.getWindow().getDecorView()).contains("beach.jpg"));
            // once done, that sync asks for no other: the device runs no more syncs while the user looks
            Account account = AccountManager.get(app.app).getAccountsByType(app.app.getString(R.string.nab_account_type))[0];
            int syncs = ShadowContentResolver.getStatus(account, "com.tracfone.simple.cloud.vault.sync").syncRequests;
            app.idle(3000);
            assertEquals(syncs, ShadowContentResolver.getStatus(account, "com.tracfone.simple.cloud.vault.sync").syncRequests);
        }
    }

    /**
     * The bar's Photos, as the user makes photos private from the folder: the picker lists the
     * gallery's photos, both are picked, done, Make private; the folder, back on screen, lists them.
     */
    static void makePrivateFromTheBar(SignedInApp app, PrivateFolderActivity folder) throws Exception {
        tapBar(app, folder, R.id.bottom_photo);
        Activity picker = app.followTo(PickerGridActivity.class, 10);
        assertNotNull("screens: " + app.screens, picker);
        app.idle(3000);
        List<View> photos = GalleryTest.thumbnails(picker.findViewById(R.id.recycler_view));
        assertEquals(2, photos.size());
        for (View photo : photos) {
            ShareTest.tap(app, photo);
        }
        assertTrue(picker.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick());
        PrivateFolderActivity confirm = app.followTo(PrivateFolderActivity.class, 20);
        assertNotNull("screens: " + app.screens, confirm);
        tapButton(ShadowDialog.getLatestDialog(), confirm.getString(R.string.make_private));
        app.idle(5000);
        GalleryTest.answer(app, picker, confirm);
        GalleryTest.answer(app, folder, picker);
        backOnScreen(app, folder);
    }

    /** A screen that others covered comes back to the front, as the system restarts it. */
    static void backOnScreen(SignedInApp app, Activity activity) throws Exception {
        android.app.Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnRestart(activity);
        system.callActivityOnStart(activity);
        system.callActivityOnResume(activity);
        app.idle(1000);
    }

    /**
     * The bar's Photos: the picker lists the gallery's photos; both picked and made private, the
     * private repository holds them with their bytes, the gallery's no longer does, and the folder
     * lists them.
     */
    @Test
    public void photosPickedFromTheBarAreMadePrivate() throws Exception {
        Shadows.shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        try (SignedInApp app = GalleryTest.signIn()) {
            CloudStore store = app.server.getStore();
            byte[] beach = Files.readAllBytes(store.content(GalleryTest.photo(app, "beach.jpg").contentToken).toPath());
            byte[] forest = Files.readAllBytes(store.content(GalleryTest.photo(app, "forest.jpg").contentToken).toPath());
            PrivateFolderActivity folder = openPrivateFolder(app);
            app.idle(7500);
            makePrivateFromTheBar(app, folder);
            assertNull(GalleryTest.photo(app, "beach.jpg"));
            assertNull(GalleryTest.photo(app, "forest.jpg"));
            assertArrayEquals(beach, Files.readAllBytes(store.content(store.item(GalleryTest.LCID, "PRIVATE_REPO", "/SyncDrive/Pictures/beach.jpg").contentToken).toPath()));
            assertArrayEquals(forest, Files.readAllBytes(store.content(store.item(GalleryTest.LCID, "PRIVATE_REPO", "/SyncDrive/Pictures/forest.jpg").contentToken).toPath()));
            List<String> listed = SignedInApp.texts(folder.getWindow().getDecorView());
            assertTrue(listed.toString(), listed.contains("beach.jpg") && listed.contains("forest.jpg"));
        }
    }

    /** Taps an item of the folder's options menu. */
    static void tapOption(SignedInApp app, PrivateFolderActivity folder, int id) throws Exception {
        folder.invalidateOptionsMenu();
        app.idle(200);
        android.view.MenuItem item = Shadows.shadowOf(folder).getOptionsMenu().findItem(id);
        assertNotNull(item);
        folder.onOptionsItemSelected(item);
        app.idle(2000);
    }

    /**
     * The folder's options: Storage opens the private folder's storage screen, which shows what the
     * cloud's private repository holds (3 MB); Settings its settings.
     */
    @Test
    public void theFoldersOptionsShowItsStorageAndSettings() throws Exception {
        Shadows.shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        try (SignedInApp app = SignedInApp.signIn(cloud -> {
            try {
                cloud.getStore().createRepository(GalleryTest.LCID, "PRIVATE_REPO", "HID");
                cloud.getStore().storeFile(GalleryTest.LCID, "PRIVATE_REPO", "/SyncDrive/Documents/plan.txt",
                        cloud.getStore().putContent(new java.io.ByteArrayInputStream(new byte[3 << 20])), "text/plain", 1700000000000L);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        })) {
            PrivateFolderActivity folder = openPrivateFolder(app);
            app.idle(7500);
            tapOption(app, folder, R.id.view_storage);
            assertNotNull(folder.getSupportFragmentManager().findFragmentByTag(StorageUsageFragment.getFragmentTag()));
            List<String> storage = SignedInApp.texts(folder.getWindow().getDecorView());
            assertTrue(storage.toString(), storage.contains(folder.getString(R.string.private_folder_unlimited_plan_your_private_usage, "3 MB")));
            assertTrue(storage.contains(folder.getString(R.string.private_folder_storage)));
            app.back(folder);
            tapOption(app, folder, R.id.settings);
            List<String> settings = SignedInApp.texts(folder.getWindow().getDecorView());
            assertTrue(settings.toString(), settings.contains(folder.getString(R.string.private_folder_settings_reset_pin)));
        }
    }

    /**
     * A private photo selected, move out of the private folder, confirmed: back in the gallery and
     * gone from the folder; another, delete for good, confirmed: gone from the cloud, not in its
     * trash, and from the folder.
     */
    @Test
    public void privatePhotosAreMovedOutOrDeletedForGood() throws Exception {
        Shadows.shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        try (SignedInApp app = GalleryTest.signIn()) {
            CloudStore store = app.server.getStore();
            PrivateFolderActivity folder = openPrivateFolder(app);
            app.idle(7500);
            makePrivateFromTheBar(app, folder);
            RecyclerView list = GalleryTest.find(folder.getWindow().getDecorView(), RecyclerView.class);
            assertEquals(2, list.getChildCount());

            String moved = SignedInApp.texts(list.getChildAt(0)).get(0);
            selectAndTap(app, folder, list.getChildAt(0), R.id.context_move_out_of_private_folder);
            PrivateFolderActivity confirm = app.followTo(PrivateFolderActivity.class, 20);
            assertNotNull("screens: " + app.screens, confirm);
            tapButton(ShadowDialog.getLatestDialog(), confirm.getString(R.string.private_folder_move_back_dialog_title));
            app.idle(5000);
            assertEquals(confirm.getString(R.string.private_folder_move_back_success), ShadowToast.getTextOfLatestToast());
            assertNotNull(GalleryTest.photo(app, moved));
            assertNull(store.item(GalleryTest.LCID, "PRIVATE_REPO", "/SyncDrive/Pictures/" + moved));
            GalleryTest.answer(app, folder, confirm);
            backOnScreen(app, folder);
            assertEquals(1, list.getChildCount());

            String deleted = SignedInApp.texts(list.getChildAt(0)).get(0);
            selectAndTap(app, folder, list.getChildAt(0), R.id.context_delete_for_good);
            confirm = app.followTo(PrivateFolderActivity.class, 20);
            assertNotNull("screens: " + app.screens, confirm);
            tapButton(ShadowDialog.getLatestDialog(), confirm.getString(R.string.private_folder_permanently_delete_btn));
            app.idle(5000);
            assertEquals(confirm.getString(R.string.file_action_permanently_deleted), ShadowToast.getTextOfLatestToast());
            assertNull(store.item(GalleryTest.LCID, "PRIVATE_REPO", "/SyncDrive/Pictures/" + deleted));
            assertTrue(store.trashed(GalleryTest.LCID).isEmpty());
            GalleryTest.answer(app, folder, confirm);
            backOnScreen(app, folder);
            assertEquals(0, list.getChildCount());
        }
    }

    /**
     * A device with a screen lock and no biometric hardware: the validation the private folder
     * asks for opens the device's credential screen, and the user backs out of it; the one who
     * asked hears back.
     */
    @Test
    public void aCancelledCredentialScreenAnswersTheValidation() throws Exception {
        Application device = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((KeyguardManager) device.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        Shadows.shadowOf((KeyguardManager) device.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        CloudClient.<UserValidationManager>graph("userValidationManagerProvider").get().startValidation(screen, new UserValidationListener() {
            public void onSuccess() { answers.add("onSuccess"); }
            public void onError() { answers.add("onError"); }
            public void onCancel() { answers.add("onCancel"); }
            public void onNoKeyguard() { answers.add("onNoKeyguard"); }
        }, true);
        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        UserValidationActivity validation = Robolectric.buildActivity(UserValidationActivity.class, started).setup().get();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT, "no hardware");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent credential = Shadows.shadowOf(validation).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(validation).receiveResult(credential, Activity.RESULT_CANCELED, null);
        assertTrue(validation.isFinishing());
        assertEquals("answers: " + answers, 1, answers.size());
    }
}
