// A stand-in for the device's contacts provider (authority "com.android.contacts"), which Robolectric lacks: raw contacts and their data rows, in SQLite.
package localdevice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * content://com.android.contacts/{raw_contacts|data|contacts|settings}[/{id}]: raw contacts (each
 * its own contact, of an account, with version, dirty and deleted flags) and their data rows
 * (mimetype, data1..data15; read with their raw contact's starred flag and account). As on the
 * phone, a change to a raw contact or its data marks it dirty and raises its version, and a delete
 * only marks it deleted, unless the caller is a sync adapter (caller_is_syncadapter=true), whose
 * deletes remove the rows and whose changes leave it clean.
 * Contacts are the raw contacts not deleted, with the name of their structured name row.
 */
public class ContactsProvider extends ContentProvider {

    private static final String DATA_COLUMNS = " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT,"
            + " data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT, data12 TEXT, data13 TEXT, data14 TEXT,"
            + " data15 BLOB, data_sync1 TEXT, data_sync2 TEXT, data_sync3 TEXT, data_sync4 TEXT";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " account_name TEXT, account_type TEXT, data_set TEXT, sourceid TEXT, version INTEGER DEFAULT 1,"
                        + " dirty INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, starred INTEGER DEFAULT 0,"
                        + " custom_ringtone TEXT, send_to_voicemail INTEGER DEFAULT 0, aggregation_mode INTEGER DEFAULT 0,"
                        + " sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                        + " is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0, data_version INTEGER DEFAULT 0,"
                        + DATA_COLUMNS + ")");
                db.execSQL("CREATE VIEW view_data AS SELECT d.*, r.starred AS starred, r.account_name AS account_name,"
                        + " r.account_type AS account_type FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id");
                db.execSQL("CREATE TABLE settings (account_name TEXT, account_type TEXT, data_set TEXT,"
                        + " ungrouped_visible INTEGER DEFAULT 0, should_sync INTEGER DEFAULT 1)");
                db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, r._id AS name_raw_contact_id, r.starred AS starred,"
                        + " (SELECT data1 FROM data d WHERE d.raw_contact_id = r._id"
                        + " AND d.mimetype = 'vnd.android.cursor.item/name') AS display_name FROM raw_contacts r WHERE r.deleted = 0");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private static boolean syncAdapter(Uri uri) {
        return "true".equals(uri.getQueryParameter("caller_is_syncadapter"));
    }

    /** The selection of the row the uri names, if it names one, joined to the given one. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String id = "_id=" + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? id : id + " AND (" + selection + ")";
    }

    /** Marks the raw contacts of the given rows of a table changed (dirty, next version) unless a sync adapter made the change. */
    private void touch(SQLiteDatabase db, Uri uri, String table, String selection, String[] selectionArgs) {
        String ids = table.equals("data") ? "SELECT raw_contact_id FROM data" : "SELECT _id FROM raw_contacts";
        ids += selection == null || selection.isEmpty() ? "" : " WHERE " + selection;
        db.execSQL("UPDATE raw_contacts SET version = version + 1" + (syncAdapter(uri) ? "" : ", dirty = 1")
                + " WHERE _id IN (" + ids + ")", selectionArgs == null ? new Object[0] : selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri).equals("data") ? "view_data" : table(uri), projection, where(uri, selection),
                selectionArgs == null || selectionArgs.length == 0 ? null : selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(uri);
        if ("vnd.android.cursor.item/name".equals(values.getAsString("mimetype")) && values.getAsString("data1") == null) {
            // as the phone does, a name given in parts gets its display name: prefix, given, middle, family, suffix
            StringBuilder name = new StringBuilder();
            for (String part : new String[] {"data4", "data2", "data5", "data3", "data6"}) {
                if (values.getAsString(part) != null && !values.getAsString(part).isEmpty()) {
                    name.append(name.length() > 0 ? " " : "").append(values.getAsString(part));
                }
            }
            values.put("data1", name.length() > 0 ? name.toString() : null);
        }
        long id = db.insert(table, table.equals("raw_contacts") ? "account_name" : null, values);
        if (id < 0) {
            return null;
        }
        if (table.equals("raw_contacts")) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id" + (syncAdapter(uri) ? "" : ", dirty = 1") + " WHERE _id = ?", new Object[] {id});
        } else if (table.equals("data")) {
            touch(db, uri, table, "_id=" + id, null);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(Uri.parse("content://com.android.contacts/" + table), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(uri);
        int count = db.update(table, values, where(uri, selection), selectionArgs);
        if (!table.equals("settings") && !values.containsKey("dirty")) {
            touch(db, uri, table, where(uri, selection), selectionArgs);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(uri);
        int count;
        if (table.equals("raw_contacts") && !syncAdapter(uri)) {
            ContentValues deleted = new ContentValues();
            deleted.put("deleted", 1);
            deleted.put("dirty", 1);
            count = db.update(table, deleted, where(uri, selection), selectionArgs);
        } else {
            if (table.equals("data")) {
                touch(db, uri, table, where(uri, selection), selectionArgs);
            } else if (table.equals("raw_contacts")) {
                String ids = "SELECT _id FROM raw_contacts" + (where(uri, selection) == null ? "" : " WHERE " + where(uri, selection));
                db.execSQL("DELETE FROM data WHERE raw_contact_id IN (" + ids + ")", selectionArgs == null ? new Object[0] : selectionArgs);
            }
            count = db.delete(table, where(uri, selection), selectionArgs);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }
}
