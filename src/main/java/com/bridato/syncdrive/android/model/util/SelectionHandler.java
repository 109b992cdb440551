/*
 * Holds a list of selected description items in a temporary SQLite table. Each row is keyed by URI
 * and holds a serialized copy of the item, a numeric type code and an order number. The
 * connection, its open helper and the lock are static, so every instance shares one connection,
 * and the database work in the public methods runs under the one lock. Each public read or write
 * first calls openDatabase, which reopens the connection and creates the table again after
 * closeDatabase. Because the table is temporary, it disappears with its connection and takes the
 * selection with it. Rows are written by buildContentValues and buildGroupContentValues and read
 * back by getItemFromCursor.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectionHandler {

    public static final String TABLE_NAME = "SelectionTable";
    private static final String DB_NAME = "selection.db";
    /**
     * onUpgrade runs only if this value is raised above the version already stored in the database
     * file.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE_FIELD_URI = "uri";
    private static final String TABLE_FIELD_ORDER = "orderNumber";
    private static final String TABLE_FIELD_TYPE = "itemType";
    private static final String TABLE_FIELD_ITEM = "item";

    private static final String TAG = "SelectionHandler";

    /**
     * Static and shared by all instances. It is null or closed until openDatabase runs, and
     * closeDatabase sets it back to null.
     */
    private static SQLiteDatabase database;
    /**
     * Built once, with the context and logger of the instance that first opens the database, and
     * then reused.
     */
    private static SelectionDatabaseHelper databaseHelper;
    /**
     * Static monitor that guards the shared connection across all instances.
     */
    private static Object lock = new Object();

    private final Context context;

    private final Logger logger;

    private final TrackedStreamFactory serializingStreamFactory;
    private final TrackedObjectInputStreamFactory inputStreamFactory;

    private final ConverterUtil converterUtil;

    public SelectionHandler(Context context, Logger logger, ConverterUtil converterUtil,
                            TrackedStreamFactory serializingStreamFactory,
                            TrackedObjectInputStreamFactory inputStreamFactory) {
        this.context = context;
        this.logger = logger;
        this.converterUtil = converterUtil;
        this.serializingStreamFactory = serializingStreamFactory;
        this.inputStreamFactory = inputStreamFactory;
    }

    /**
     * Serializes the item through a tracked object stream and builds its row. The row holds the
     * item's URI, a type code chosen from its class, the serialized bytes, and an order number one
     * above startOrderNumber.
     */
    private ContentValues buildContentValues(int startOrderNumber, DescriptionItem dItem)
            throws IOException {

        ContentValues values = new ContentValues();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        TrackedObjectOutputStream objectOut = serializingStreamFactory.createTrackedStream(
                outputStream);
        objectOut.writeObject(dItem);
        // Flushing and closing before toByteArray makes sure all buffered object data has reached
        // outputStream.
        objectOut.flush();
        objectOut.close();
        values.put(TABLE_FIELD_URI, dItem.getUri(converterUtil));
        // Zero remains for any class not matched below, and for a group whose kind is none of the
        // four listed.
        int type = 0;
        // For example, a plain picture gets 1 and a group of kind PICTURE_ALBUM gets 6. getPage
        // filters rows by these same numbers.
        if (dItem instanceof PictureDescriptionItem) {
            type = 1;
        } else if (dItem instanceof MovieDescriptionItem) {
            type = 2;
        } else if (dItem instanceof SongDescriptionItem) {
            type = 3;
        } else if (dItem instanceof DocumentDescriptionItem) {
            type = 4;
        } else if (dItem instanceof FolderDescriptionItem) {
            type = 5;
        } else if (dItem instanceof GroupDescriptionItem) {
            GroupDescriptionItem groupItem = (GroupDescriptionItem) dItem;
            if (GroupDescriptionItem.GroupDescriptionItemType.PICTURE_ALBUM.equals(
                    groupItem.getGroupDescriptionItemType())) {
                type = 6;
            } else if (GroupDescriptionItem.GroupDescriptionItemType.VIDEO_PLAYLIST.equals(
                    groupItem.getGroupDescriptionItemType())) {
                type = 7;
            } else if (GroupDescriptionItem.GroupDescriptionItemType.GALLERY_ALBUM.equals(
                    groupItem.getGroupDescriptionItemType())) {
                type = 13;
            } else if (GroupDescriptionItem.GroupDescriptionItemType.MUSIC_PLAYLIST.equals(
                    groupItem.getGroupDescriptionItemType())) {
                type = 8;
            }
        } else if (dItem instanceof NotSupportedDescriptionItem) {
            type = 11;
        }
        values.put(TABLE_FIELD_TYPE, type);
        values.put(TABLE_FIELD_ITEM, outputStream.toByteArray());
        // addItems passes the highest existing order, so this row lands just after it.
        values.put(TABLE_FIELD_ORDER, startOrderNumber + 1);
        outputStream.close();
        return values;
    }

    /**
     * Serializes a changed group item and rebuilds its row with the URI, type and order it had
     * before, so an update keeps the row's place and its filter code.
     */
    private ContentValues buildGroupContentValues(GroupDescriptionItem groupItem, String uri,
                                                  int type, int order) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        TrackedObjectOutputStream objectOut = serializingStreamFactory.createTrackedStream(
                outputStream);
        objectOut.writeObject(groupItem);
        objectOut.flush();
        objectOut.close();
        ContentValues values = new ContentValues();
        values.put(TABLE_FIELD_URI, uri);
        values.put(TABLE_FIELD_TYPE, type);
        values.put(TABLE_FIELD_ITEM, outputStream.toByteArray());
        values.put(TABLE_FIELD_ORDER, order);
        outputStream.close();
        return values;
    }

    /**
     * Deserializes the BLOB column of the current row. Any failure, including a blob whose stream
     * header cannot be read, is logged and yields null instead of an exception.
     */
    private DescriptionItem getItemFromCursor(Cursor cursor) {
        DescriptionItem item = null;
        try {
            int index = cursor.getColumnIndex(TABLE_FIELD_ITEM);
            byte[] serializedItem = cursor.getBlob(index);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(serializedItem);
            TrackedObjectInputStream objIn = inputStreamFactory.openStream(inputStream);
            // A null stream from the factory leaves item null.
            if (objIn != null) {
                try {
                    item = (DescriptionItem) objIn.readObject();
                } catch (IllegalStateException e) {
                    logger.error(TAG, "deserialize()", e);
                }
                objIn.close();
            }
            inputStream.close();
        } catch (Exception e) {
            logger.error(TAG, "getItemFromCursor()", e);
        }
        return item;
    }

    /**
     * Returns true only when it had to open the connection, and false when the connection was
     * already open; callers ignore the result.
     */
    private boolean openDatabase() {
        logger.debug(TAG, "openDatabase");
        if (database != null && database.isOpen()) {
            logger.debug(TAG, "openDatabase: Database is still open");
        } else {
            logger.debug(TAG, "openDatabase: Needed to open the database!");
            if (databaseHelper == null) {
                databaseHelper = new SelectionDatabaseHelper(context);
            }
            // A fresh connection has no temporary table yet, so the table is created here each
            // time.
            database = databaseHelper.getWritableDatabase();
            // Any failure of the CREATE statement is printed, and the method still returns true.
            try {
                database.execSQL(String.format(
                        "CREATE TEMPORARY TABLE %s (%s TEXT PRIMARY KEY, %s INTEGER, %s INTEGER, %s BLOB)",
                        TABLE_NAME, TABLE_FIELD_URI, TABLE_FIELD_ORDER, TABLE_FIELD_TYPE,
                        TABLE_FIELD_ITEM));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Appends the items after the current highest order number, inside one transaction.
     */
    public void addItems(List<DescriptionItem> items) {
        synchronized (lock) {
            openDatabase();
            // Reads the highest order so far. With a maximum of 4, three new items get 5, 6 and 7.
            Cursor cursor = database.rawQuery(
                    String.format("SELECT MAX(%s) FROM %s", TABLE_FIELD_ORDER, TABLE_NAME), null);
            int order = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    order = cursor.getInt(0);
                }
                cursor.close();
            }
            database.beginTransaction();
            try {
                // An item that throws while being serialized is logged and skipped without using
                // up an order number, and the rest of the batch still commits.
                for (DescriptionItem item : items) {
                    try {
                        ContentValues values = buildContentValues(order, item);
                        // insert reports a rejected row, such as a URI already stored under the
                        // primary key, by returning -1 instead of throwing. The next line
                        // therefore still advances the order for that item.
                        database.insert(TABLE_NAME, null, values);
                        order++;
                    } catch (Exception e) {
                        logger.error(TAG, "addItems(%s) %s", item, e);
                    }
                }
                // The transaction is marked successful even when some items failed, so every row
                // that was inserted is kept.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Closing drops the temporary table along with the connection, so the next read or write
     * starts from an empty selection.
     */
    public void closeDatabase() {
        synchronized (lock) {
            logger.debug(TAG, "closeDatabase");
            if (database != null && database.isOpen()) {
                database.close();
                database = null;
            } else {
                logger.debug(TAG, "closeDatabase: Database is already closed.");
            }
        }
    }

    /**
     * Builds one page of the selection, filtered by a type code derived from the query's item
     * type, together with the total count for that filter.
     */
    public DescriptionContainer<DescriptionItem> getPage(ListQueryDto query, int start, int count) {
        DescriptionContainer<DescriptionItem> container = new DescriptionContainer<DescriptionItem>();
        ArrayList<DescriptionItem> resultList = new ArrayList<DescriptionItem>();
        // Zero means no filter. The second chain matches none of the picture and video strings, so
        // a code set by the first chain survives it. An unknown string leaves 0, which lists every
        // type.
        int type = 0;
        if ("PICTURE_SELECTED".equals(query.getTypeOfItem())) {
            type = 1;
        } else if ("PICTURE_ALBUMS_SELECTED".equals(query.getTypeOfItem())) {
            type = 6;
        } else if ("VIDEO_SELECTED".equals(query.getTypeOfItem())) {
            type = 2;
        } else if ("VIDEO_PLAYLIST_SELECTED".equals(query.getTypeOfItem())) {
            type = 7;
        }
        if ("GALLERY_SELECTED".equals(query.getTypeOfItem())) {
            type = 12;
        } else if ("GALLERY_ALBUMS_SELECTED".equals(query.getTypeOfItem())) {
            type = 13;
        } else if ("SONG_SELECTED".equals(query.getTypeOfItem())) {
            type = 3;
        } else if ("SONG_PLAYLIST_SELECTED".equals(query.getTypeOfItem())) {
            type = 8;
        } else if ("DOCUMENT_SELECTED".equals(query.getTypeOfItem())) {
            type = 4;
        } else if ("NOT SUPPORTED".equals(query.getTypeOfItem())) {
            type = 11;
        }
        synchronized (lock) {
            openDatabase();
            String cntSql;
            if (0 == type) {
                cntSql = String.format("SELECT Count(*) FROM %s", TABLE_NAME);
            } else {
                cntSql = String.format("SELECT Count(*) FROM %s WHERE %s == %d", TABLE_NAME,
                        TABLE_FIELD_TYPE, type);
            }
            Cursor cursor = database.rawQuery(cntSql, null);
            if (cursor != null) {
                // COUNT always yields one row, so totalCount is set whenever the query returns a
                // cursor.
                int rowCount = cursor.getCount();
                if (rowCount > 0) {
                    cursor.moveToFirst();
                    container.setTotalCount(cursor.getInt(0));
                }
                cursor.close();
            }
            String sql;
            // start is matched against orderNumber values, not used as a row offset. With orders 1
            // to 30, start 1 and count 20 return orders 1 to 20, and start 21 returns orders 21 to
            // 30.
            if (0 == type) {
                sql = String.format("SELECT * FROM %s WHERE %s >= %d order by %s LIMIT %d",
                        TABLE_NAME, TABLE_FIELD_ORDER, start, TABLE_FIELD_ORDER, count);
            } else {
                sql = String.format(
                        "SELECT * FROM %s WHERE %s == %d AND %s >= %d order by %s LIMIT %d",
                        TABLE_NAME, TABLE_FIELD_TYPE, type, TABLE_FIELD_ORDER, start,
                        TABLE_FIELD_ORDER, count);
            }
            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        // A null from a failed deserialization is skipped, so the page holds
                        // no null entries.
                        DescriptionItem item = getItemFromCursor(cursor);
                        if (item != null) {
                            resultList.add(item);
                        }
                    } catch (Exception e) {
                        logger.error(TAG, "getPlayNowList()", e);
                    }
                }
                cursor.close();
            }
        }
        // startItem echoes the requested start, even when fewer than count items came back.
        container.setResultList(resultList);
        container.setStartItem(start);
        return container;
    }

    /**
     * Returns every stored item that deserializes. There is no ORDER BY, so SQLite does not
     * promise the rows come back in order-number order.
     */
    public List<DescriptionItem> getItems() {
        List<DescriptionItem> items = new ArrayList<DescriptionItem>();
        synchronized (lock) {
            openDatabase();
            Cursor cursor = database.query(TABLE_NAME, new String[]{TABLE_FIELD_ITEM}, null, null,
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        DescriptionItem item = getItemFromCursor(cursor);
                        if (item != null) {
                            items.add(item);
                        }
                    } catch (Exception e) {
                        logger.error(TAG, "getItems()", e);
                    }
                }
                cursor.close();
            }
            return items;
        }
    }

    /**
     * Finds the group item whose collection name and group UID both match, with TextUtils.equals
     * treating two nulls as equal. It replaces that item's element count and repository paths with
     * the given list and writes it back to its row.
     */
    public boolean updateGroupDescriptionItem(List<String> paths, String collectionName,
                                              String groupUid) {
        synchronized (lock) {
            openDatabase();
            DescriptionItem dItem = null;
            int order = -1;
            String uri = null;
            GroupDescriptionItem item = null;
            int type = -1;
            // Every row is read and deserialized until a match is found, so the cost grows with
            // the size of the selection.
            Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        dItem = getItemFromCursor(cursor);
                        if (dItem instanceof GroupDescriptionItem) {
                            item = (GroupDescriptionItem) dItem;
                            String toCompare = item.getCollectionName();
                            if (TextUtils.equals(toCompare, collectionName)) {
                                toCompare = item.getGroupUID();
                                if (TextUtils.equals(toCompare, groupUid)) {
                                    item.setNumberOfElements(paths.size());
                                    item.setReposPath(paths);
                                    uri = cursor.getString(cursor.getColumnIndex(TABLE_FIELD_URI));
                                    type = cursor.getInt(cursor.getColumnIndex(TABLE_FIELD_TYPE));
                                    order = cursor.getInt(
                                            cursor.getColumnIndex(TABLE_FIELD_ORDER));
                                    // Stops at the first match and keeps its URI, type and order
                                    // for the rewrite.
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        logger.error(TAG, "getItems()", e);
                    }
                }
                cursor.close();
            } else {
                return false;
            }
            if (null != item) {
                try {
                    ContentValues values = buildGroupContentValues(item, uri, type, order);
                    String where = String.format("%s = ?", TABLE_FIELD_URI);
                    // True only when at least one row stored under that URI was rewritten.
                    int rtn = database.update(TABLE_NAME, values, where, new String[]{uri});
                    return rtn > 0;
                } catch (Exception e) {
                    logger.error(TAG, "updateGroupDescriptionItem, e: %s", e);
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * An inner class rather than a static one, so it can use the enclosing handler's logger.
     */
    private class SelectionDatabaseHelper extends SQLiteOpenHelper {

        SelectionDatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        /**
         * Nothing is created with the file, because the table is temporary and openDatabase makes
         * it for each connection.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            logger.warn(TAG, "Upgrading database, this will drop tables and recreate.");
            // Drops any table of that name and creates nothing here, since openDatabase makes the
            // temporary table itself.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
        }
    }
}
