package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertEquals;

import com.minonia.android.settings.provider.settings.SettingsContract;
import com.minonia.android.ui.application.SignedInApp;
import com.minonia.auth.wl.activities.AuthWebUiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A new phone whose user allows the start's question but denies the home screen's one for the contacts. */
@RunWith(localdevice.DeviceTestRunner.class)
public class NewPhoneContactsDeniedTest {

    /** The photo is still backed up and the status settles; the contacts stay on the phone, their backup off. */
    @Test
    public void deniedOnTheHomeScreenThePhotosAreStillBackedUp() throws Exception {
        try (SignedInApp app = NewPhoneContactsTest.newPhoneWithContacts()) {
            AuthWebUiActivity login = app.openLoginPage();
            app.allowPermissions = false;
            app.signInFromLoginPage(login);
            assertEquals(Long.valueOf(3000), BackupTest.waitForFiles(app, 1).get("kite.jpg"));
            assertEquals("Everything is backed up", NewPhoneContactsTest.settledStatus(app));
            assertEquals(Integer.valueOf(0), SettingsContract.getIntValue("contacts.sync", app.app));
            assertEquals(0, ContactsBackupTest.contactsOnServer(app, 0).size());
        }
    }
}
