// A stand-in for the device's SMS provider (authorities "sms" and "mms-sms"), which Robolectric lacks: the phone's text messages and their conversations, in SQLite.
package localdevice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.List;

/**
 * content://sms[/{id}] and content://sms/conversations/{thread}: the messages (address, date, type 1
 * in, 2 sent, body, ...); a message inserted without a thread joins the conversation of its
 * address. content://mms-sms/threadID?recipient=... gives (making it when new) the conversation of
 * those recipients, .../conversations lists the conversations, .../conversations/{thread}/recipients
 * their canonical address ids, .../canonical-addresses the addresses. Register one instance under
 * both authorities.
 */
public class SmsProvider extends ContentProvider {

    /**
     * Keeps messages, conversations and canonical addresses in one in-memory SQLite database (the
     * helper gets no file name), so all data is lost with the instance. Each uri is turned into a
     * table and a selection by where, and observers are notified after each insert, update and
     * delete.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                        + " person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0,"
                        + " status INTEGER DEFAULT -1, type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT,"
                        + " service_center TEXT, locked INTEGER DEFAULT 0, error_code INTEGER DEFAULT 0, seen INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipient_ids TEXT UNIQUE)");
                db.execSQL("CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT UNIQUE)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The id of the conversation of these addresses, made when there is none. */
    private long thread(List<String> addresses) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder ids = new StringBuilder();
        for (String address : addresses) {
            ContentValues values = new ContentValues();
            values.put("address", address);
            db.insertWithOnConflict("canonical_addresses", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            ids.append(ids.length() == 0 ? "" : " ").append(id(db, "canonical_addresses", "address", address));
        }
        ContentValues values = new ContentValues();
        values.put("recipient_ids", ids.toString());
        db.insertWithOnConflict("threads", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        return id(db, "threads", "recipient_ids", ids.toString());
    }

    private static long id(SQLiteDatabase db, String table, String column, String value) {
        try (Cursor cursor = db.query(table, new String[] {"_id"}, column + "=?", new String[] {value}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /** The table and selection the uri names, joined to the given selection. */
    private static String[] where(Uri uri, String selection) {
        List<String> path = uri.getPathSegments();
        String table = "sms";
        String own = null;
        if ("mms-sms".equals(uri.getAuthority())) {
            table = path.get(0).equals("canonical-addresses") ? "canonical_addresses" : "threads";
            own = path.size() > 1 ? "_id=" + Long.parseLong(path.get(1)) : null;
        } else if (path.size() == 1) {
            own = "_id=" + Long.parseLong(path.get(0));
        } else if (path.size() == 2) {
            own = "thread_id=" + Long.parseLong(path.get(1));
        }
        return new String[] {table, own == null ? selection : selection == null ? own : own + " AND (" + selection + ")"};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().contains("threadID")) {
            selection = "_id=" + thread(uri.getQueryParameters("recipient"));
        }
        String[] where = where(uri, selection);
        Cursor cursor = helper.getReadableDatabase().query(where[0], projection, where[1],
                selectionArgs == null || selectionArgs.length == 0 ? null : selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!values.containsKey("thread_id")) {
            values.put("thread_id", thread(java.util.Collections.singletonList(values.getAsString("address"))));
        }
        long id = helper.getWritableDatabase().insert("sms", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return id < 0 ? null : ContentUris.withAppendedId(Uri.parse("content://sms"), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] where = where(uri, selection);
        int count = helper.getWritableDatabase().update(where[0], values, where[1], selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] where = where(uri, selection);
        int count = helper.getWritableDatabase().delete(where[0], where[1], selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/sms";
    }
}
