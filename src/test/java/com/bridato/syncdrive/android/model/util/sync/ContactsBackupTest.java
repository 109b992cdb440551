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

import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.minonia.android.features.TrashPrivateMoveTest;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** The device's contacts go to the contact sync server with the backup. */
@RunWith(DeviceTestRunner.class)
public class ContactsBackupTest {

    /**
     * Three contacts in the phone's own contacts account (two named, one a number alone) go to the
     * contact sync server with the contact backup the home screen starts when it opens after
     * sign-in; the server then holds each as a vCard with its name and number, and the drawer's
     * Connections screen counts them. Deleted on the phone, they come back from the server with
     * the next "back up now", where the multi-account mode of nab_account.xml leaves every account
     * but the app's read-only: the engine refuses to write them, and the server keeps them.
     */
    @Test
    public void theHomeScreensBackupSendsTheContactsToTheSyncServer() throws Exception {
        phoneWithContactsAllowed();
        contact("Ann Lee", "5550110");
        contact("Bob Ray", "5550111");
        contact(null, "5550112");
        try (SignedInApp app = SignedInApp.signIn()) {
            List<String> held = contactsOnServer(app, 3);
            assertEquals(3, held.size());
            assertTrue(held.get(0), held.get(0).contains("N:Lee;Ann;") && held.get(0).contains("CELL:5550110"));
            assertTrue(held.get(1), held.get(1).contains("N:Ray;Bob;") && held.get(1).contains("CELL:5550111"));
            assertTrue(held.get(2), held.get(2).contains("CELL:5550112") && !held.get(2).contains("\nN:"));
            // the drawer's Connections screen counts them
            TrashPrivateMoveTest.tapDrawerRow(app.main, R.string.home_btn_connections);
            ConnectionsViewPager connections = app.followTo(ConnectionsViewPager.class, 10);
            app.idle(2000);
            assertTrue(SignedInApp.texts(connections.getWindow().getDecorView()).containsAll(Arrays.asList("3 contacts backed up", "3 contacts in Phone")));
            // deleted on the phone, the next "back up now" refreshes from the server, which sends them
            // back; the phone's own account is read-only to the engine, so none is written, and the
            // server keeps all three
            ContentResolver resolver = app.app.getContentResolver();
            assertEquals(3, resolver.delete(ContactsContract.RawContacts.CONTENT_URI, null, null));
            ContactsRestoreTest.backUpNow(app);
            assertEquals(0, ContactsRestoreTest.names(resolver).size());
            assertEquals(3, contactsOnServer(app, 3).size());
        }
    }

    /**
     * The user opens the drawer's Connections as soon as the home screen shows, before the
     * sign-in's backup reaches the contacts: the backup still sends them, and the server holds them
     * as vCards.
     */
    @Test
    public void contactsBackedUpAfterConnectionsOpenedReachTheServer() throws Exception {
        phoneWithContactsAllowed();
        long ann = contact("Ann Lee", "5550110");
        // Ann's organization names her department and no company
        ContentValues organization = new ContentValues();
        organization.put("raw_contact_id", ann);
        organization.put("mimetype", ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
        organization.put("data5", "Sales");
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, organization);
        contact(null, "5550112");
        try (SignedInApp app = SignedInApp.signIn()) {
            TrashPrivateMoveTest.tapDrawerRow(app.main, R.string.home_btn_connections);
            app.followTo(ConnectionsViewPager.class, 10);
            List<String> held = contactsOnServer(app, 2);
            assertEquals(2, held.size());
            assertTrue(held.get(0), held.get(0).contains("N:Lee;Ann;") && held.get(0).contains("CELL:5550110"));
            // the department keeps its place after the empty company
            assertTrue(held.get(0), held.get(0).contains("ORG:;Sales"));
            assertTrue(held.get(1), held.get(1).contains("CELL:5550112"));
        }
    }

    /** The user's contacts on the contact sync server (sorted), once it holds the given number or after a minute. */
    static List<String> contactsOnServer(SignedInApp app, int count) throws Exception {
        String user = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
        for (int i = 0; i < 300 && app.server.getContacts().items(user, "./Address").size() < count; i++) {
            app.idle(200);
        }
        List<String> held = new ArrayList<>(app.server.getContacts().items(user, "./Address"));
        held.sort(null);
        return held;
    }

    /** A phone on Wi-Fi with its own (empty) contacts account, "Local", the contacts permissions granted. */
    static void phoneWithContactsAllowed() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        BackupTest.wifi(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
        // the phone's own contacts account
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("Local", "com.android.localphone"));
    }

    /** A contact in the phone's own account: its name (if any) and a mobile number; gives its raw contact id. */
    static long contact(String name, String phone) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("account_name", "Local");
        values.put("account_type", "com.android.localphone");
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));
        if (name != null) {
            values.clear();
            values.put("raw_contact_id", id);
            values.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put("data1", name);
            values.put("data2", name.split(" ")[0]);
            values.put("data3", name.split(" ")[1]);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
        values.clear();
        values.put("raw_contact_id", id);
        values.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put("data1", phone);
        values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        return id;
    }
}
