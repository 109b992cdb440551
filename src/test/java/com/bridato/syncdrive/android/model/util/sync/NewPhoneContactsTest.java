package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.ContactsProvider;
import localdevice.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/**
 * A new phone with two contacts in its own account and nothing granted; the user keeps the
 * defaults on the choice of what to back up, so the home screen's backup asks for the contacts.
 */
@RunWith(localdevice.DeviceTestRunner.class)
public class NewPhoneContactsTest {

    /**
     * The home screen asks for the contacts (with messages and call logs), the user taps Allow:
     * both contacts reach the contact sync server, the photo the cloud, and the status settles.
     */
    @Test
    public void allowedOnTheHomeScreenTheContactsAreBackedUp() throws Exception {
        try (SignedInApp app = newPhoneWithContacts()) {
            app.signInFromLoginPage(app.openLoginPage());
            ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(app.main).getLastRequestedPermission();
            assertNotNull("the home screen asked for no permission", asked);
            assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG)));
            List<String> held = ContactsBackupTest.contactsOnServer(app, 2);
            assertEquals(2, held.size());
            assertTrue(held.get(0), held.get(0).contains("N:Lind;Nora;") && held.get(0).contains("CELL:5550611"));
            assertTrue(held.get(1), held.get(1).contains("N:Reyes;Omar;") && held.get(1).contains("CELL:5550612"));
            assertEquals(Long.valueOf(3000), BackupTest.waitForFiles(app, 1).get("kite.jpg"));
            assertEquals("Everything is backed up", settledStatus(app));
        }
    }

    /** A new phone on Wi-Fi with a photo and two contacts in its own account, nothing granted; the servers started. */
    static SignedInApp newPhoneWithContacts() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        BackupTest.wifi(true);
        Shadows.shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("Local", "com.android.localphone"));
        ContactsBackupTest.contact("Nora Lind", "5550611");
        ContactsBackupTest.contact("Omar Reyes", "5550612");
        BackupTest.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "kite.jpg", "image/jpeg", 3000);
        return SignedInApp.servers();
    }

    /** The status popup's first line once it no longer says "Backing up…". */
    static String settledStatus(SignedInApp app) throws Exception {
        BackupTest.toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
        PopupWindow popup = Shadows.shadowOf(app.app).getLatestPopupWindow();
        BackupTest.waitWhileBackingUp(app, popup);
        return SignedInApp.texts(popup.getContentView()).get(0);
    }
}
