/*
 * Drives one signed-in app through three network states: mobile data, then Wi-Fi, then roaming on
 * mobile data. Each change is made on the device and then announced by a broadcast, because the
 * app learns of it that way. Uploads are judged by what the cloud holds. The status popup is
 * opened once and reused to wait out the first backup. The roaming question is reached through the
 * transfer status screen that the upload notification opens.
 */
package com.bridato.syncdrive.android.model.util.sync;

import static com.bridato.syncdrive.android.model.util.sync.BackupTest.addMedia;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.held;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.opened;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.toolbar;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.waitForFiles;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.waitWhileBackingUp;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.wifi;
import static com.bridato.syncdrive.android.model.util.sync.TransferStatusTest.uploadStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

/** Backing up off Wi-Fi: the first backup waits for Wi-Fi; roaming, the upload waits for the user's yes (RoamingActivity). */
@RunWith(localdevice.DeviceTestRunner.class)
public class RoamingBackupTest {

    /**
     * Signed in on mobile data, the first backup waits for Wi-Fi (WaitForWifiService) and sends
     * the device's photo once it joins Wi-Fi. Then roaming on mobile data, the upload that "back
     * up now" starts waits: the transfer status screen's Continue asks first (RoamingActivity, its
     * title, question and Yes/No); "No" keeps it waiting, "Yes" sends the photo.
     */
    @Test
    public void roamingTheUploadWaitsUntilTheUserSaysYes() throws Exception {
        ContactsBackupTest.phoneWithContactsAllowed();
        // Wi-Fi is off before sign-in, so the backup that follows sign-in starts on mobile data
        // and has to wait.
        wifi(false);
        android.app.Application device = org.robolectric.RuntimeEnvironment.getApplication();
        // messages and call logs allowed earlier too: the home screen's backup has nothing to ask
        shadowOf(device).grantPermissions(com.bridato.syncdrive.android.model.permission.PermissionGroups.SMS_GROUP);
        shadowOf(device).grantPermissions(com.bridato.syncdrive.android.model.permission.PermissionGroups.CALL_LOG_GROUP);
        // Gives the package a signing signature before the app starts; the value is used as it
        // stands.
        shadowOf(device.getPackageManager()).getInternalMutablePackageInfo(device.getPackageName())
                .signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("3082abcd")};
        try (SignedInApp app = SignedInApp.signIn()) {
            // The popup is opened now so the same view can later tell when the first backup has
            // ended.
            toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
            PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "dock.jpg", "image/jpeg", 2000);
            // Five seconds of idle time on mobile data must send nothing: an empty held map shows
            // the backup is still waiting for Wi-Fi.
            app.idle(5000);
            assertEquals(Map.of(), held(app));
            wifi(true);
            // Switching Wi-Fi on is not enough by itself; the connectivity broadcast is what lets
            // the app notice the change and send the waiting photo.
            device.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            assertEquals(Map.of("dock.jpg", 2000L), waitForFiles(app, 1));
            // The first backup must finish before the network changes again, or its end could mix
            // with the roaming upload checked below.
            waitWhileBackingUp(app, popup);
            wifi(false);
            device.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            // Roaming is turned on only after leaving Wi-Fi, and SERVICE_STATE announces it, so
            // "back up now" starts in the roaming state.
            shadowOf(device.getSystemService(android.telephony.TelephonyManager.class)).setIsNetworkRoaming(true);
            device.sendBroadcast(new android.content.Intent("android.intent.action.SERVICE_STATE"));
            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "harbour.jpg", "image/jpeg", 3000);
            popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
            // Saying yes to backing up on mobile data clears only that question; roaming still
            // holds the upload until the separate roaming answer.
            opened(app, com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity.class)
                    .findViewById(R.id.dialog_button_positive).performClick();
            android.content.Intent status = null;
            // Polls up to 100 times with 100 ms of idle time each, about 10 s in all, for the
            // upload notification's tap intent; it stays null if none appears.
            for (int i = 0; i < 100 && status == null; i++) {
                app.idle(100);
                status = uploadStatus(app);
            }
            android.app.Activity screen = app.open(status);
            // Answers No first, then Yes. Each round first confirms harbour.jpg is not yet on the
            // cloud, so the second round proves that No kept it waiting.
            for (int answer : new int[] {R.id.dialog_button_negative, R.id.dialog_button_positive}) {
                app.idle(2000);
                assertEquals(null, held(app).get("harbour.jpg"));
                screen.findViewById(R.id.upload_download_status_continue_button).performClick();
                android.app.Activity roaming = opened(app, com.bridato.syncdrive.android.ui.gui.activities.RoamingActivity.class);
                assertEquals(java.util.List.of(roaming.getString(R.string.roaming_dialog_title), roaming.getString(R.string.roaming_dialog_text),
                        roaming.getString(R.string.no), roaming.getString(R.string.yes)),
                        SignedInApp.texts(roaming.findViewById(android.R.id.content)));
                roaming.findViewById(answer).performClick();
                // The roaming screen's result is handed to the status screen by hand, since the
                // test framework does not route activity results between activities on its own.
                shadowOf(screen).receiveResult(roaming.getIntent(), shadowOf(roaming).getResultCode(), shadowOf(roaming).getResultIntent());
            }
            // Two files in all means dock.jpg from before plus harbour.jpg, whose 3000 bytes show
            // it arrived complete.
            assertEquals(Long.valueOf(3000), waitForFiles(app, 2).get("harbour.jpg"));
        }
    }
}
