package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.widget.PopupWindow;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.ContactsProvider;
import localdevice.DeviceTestRunner;
import localdevice.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The device's contacts go to the contact sync server with the backup. */
@RunWith(DeviceTestRunner.class)
public class ContactsBackupTest {

    /** Two contacts on the phone go to the contact sync server with "back up now". */
    @Test
    public void backUpNowSendsTheContactsToTheSyncServer() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        BackupTest.wifi(true);
        BackupTest.charged();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
        // the phone's own contacts account
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("Phone", "com.android.localphone"));
        // a phone creates the app's own providers when the app starts (the sync engine's mapping store)
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(RuntimeEnvironment.getApplication().getPackageName() + ".sync.core.provider").close();
        contact("Ann Lee", "5550110");
        contact("Bob Ray", "5550111");
        try (SignedInApp app = SignedInApp.signIn()) {
            BackupTest.toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
            PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
            BackupTest.waitWhileBackingUp(app, popup);
            popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
            String user = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            for (int i = 0; i < 300 && app.server.getContacts().items(user, "./Address").size() < 2; i++) {
                app.idle(200);
            }
            System.out.println("HELD " + app.server.getContacts().items(user, "./Address"));
            assertEquals(2, app.server.getContacts().items(user, "./Address").size());
        }
    }

    static void contact(String name, String phone) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("account_name", "Phone");
        values.put("account_type", "com.android.localphone");
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));
        values.clear();
        values.put("raw_contact_id", id);
        values.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put("data1", name);
        values.put("data2", name.split(" ")[0]);
        values.put("data3", name.split(" ")[1]);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();
        values.put("raw_contact_id", id);
        values.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put("data1", phone);
        values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }
}
