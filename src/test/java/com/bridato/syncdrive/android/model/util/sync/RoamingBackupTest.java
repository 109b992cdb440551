package com.bridato.syncdrive.android.model.util.sync;

import static com.bridato.syncdrive.android.model.util.sync.BackupTest.addMedia;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.charged;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.held;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.opened;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.toolbar;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.waitForFiles;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.waitWhileBackingUp;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.wifi;
import static com.bridato.syncdrive.android.model.util.sync.TransferStatusTest.uploadStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

/** The question before the upload goes on while the device roams (RoamingActivity), from the transfer status screen. */
@RunWith(BackupTest.LegacyStorageDevice.class)
public class RoamingBackupTest {

    /**
     * Roaming on mobile data, the upload that "back up now" starts waits: the transfer status
     * screen's Continue asks first (RoamingActivity); "No" keeps it waiting, "Yes" sends the photo.
     */
    @Test
    public void roamingTheUploadWaitsUntilTheUserSaysYes() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        org.robolectric.shadows.ShadowEnvironment.setIsExternalStorageLegacy(true);
        wifi(true);
        charged();
        android.app.Application device = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(device).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION);
        shadowOf(device.getPackageManager()).getInternalMutablePackageInfo(device.getPackageName())
                .signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("3082abcd")};
        try (SignedInApp app = SignedInApp.signIn()) {
            toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
            PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
            app.idle(3000);
            waitWhileBackingUp(app, popup);
            wifi(false);
            shadowOf(device.getSystemService(android.telephony.TelephonyManager.class)).setIsNetworkRoaming(true);
            device.sendBroadcast(new android.content.Intent("android.intent.action.SERVICE_STATE"));
            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "harbour.jpg", "image/jpeg", 3000);
            popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
            opened(app, com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity.class)
                    .findViewById(R.id.dialog_button_positive).performClick();
            android.content.Intent status = null;
            for (int i = 0; i < 100 && status == null; i++) {
                app.idle(100);
                status = uploadStatus(app);
            }
            android.app.Activity screen = app.open(status);
            for (int answer : new int[] {R.id.dialog_button_negative, R.id.dialog_button_positive}) {
                app.idle(2000);
                assertEquals(Map.of(), held(app));
                screen.findViewById(R.id.upload_download_status_continue_button).performClick();
                android.app.Activity roaming = opened(app, com.bridato.syncdrive.android.ui.gui.activities.RoamingActivity.class);
                roaming.findViewById(answer).performClick();
                shadowOf(screen).receiveResult(roaming.getIntent(), shadowOf(roaming).getResultCode(), shadowOf(roaming).getResultIntent());
            }
            assertEquals(Map.of("harbour.jpg", 3000L), waitForFiles(app, 1));
        }
    }
}
