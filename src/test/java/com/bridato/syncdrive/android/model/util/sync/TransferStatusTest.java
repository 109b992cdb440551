package com.bridato.syncdrive.android.model.util.sync;

import static com.bridato.syncdrive.android.model.util.sync.BackupTest.addMedia;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.alarm;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.clickText;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.held;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.toolbar;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.waitForFiles;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.waitWhileBackingUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

/** The transfer status screen, from the upload's notification, and its Cancel; then the scheduled backup. */
@RunWith(localdevice.DeviceTestRunner.class)
public class TransferStatusTest {

    /**
     * With nothing on the device the backup after the sign-in ends: everything is backed up.
     * Then the cloud is down for a moment and "back up now" waits to send two new videos; their
     * progress notification opens the transfer status screen, whose Cancel, confirmed, stops the
     * upload: when the retry alarm goes off nothing is sent. Opened again with nothing being sent,
     * the screen closes at once. When the backup alarm goes off, the scheduled backup sends them.
     */
    @Test
    public void theTransferStatusScreenCancelsTheUpload() throws Exception {
        ContactsBackupTest.phoneWithContactsAllowed();
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
        android.app.Application device = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(device.getPackageManager()).getInternalMutablePackageInfo(device.getPackageName())
                .signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("3082abcd")};
        try (SignedInApp app = SignedInApp.signIn()) {
            toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
            PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
            app.idle(3000);
            waitWhileBackingUp(app, popup);
            assertTrue(SignedInApp.texts(popup.getContentView()).toString(), SignedInApp.texts(popup.getContentView()).contains("Everything is backed up"));

            java.net.HttpURLConnection maintenance = (java.net.HttpURLConnection) new java.net.URL(device.getString(R.string.serverUrl) + "maintenance?seconds=3").openConnection();
            maintenance.setRequestMethod("POST");
            maintenance.getResponseCode();
            addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "clip1.mp4", "video/mp4", 300_000);
            addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "clip2.mp4", "video/mp4", 400_000);
            popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
            android.content.Intent status = null;
            android.app.PendingIntent retry = null;
            for (int i = 0; i < 100 && (status == null || retry == null); i++) {
                app.idle(100);
                status = uploadStatus(app) != null ? uploadStatus(app) : status;
                retry = alarm(com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler.AlarmReceiver.class);
            }
            assertTrue("no upload notification", status != null);
            assertTrue("no retry alarm", retry != null);
            android.app.Activity screen = app.open(status);
            screen.findViewById(R.id.upload_download_status_cancel_button).performClick();
            clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.app.getString(R.string.backup_cancel));
            assertTrue(screen.isFinishing());
            Thread.sleep(3000);
            retry.send();
            app.idle(5000);
            assertEquals(Map.of(), held(app));
            assertTrue(app.open(status).isFinishing());
            // at night the backup alarm goes off, and the scheduled backup sends them
            alarm(com.bridato.syncdrive.android.model.util.AlarmReceiver.class).send();
            assertEquals(Map.of("clip1.mp4", 300_000L, "clip2.mp4", 400_000L), waitForFiles(app, 2));
        }
    }

    /** The intent of the upload notification's tap (the transfer status screen), or null. */
    static android.content.Intent uploadStatus(SignedInApp app) {
        for (android.service.notification.StatusBarNotification shown : app.app.getSystemService(android.app.NotificationManager.class).getActiveNotifications()) {
            android.app.PendingIntent tap = shown.getNotification().contentIntent;
            android.content.Intent saved = tap == null ? null : shadowOf(tap).getSavedIntent();
            if (saved != null && String.valueOf(saved.getAction()).endsWith(".UPLOAD_STATUS")) {
                return saved;
            }
        }
        return null;
    }
}
