/*
 * Two start-up cases on a phone with no permission granted. In the first, the app's request is
 * granted and the camera photo must reach the cloud byte for byte. In the second, the request is
 * denied and the launch must lead to the app's permission screen with its disclaimer shown.
 */
package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.MediaStoreProvider;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** A phone the app was just installed on: no permission granted; the app asks for them as it starts. */
@RunWith(localdevice.DeviceTestRunner.class)
public class NewPhoneTest {

    /** The user taps Allow and signs in: the backup sends the camera's photo to the cloud. */
    @Test
    public void allowedAtTheStartTheBackupSendsThePhoto() throws Exception {
        // Registers the local media provider under the "media" authority so the photo added below
        // shows up in the app's media queries; it has to happen before addMedia writes the entry.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        BackupTest.wifi(true);
        File kite = BackupTest.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "kite.jpg", "image/jpeg", 3000);
        try (SignedInApp app = SignedInApp.signIn()) {
            // The start-up request is read from the first screen the sign-in went through; null
            // there means the app never asked at all.
            ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(app.screens.get(0)).getLastRequestedPermission();
            assertNotNull("the app asked for no permission", asked);
            // Only READ_EXTERNAL_STORAGE is required to be among the requested permissions; any
            // others asked in the same request are ignored here.
            assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
            BackupTest.waitForFiles(app, 1);
            CloudStore.Item item = BackupTest.item(app, "kite.jpg");
            assertNotNull("kite.jpg is not in the cloud", item);
            // The cloud copy is found through the item's content token, and its bytes must equal
            // the device file's exactly, so a truncated or altered upload fails here.
            assertArrayEquals(Files.readAllBytes(kite.toPath()), Files.readAllBytes(app.server.getStore().content(item.contentToken).toPath()));
        }
    }

    /** The user taps Deny: the app shows its permission screen. */
    @Test
    public void refusedAtTheStartTheAppShowsItsPermissionScreen() throws Exception {
        // Only the servers start, with nobody signed in, so the app is launched by hand with its
        // launcher intent below.
        try (SignedInApp app = SignedInApp.servers()) {
            app.allowPermissions = false;
            app.open(app.app.getPackageManager().getLaunchIntentForPackage(app.app.getPackageName()));
            // Follows the screens the launch opens until the permission screen appears; null means
            // it was never reached, and the failure message then lists every screen that was
            // passed.
            Activity screen = app.followTo(PermissionActivity.class, 20);
            assertNotNull("no permission screen; screens passed: " + app.screens, screen);
            assertTrue(screen.findViewById(R.id.permission_disclaimer).isShown());
        }
    }
}
