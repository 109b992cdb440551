package com.bridato.syncdrive.android.model.util.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.PopupWindow;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.ContactsProvider;
import localdevice.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device's contacts go to the contact sync server and, deleted on the device, come back from it. */
@RunWith(DeviceTestRunner.class)
public class ContactsRestoreTest {

    private static final Uri RAW = Uri.parse("content://com.android.contacts/raw_contacts");
    private static final Uri DATA = Uri.parse("content://com.android.contacts/data");

    /**
     * The app's contacts account on the phone holds two contacts, which the contact backup after
     * sign-in sends to the contact sync server; the user deletes them on the phone, and with the
     * phone's contacts empty the next "back up now" is a refresh in which the server sends them
     * back with names and numbers. A
     * contact with no name but a number is backed up and restored as its number; one with no data
     * at all is invalid to the engine and not sent.
     */
    @Test
    public void contactsDeletedOnTheDeviceComeBack() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(localdevice.MediaStoreProvider.class, "media");
        BackupTest.wifi(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        // the contacts sync adapter of the app's account (its NabDefAccountService), which the phone registers
        org.robolectric.shadows.ShadowContentResolver.setSyncAdapterTypes(new android.content.SyncAdapterType[] {
                new android.content.SyncAdapterType("com.android.contacts", "com.tracfone.simple.cloud.account", true, true)});
        BackupTest.addMedia(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "beach.jpg", "image/jpeg", 3000);
        contact("Ann", "Smith", "5550100");
        contact("Bob", "Jones", "5550101");
        // a contact with a number and no name, and one with nothing at all
        contact(null, null, "5550102");
        RuntimeEnvironment.getApplication().getContentResolver().insert(RAW, account());
        try (SignedInApp app = SignedInApp.signIn()) {
            ContentResolver resolver = app.app.getContentResolver();
            BackupTest.waitForFiles(app, 1);
            // the contact backup the home screen starts
            for (int i = 0; i < 150 && app.server.getContacts().items(BackupTest.UID, "./Address").size() < 3; i++) {
                app.idle(200);
            }
            // the one without a name goes as its number alone; the empty one is invalid and stays behind
            List<String> held = new ArrayList<>(app.server.getContacts().items(BackupTest.UID, "./Address"));
            held.sort(null);
            assertEquals(3, held.size());
            assertTrue(held.get(2), held.get(2).contains("CELL:5550102") && !held.get(2).contains("\nN:"));

            assertEquals(4, resolver.delete(RAW, null, null));
            assertEquals(0, names(resolver).size());
            backUpNow(app);
            // the device's contacts are empty, so the engine refreshes and the server sends what it holds
            List<String> names = names(resolver);
            assertEquals(5, names.size());
            assertTrue(names.containsAll(Arrays.asList("Ann Smith", "5550100", "Bob Jones", "5550101", "5550102")));
        }
    }

    static void backUpNow(SignedInApp app) throws Exception {
        BackupTest.toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
        PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
        BackupTest.waitWhileBackingUp(app, popup);
        popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
        app.idle(1000);
        BackupTest.waitWhileBackingUp(app, popup);
        popup.dismiss();
    }

    /** The name and number of each contact the device shows. */
    static List<String> names(ContentResolver resolver) {
        List<String> names = new ArrayList<>();
        try (Cursor rows = resolver.query(DATA, new String[] {"data1"}, "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE deleted = 0)", null, "raw_contact_id, mimetype")) {
            while (rows.moveToNext()) {
                names.add(rows.getString(0));
            }
        }
        return names;
    }

    /** A contact as the phone's contacts app saves it in the app's account: its name in parts and a mobile number. */
    static void contact(String given, String family, String number) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long id = ContentUris.parseId(resolver.insert(RAW, account()));
        ContentValues row = new ContentValues();
        row.put("raw_contact_id", id);
        if (given != null) {
            row.put("mimetype", "vnd.android.cursor.item/name");
            row.put("data1", given + " " + family);
            row.put("data2", given);
            row.put("data3", family);
            resolver.insert(DATA, row);
            row.remove("data3");
        }
        row.put("mimetype", "vnd.android.cursor.item/phone_v2");
        row.put("data1", number);
        row.put("data2", 2);
        resolver.insert(DATA, row);
    }

    /** The app's contacts account, as a raw contact names it. */
    static ContentValues account() {
        ContentValues account = new ContentValues();
        account.put("account_name", "Cloud");
        account.put("account_type", "com.tracfone.simple.cloud.account");
        return account;
    }
}
