package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.minonia.android.privatefolder.view.PrivateFolderActivity;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The private folder's bottom bar Camera, from the signed-in app: the photo the phone's camera
 * takes goes into the private folder. (A class of its own: the app's file provider keeps the
 * device's folders of its first run in a static.)
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateFolderCameraTest {

    /**
     * The bar's Camera: the phone's camera app writes its photo where the app asks and answers OK;
     * the photo goes to the private repository with the camera's bytes, the folder lists it, no
     * failure shows and the captured file leaves the phone. Without a network the camera does not
     * start and the app says so.
     */
    @Test
    public void aPhotoTakenWithTheBarsCameraIsInTheFolder() throws Exception {
        Application device = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((KeyguardManager) device.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // the phone's camera app
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        Shadows.shadowOf(device.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(device.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        try (SignedInApp app = SignedInApp.signIn()) {
            PrivateFolderActivity folder = PrivateFolderTest.openPrivateFolder(app);
            app.idle(7500);
            PrivateFolderTest.tapBar(app, folder, R.id.bottom_camera);
            Intent capture = Shadows.shadowOf(device).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            byte[] jpeg = GalleryTest.photo(Color.GREEN).readAllBytes();
            try (java.io.OutputStream out = device.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(jpeg);
            }
            File taken = device.getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0].listFiles()[0];
            Shadows.shadowOf(folder).receiveResult(capture, Activity.RESULT_OK, null);

            // the upload, then the folder's sync
            app.idle(8000);
            CloudStore store = app.server.getStore();
            List<CloudStore.Item> held = store.items(store.repository(GalleryTest.LCID, "PRIVATE_REPO")).stream().filter(item -> !item.folder).collect(java.util.stream.Collectors.toList());
            assertEquals(1, held.size());
            assertArrayEquals(jpeg, Files.readAllBytes(store.content(held.get(0).contentToken).toPath()));
            assertTrue(SignedInApp.texts(folder.getWindow().getDecorView()).contains(held.get(0).name()));
            // the uploading dialog has gone, and no failure shows
            assertFalse(folder.getProgressBar().isShowing());
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse(shown.isShowing() && SignedInApp.texts(shown.getWindow().getDecorView()).contains(folder.getString(R.string.upload_error_dialog_title)));
            }
            assertFalse(taken.exists());

            // no network: the app's dialog, and no camera starts
            for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
                Shadows.shadowOf(device.getSystemService(ConnectivityManager.class)).setNetworkInfo(type,
                        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
            }
            PrivateFolderTest.tapBar(app, folder, R.id.bottom_camera);
            for (Intent started; (started = Shadows.shadowOf(device).getNextStartedActivity()) != null; ) {
                assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
            }
            assertTrue(SignedInApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(folder.getString(R.string.no_network_error_message)));
        }
    }

}
