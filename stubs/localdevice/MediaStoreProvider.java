// A stand-in for the device's media store (authority "media"), which Robolectric lacks: the rows the device's scanner records, in SQLite.
package localdevice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * content://media/{volume}/{images|video|audio|file}[/media][/{id}]: one table of the files the
 * device holds, each with its media type (1 image, 2 audio, 3 video, 0 other) and volume; a query
 * lists the rows of its kind and volume ("external" holds every volume but "internal"); insert adds
 * a row as the scanner does, and a row an app adds by its relative path gets its file there under
 * the shared storage; openFile opens the row's file (its _data), made on a first write; publishing
 * a pending row (is_pending) records its file's size and date. The thumbnails table of
 * images and video ({images|video}/thumbnails) holds none: the device made no thumbnails.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, relative_path TEXT,"
            + " _display_name TEXT, title TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
            + " datetaken INTEGER, mime_type TEXT, media_type INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0,"
            + " width INTEGER, height INTEGER, duration INTEGER, artist TEXT, album TEXT, album_id INTEGER,"
            + " artist_id INTEGER, bucket_id INTEGER, bucket_display_name TEXT, is_pending INTEGER DEFAULT 0,"
            + " volume_name TEXT DEFAULT 'external_primary', date_expires INTEGER";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
                db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, image_id INTEGER,"
                        + " video_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The media type a kind lists, or -1 for every type. */
    private static int mediaType(String kind) {
        switch (kind) {
            case "images": return 1;
            case "audio": return 2;
            case "video": return 3;
            default: return -1;
        }
    }

    private static SQLiteQueryBuilder builder(Uri uri) {
        List<String> segments = uri.getPathSegments();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        if (segments.size() > 2 && "thumbnails".equals(segments.get(2))) {
            builder.setTables("thumbnails");
            return builder;
        }
        builder.setTables("files");
        builder.appendWhere("internal".equals(segments.get(0)) ? "volume_name = 'internal'" : "volume_name <> 'internal'");
        int type = segments.size() > 1 ? mediaType(segments.get(1)) : -1;
        if (type >= 0) {
            builder.appendWhere(" AND media_type = " + type);
        }
        String last = uri.getLastPathSegment();
        if (segments.size() > 2 && last.matches("\\d+")) {
            builder.appendWhere(" AND _id = " + last);
        }
        return builder;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return builder(uri).query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> segments = uri.getPathSegments();
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("_data") && row.containsKey("relative_path")) {
            row.put("_data", new File(android.os.Environment.getExternalStorageDirectory(), row.getAsString("relative_path") + row.getAsString("_display_name")).getPath());
        }
        int type = segments.size() > 1 ? mediaType(segments.get(1)) : -1;
        String mime = row.getAsString("mime_type");
        if (type < 0 && mime != null) {
            // a download or other file of a media kind is listed with that kind too
            type = Math.max(0, mediaType(mime.startsWith("image/") ? "images" : mime.startsWith("video/") ? "video" : mime.startsWith("audio/") ? "audio" : ""));
        }
        if (type >= 0) {
            row.put("media_type", type);
        }
        long id = helper.getWritableDatabase().insert("files", null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updated = helper.getWritableDatabase().update("files", values, whereOf(uri, selection), selectionArgs);
        if (values.containsKey("is_pending")) {
            try (Cursor c = query(uri, new String[] {"_id", "_data"}, selection, selectionArgs, null)) {
                while (c != null && c.moveToNext() && c.getString(1) != null) {
                    File file = new File(c.getString(1));
                    ContentValues scanned = new ContentValues();
                    scanned.put("_size", file.length());
                    scanned.put("date_modified", file.lastModified() / 1000);
                    helper.getWritableDatabase().update("files", scanned, "_id = ?", new String[] {c.getString(0)});
                }
            }
        }
        return updated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("files", whereOf(uri, selection), selectionArgs);
    }

    private static String whereOf(Uri uri, String selection) {
        String where = builder(uri).buildQuery(new String[] {"_id"}, selection, null, null, null, null);
        return "_id IN (" + where + ")";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
            if (c == null || !c.moveToFirst() || c.getString(0) == null) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(c.getString(0));
            if (mode.contains("w")) {
                file.getParentFile().mkdirs();
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
