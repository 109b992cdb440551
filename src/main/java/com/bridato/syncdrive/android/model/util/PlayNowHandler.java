/*
 * Keeps a play-now queue of songs in a temporary SQLite table and answers first, last, next,
 * previous and paged queries over it. Each row holds a song serialized to a blob through the
 * tracked stream factories, the hash code of its play-now entry and of the song, a play order
 * number, and a shuffle number that stays -1 until the entry is drawn or played in shuffle mode.
 * The connection, its helper and the lock are static, so all instances share one queue. Most
 * public operations take the lock and call openDatabase first, which recreates the empty table
 * after closeDatabase. Changes reach registered listeners through notifyListeners.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.minonia.android.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Instances differ only in context, logger and stream factories; the context is used only when the
 * shared helper is first created.
 */
public class PlayNowHandler {

    private final Context context;
    private final Logger logger;
    /**
     * Static because the connection is static, so work from every instance runs on one monitor;
     * the listener list is guarded by its own monitor instead.
     */
    private static final Object lock = new Object();
    private static final String TAG = "PlayNowHandler";
    /**
     * Null until the first openDatabase; closeDatabase sets database back to null so the next call
     * reopens it.
     */
    private static PlayNowDatabaseHelper dbHelper;
    private static SQLiteDatabase database;
    /**
     * Serializes songs into the blob column; inputStreamFactory reads them back.
     */
    private final TrackedStreamFactory streamFactory;
    private final TrackedObjectInputStreamFactory inputStreamFactory;

    /**
     * A listener interface for being notified when an PlayNow item is changed. A
     * listener should register with this handler to be notified of
     * relevant events.
     */
    public interface PlayNowListener {
        /**
         * Called when the PlayNow state changes (Items added, removed, moved, etc)
         */
        void onChanged(final PlayNowHandler playNow);
    }

    private static final String SKEY_ID = "id";
    private static final String SKEY_HASH_CODE = "hashCode";
    private static final String SKEY_ORDER_NUMBER = "orderNumber";
    /**
     * -1 marks an entry not yet drawn in shuffle mode; getNextSong and getPreviousSong raise it to
     * one above the current maximum when the entry is played, and shuffleOrder numbers every row
     * from 0.
     */
    private static final String SKEY_SHUFFLE_NUMBER = "shuffleNumber";
    private static final String SKEY_SONG_ITEM = "songItem";
    private static final String SKEY_SONG_ITEM_HASH_CODE = "songItemHashCode";
    private String TABLE_NAME = "PlayNowTable";
    private final List<PlayNowListener> listeners = CommonHelpers.newSynchronizedList();

    /**
     * Creates a new PlayNow instance.
     */
    public PlayNowHandler(final Context context, final Logger logger,
                          final TrackedStreamFactory streamFactory,
                          final TrackedObjectInputStreamFactory inputStreamFactory) {
        this.context = context;
        this.logger = logger;
        this.streamFactory = streamFactory;
        this.inputStreamFactory = inputStreamFactory;
    }

    /**
     * A TEMPORARY table lives only as long as its connection, so closing the database discards the
     * whole queue and this must run again on each new connection. Columns come out as id,
     * hashCode, songItemHashCode, songItem, orderNumber, shuffleNumber, an order that
     * getItemFromCursor relies on.
     */
    private String createTempTableSql() {
        return String.format("CREATE TEMPORARY TABLE %s (" +
                        "%s INTEGER PRIMARY KEY, " +
                        "%s INTEGER, " +
                        "%s INTEGER, " +
                        "%s BLOB, " +
                        "%s INTEGER, " +
                        "%s INTEGER)",
                TABLE_NAME,
                SKEY_ID,
                SKEY_HASH_CODE,
                SKEY_SONG_ITEM_HASH_CODE,
                SKEY_SONG_ITEM,
                SKEY_ORDER_NUMBER,
                SKEY_SHUFFLE_NUMBER);
    }

    /**
     * Needs the cursor on a row with all table columns in table order (SELECT * or t1.*), since it
     * reads the entry hash code at index 1 and the blob at index 3. Returns null when the blob
     * does not deserialize to a SongDescriptionItem or any step throws; errors are logged, not
     * rethrown.
     */
    private PlayNowDescriptionItem getItemFromCursor(Cursor c) {
        PlayNowDescriptionItem playNowDescriptionItem = null;
        try (final ByteArrayInputStream bin = new ByteArrayInputStream(c.getBlob(3))) {
            try (final TrackedObjectInputStream ois = inputStreamFactory.openStream(bin)) {
                int hashCode = c.getInt(1);
                // The factory may return no stream, in which case the result stays null.
                if (ois != null) {
                    try {
                        Object readObject = ois.readObject();
                        if (readObject instanceof SongDescriptionItem) {
                            SongDescriptionItem songItem = (SongDescriptionItem) readObject;
                            playNowDescriptionItem = new PlayNowDescriptionItem(songItem, hashCode);
                        }
                    } catch (IllegalStateException e) {
                        logger.error(TAG, "deserialize()", e);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(TAG, "getItemFromCursor()", e);
        }
        return playNowDescriptionItem;
    }


    /**
     * Reuses the shared connection when it is open; otherwise it creates the helper once, opens a
     * writable connection and creates the temporary table on it. Returns true only when a new
     * connection was opened, though callers ignore the result. A failure to create the table is
     * logged and the connection is kept. Callers hold lock, because this writes static fields.
     */
    private boolean openDatabase() {
        String methodTag = "openDatabase";
        boolean databaseOpenedNow = false;
        logger.debug(TAG, methodTag);
        if (database != null && database.isOpen()) {
            logger.debug(TAG, "openDatabase: Database is still open");
        } else {
            logger.debug(TAG, "openDatabase: Needed to open the database!");
            if (dbHelper == null) {
                dbHelper = new PlayNowDatabaseHelper(context);
            }
            database = dbHelper.getWritableDatabase();
            try {
                database.execSQL(createTempTableSql());
            } catch (Exception e) {
                logger.error(TAG, "ERROR in createTempTable()", e);
            }
            databaseOpenedNow = true;
        }
        return databaseOpenedNow;
    }

    /**
     * @param itemList List of DescriptionItem's
     * @return the added item at the given position
     */
    public PlayNowDescriptionItem addListToPlayNow(List<DescriptionItem> itemList, int position) {
        synchronized (lock) {
            PlayNowDescriptionItem newlyAddedItem = null;
            int newOrderNumber;
            SongDescriptionItem songDescriptionItem = null;

            // A negative position selects the first item.
            if (position < 0) {
                position = 0;
            }

            openDatabase();

            // Read once before the transaction; each inserted song then increments it by one.
            newOrderNumber = getMaxOrderNumber();
            database.beginTransaction();
            try {
                for (int i = 0; i < itemList.size(); i++) {
                    // A failure on one item is logged and the loop moves on, so the transaction
                    // still commits the rest.
                    try {
                        if (itemList.get(i) instanceof SongDescriptionItem) {
                            songDescriptionItem = (SongDescriptionItem) itemList.get(i);
                            ContentValues values = new ContentValues();

                            final ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
                            final TrackedObjectOutputStream out = streamFactory.createTrackedStream(outBytes);
                            out.writeObject(songDescriptionItem);
                            out.flush();
                            out.close();
                            PlayNowDescriptionItem playNowDescriptionItem = new PlayNowDescriptionItem(songDescriptionItem);
                            if (i == position) {
                                newlyAddedItem = playNowDescriptionItem;
                            }
                            values.put(SKEY_HASH_CODE, playNowDescriptionItem.hashCode());
                            values.put(SKEY_SONG_ITEM_HASH_CODE, songDescriptionItem.hashCode());
                            values.put(SKEY_SONG_ITEM, outBytes.toByteArray());
                            newOrderNumber = newOrderNumber + 1;
                            values.put(SKEY_ORDER_NUMBER, newOrderNumber);
                            // New entries start as not yet drawn in shuffle mode.
                            values.put(SKEY_SHUFFLE_NUMBER, -1);
                            outBytes.close();

                            database.insert(TABLE_NAME, null, values);
                        }
                    } catch (Exception e) {
                        logger.error(TAG, "addToPlayNow(%s) %s", songDescriptionItem, e);
                    }
                }
                database.setTransactionSuccessful();
                // Listeners run before endTransaction commits, while lock is still held.
                notifyListeners();
            } finally {
                database.endTransaction();
            }
            return newlyAddedItem;
        }
    }

    /**
     * @param dItem DescriptionItem
     * @return newly added item
     */
    public PlayNowDescriptionItem addToPlayNow(SongDescriptionItem dItem) {
        synchronized (lock) {
            PlayNowDescriptionItem newlyAddedItem = null;
            SongDescriptionItem songDescriptionItem = null;

            openDatabase();

            try {
                final ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
                final TrackedObjectOutputStream out = streamFactory.createTrackedStream(outBytes);
                out.writeObject(dItem);
                out.flush();
                out.close();
                songDescriptionItem  = dItem;
                PlayNowDescriptionItem playNowDescriptionItem = new PlayNowDescriptionItem(songDescriptionItem);
                newlyAddedItem = playNowDescriptionItem;
                ContentValues values = new ContentValues();
                values.put(SKEY_HASH_CODE, playNowDescriptionItem.hashCode());
                values.put(SKEY_SONG_ITEM_HASH_CODE, songDescriptionItem.hashCode());
                values.put(SKEY_SONG_ITEM, outBytes.toByteArray());
                values.put(SKEY_ORDER_NUMBER, getMaxOrderNumber() + 1);
                values.put(SKEY_SHUFFLE_NUMBER, -1);
                outBytes.close();
                long createdId = database.insert(TABLE_NAME, null, values);
                if (-1 == createdId) {
                    newlyAddedItem = null;
                } else {
                    notifyListeners();
                }

            } catch (Exception e) {
                logger.error(TAG, "addToPlayNow(%s), %s", dItem, e);
                newlyAddedItem = null;
            }
            return newlyAddedItem;
        }
    }

    /**
     * Closing the connection drops the temporary table, so the next openDatabase starts with an
     * empty queue. Listeners are notified after the lock is released, whether or not a connection
     * was open.
     */
    public void closeDatabase() {
        synchronized (lock) {
            String methodTag = "closeDatabase";
            long startTime = System.currentTimeMillis();
            logger.debug(TAG, methodTag);
            if (database != null && database.isOpen()) {
                database.close();
                // Null makes openDatabase reopen the connection and recreate the table on its next
                // call.
                database = null;
            } else {
                logger.debug(TAG, methodTag + ": Database is already closed.");
            }
            long endTime = System.currentTimeMillis();
            logger.debug(TAG, "clearPlayNowList: %s ms", endTime - startTime);
        }
        notifyListeners();
    }

    /**
     * Sorts entries by order number and decodes the first or last row. The projection is id,
     * hashCode, songItem, so the blob sits at index 2 here, not at 3 as in getItemFromCursor.
     * Returns null when the table is empty or the row does not decode.
     */
    public PlayNowDescriptionItem getFirstOrLastItem(boolean isFirst) {
        synchronized (lock) {
            PlayNowDescriptionItem playNowDescriptionItem = null;
            openDatabase();
            Cursor c = database.query(TABLE_NAME,
                    new String[]{SKEY_ID, SKEY_HASH_CODE, SKEY_SONG_ITEM}, null, null, null, null, SKEY_ORDER_NUMBER);

            if (c != null) {
                try {
                    boolean goodToGo = isFirst ? c.moveToFirst() : c.moveToLast();
                    if (goodToGo) {
                        ByteArrayInputStream bin = null;
                        int hashCode = c.getInt(1);
                        try {
                            bin = new ByteArrayInputStream(c.getBlob(2));
                            try (final TrackedObjectInputStream ois = inputStreamFactory.openStream(bin)) {
                                SongDescriptionItem songItem = null;
                                if (ois != null) {
                                    try {
                                        Object readObject = ois.readObject();
                                        if (readObject instanceof SongDescriptionItem) {
                                            songItem = (SongDescriptionItem) readObject;
                                            playNowDescriptionItem = new PlayNowDescriptionItem(songItem, hashCode);
                                        }
                                    } catch (IllegalStateException e) {
                                        logger.error(TAG, "deserialize()", e);
                                    }
                                }
                            } catch (Exception e) {
                                logger.error(TAG, "getPlayNowList()", e);
                            }
                        } catch (Exception e) {
                            logger.error(TAG, "getPlayNowList()", e);
                        } finally {
                            if (bin != null) {
                                try {
                                    bin.close();
                                } catch (Exception e) {
                                    logger.error(TAG, "getPlayNowList()", e);
                                }
                            }
                        }
                    }
                } finally {
                    c.close();

                }
            }
            return playNowDescriptionItem;
        }
    }

    /**
     * Neither opens the database nor takes the lock, so callers must have done both. MAX yields
     * exactly one row, and on an empty table its value is NULL.
     */
    protected int getMaxOrderNumber() {
        String SELECT_MAX = String.format("SELECT MAX(%s) FROM %s", SKEY_ORDER_NUMBER, TABLE_NAME);
        int maxOrderNum = 0;
        Cursor result = database.rawQuery(SELECT_MAX, null);
        if (result != null) {
            while (result.moveToNext()) {
                maxOrderNum = result.getInt(0);
            }
            result.close();
        }
        return maxOrderNum;
    }

    /**
     * Finds the entry after currentItem by order number, or by shuffle number when isShuffleMode
     * is set, ignoring negative values; with no current item it returns the lowest non-negative
     * one. In normal mode the end of the queue gives null.
     */
    public PlayNowDescriptionItem getNextSong(PlayNowDescriptionItem currentItem, boolean isShuffleMode) {
        synchronized (lock) {
            String columnName = SKEY_ORDER_NUMBER;
            PlayNowDescriptionItem playNowDescriptionItem = null;

            try {
                openDatabase();

                if (isShuffleMode) {
                    columnName = SKEY_SHUFFLE_NUMBER;
                }
                String SELECT_NEXT_SONG_TABLE;
                // The subquery t2 is the row whose entry hash code matches currentItem, and the
                // join keeps only rows whose column value exceeds it.
                if (null != currentItem) {
                    SELECT_NEXT_SONG_TABLE = String.format("SELECT t1.* FROM %s t1" +
                                    " INNER JOIN (SELECT %s, %s FROM %s WHERE hashCode=\"%s\") t2 ON t1." + "%s > t2.%s" +
                                    " WHERE t1." + "%s >= 0 order by %s LIMIT 1",
                            TABLE_NAME,
                            SKEY_ID, columnName, TABLE_NAME, currentItem.hashCode(),
                            columnName, columnName,
                            columnName, columnName);
                } else {
                    SELECT_NEXT_SONG_TABLE = String.format("SELECT * FROM %s WHERE %s >= 0 order by %s LIMIT 1",
                            TABLE_NAME, columnName, columnName);
                }
                Cursor result = database.rawQuery(SELECT_NEXT_SONG_TABLE, null);
                if (result != null) {
                    if (result != null && result.getCount() > 0) {
                        result.moveToFirst();
                        playNowDescriptionItem = getItemFromCursor(result);
                    } else if (isShuffleMode) {
                        result.close();
                        /* In shuffle mode with no next entry, mark the current item as played and
                         * pick a random item that has not been played yet (shuffle number -1).
                         */
                        if (null != currentItem) {
                            // The subquery takes the highest shuffle number and adds one, and the
                            // WHERE limits the change to the current entry while it is still -1.
                            // Example: numbers 0, 1 and a current entry at -1 give it 2; when
                            // every row is -1 the first one played gets 0.
                            String UPDATE_ORDER = String.format("UPDATE %s SET %s = " +
                                            "((SELECT %s FROM %s order by %s DESC LIMIT 1) + 1) WHERE %s = -1 and %s = %s",
                                    TABLE_NAME, SKEY_SHUFFLE_NUMBER,
                                    SKEY_SHUFFLE_NUMBER, TABLE_NAME,
                                    SKEY_SHUFFLE_NUMBER, SKEY_SHUFFLE_NUMBER, SKEY_HASH_CODE,
                                    currentItem.hashCode());
                            database.execSQL(UPDATE_ORDER);
                        }
                        String SELECT_SONG_TABLE = String.format("SELECT * FROM %s WHERE %s = -1",
                                TABLE_NAME, columnName);
                        result = database.rawQuery(SELECT_SONG_TABLE, null);
                        if (result != null && result.getCount() > 0) {
                            // Picks one -1 row at random by cursor position and then numbers it
                            // one above the maximum, so the next call continues from it. With no
                            // -1 rows left the result stays null, which ends shuffle playback.
                            result.moveToPosition(new Random().nextInt(result.getCount()));
                            playNowDescriptionItem = getItemFromCursor(result);
                            String UPDATE_ORDER = String.format("UPDATE %s SET %s = " +
                                            "((SELECT %s FROM %s order by %s DESC LIMIT 1) + 1) WHERE %s = -1 and %s = %s",
                                    TABLE_NAME, SKEY_SHUFFLE_NUMBER,
                                    SKEY_SHUFFLE_NUMBER, TABLE_NAME,
                                    SKEY_SHUFFLE_NUMBER, SKEY_SHUFFLE_NUMBER, SKEY_HASH_CODE,
                                    playNowDescriptionItem.hashCode());
                            database.execSQL(UPDATE_ORDER);
                        }
                    }
                    // Closes whichever cursor result now refers to; in shuffle mode the first one
                    // was already closed above.
                    if (result != null) {
                        result.close();
                    }
                }
            } catch (Exception e) {
                logger.error(TAG, "getNextSong(%s) %s", currentItem, e);
            }
            return playNowDescriptionItem;
        }
    }

    /**
     * @return the requested page of the play-now list with its total count
     */
    public DescriptionContainer<DescriptionItem> getPlayNowList(int fromIndex, int size) {

        DescriptionContainer<DescriptionItem> dContainer = new DescriptionContainer<DescriptionItem>();
        List<DescriptionItem> resultList = new ArrayList<DescriptionItem>();
        synchronized (lock) {
            openDatabase();
            // The total is read separately so callers get the full queue size along with a single
            // page.
            String SELECT_COUNT_PLAY_NOW = String.format("SELECT Count(*) FROM %s", TABLE_NAME);
            Cursor result = database.rawQuery(SELECT_COUNT_PLAY_NOW, null);
            if (result != null) {
                if (result.getCount() > 0) {
                    result.moveToFirst();
                    dContainer.setTotalCount(result.getInt(0));
                }
                result.close();
            }
            // fromIndex is a 1-based row position in play order, independent of the stored order
            // numbers.
            String SELECT_PLAY_NOW = String.format("SELECT * FROM %s order by %s LIMIT %d OFFSET %d",
                    TABLE_NAME, SKEY_ORDER_NUMBER, size, fromIndex - 1);

            // Example: fromIndex 21 and size 20 give OFFSET 20 LIMIT 20, the 21st to 40th entries
            // in play order.
            result = database.rawQuery(SELECT_PLAY_NOW, null);
            if (result != null) {
                while (result.moveToNext()) {
                    try {
                        // A row that fails to decode is added as null, so the page keeps one
                        // element per row.
                        PlayNowDescriptionItem playNowDescriptionItem  = getItemFromCursor(result);
                        resultList.add(playNowDescriptionItem);
                    } catch (Exception e) {
                        logger.error(TAG, "getPlayNowList()", e);
                    }
                }
                result.close();
            }
            dContainer.setResultList(resultList);
            dContainer.setStartItem(fromIndex);
            return dContainer;
        }
    }

    /**
     * @return the item with the given hash code, or null
     */
    public PlayNowDescriptionItem getPlayNowDescriptionItem(String hashCode) {
        synchronized (lock) {
            PlayNowDescriptionItem playNowDescriptionItem = null;
            try {
                openDatabase();
                String SELECT_PLAY_NOW = String.format("SELECT t1.* FROM %s t1 WHERE hashCode=?",
                        TABLE_NAME);
                Cursor result = database.rawQuery(SELECT_PLAY_NOW, new String[]{String.valueOf(hashCode)});
                if (result != null) {
                    if (result.getCount() > 0) {
                        result.moveToFirst();
                        playNowDescriptionItem = getItemFromCursor(result);
                        result.close();
                        return playNowDescriptionItem;
                    }
                    result.close();
                }
            } catch (Exception e) {
                logger.error(TAG, "getPlayNowDescriptionItem(%s) %s", hashCode, e);
            }
            notifyListeners();
            return null;
        }
    }

    /**
     * @return all items of the play-now list, in play order
     */
    public List<PlayNowDescriptionItem> getPlayNowList() {
        List<PlayNowDescriptionItem> playNowList = new ArrayList<PlayNowDescriptionItem>();
        synchronized (lock) {
            openDatabase();
            Cursor c = database.query(TABLE_NAME,
                    new String[]{SKEY_ID, SKEY_HASH_CODE, SKEY_SONG_ITEM}, null, null, null, null, SKEY_ORDER_NUMBER);
            if (c != null) {
                try {
                    while (c.moveToNext()) {
                        ByteArrayInputStream bin = null;
                        try {
                            bin = new ByteArrayInputStream(c.getBlob(2));
                            try (final TrackedObjectInputStream ois = inputStreamFactory.openStream(bin)) {
                                int hashCode = c.getInt(1);
                                if (ois != null) {
                                    try {
                                        Object readObject = ois.readObject();
                                        if (readObject instanceof SongDescriptionItem) {
                                            SongDescriptionItem songItem = (SongDescriptionItem) readObject;
                                            playNowList.add(new PlayNowDescriptionItem(songItem, hashCode));
                                        }
                                    } catch (IllegalStateException e) {
                                        logger.error(TAG, "deserialize()", e);
                                    }
                                }
                            } catch (Exception e) {
                                logger.error(TAG, "getPlayNowList()", e);
                            }
                        } catch (Exception e) {
                            logger.error(TAG, "getPlayNowList()", e);
                        } finally {
                            if (bin != null) {
                                try {
                                    bin.close();
                                } catch (Exception e) {
                                    logger.error(TAG, "getPlayNowList()", e);
                                }
                            }
                        }
                    }
                } finally {
                    c.close();

                }
            }
            return playNowList;
        }

    }

    /**
     * @return the previous item, or the first one if there is none before
     */
    public PlayNowDescriptionItem getPreviousSong(PlayNowDescriptionItem currentItem, boolean isShuffleMode) {
        synchronized (lock) {
            String columnName = SKEY_ORDER_NUMBER;
            try {
                openDatabase();
                if (isShuffleMode) {
                    columnName = SKEY_SHUFFLE_NUMBER;
                    String UPDATE_ORDER = String.format("UPDATE %s SET %s = " +
                                    "((SELECT %s FROM %s order by %s DESC LIMIT 1) + 1) WHERE %s = -1 and %s = %s",
                            TABLE_NAME, SKEY_SHUFFLE_NUMBER,
                            SKEY_SHUFFLE_NUMBER, TABLE_NAME,
                            SKEY_SHUFFLE_NUMBER, SKEY_SHUFFLE_NUMBER, SKEY_HASH_CODE,
                            currentItem.hashCode());
                    database.execSQL(UPDATE_ORDER);
                }
                String SELECT_PREVIOUS_SONG_TABLE;
                // The join mirrors getNextSong but keeps lower values and sorts descending,
                // returning the nearest earlier entry. Example: order numbers 5, 6, 7 with the
                // current entry at 7 return 6.
                if (null != currentItem) {
                    SELECT_PREVIOUS_SONG_TABLE = String.format("SELECT t1.* FROM %s t1" +
                                    " INNER JOIN (SELECT %s, %s FROM %s WHERE hashCode=\"%s\") t2 ON t1." +
                                    "%s < t2.%s WHERE t1." + "%s >= 0" +
                                    " order by %s DESC LIMIT 1",
                            TABLE_NAME,
                            SKEY_ID, columnName, TABLE_NAME, currentItem.hashCode(),
                            columnName, columnName,
                            columnName, columnName);
                } else {
                    // Without a current item it takes the lowest value with no non-negative
                    // filter, so in shuffle mode a -1 row can come first.
                    SELECT_PREVIOUS_SONG_TABLE = String.format("SELECT * FROM %s order by %s LIMIT 1",
                            TABLE_NAME, columnName);
                }

                Cursor result = database.rawQuery(SELECT_PREVIOUS_SONG_TABLE, null);
                if (result != null) {
                    if (result.getCount() > 0) {
                        result.moveToFirst();
                        PlayNowDescriptionItem itemFromCursor = getItemFromCursor(result);
                        result.close();
                        return itemFromCursor;
                    }
                    result.close();
                }
            } catch (Exception e) {
                logger.error(TAG, "getNextSong(%s) %s", currentItem, e);
            }
        }
        // Reached when no earlier entry exists or an error was logged; getNextSong(null, ...)
        // yields the lowest non-negative entry, so going back from the first entry stays on it. It
        // runs after the synchronized block ends and takes the lock itself.
        return getNextSong(null, isShuffleMode);
    }


    /**
     * @return boolean if table has items or empty
     */
    public boolean isPlayNowEmpty() {
        synchronized (lock) {
            boolean empty = true;
            if (database != null && database.isOpen()) {
                Cursor c = null;
                try {
                    c = database.rawQuery(String.format("SELECT * FROM %s LIMIT 1", TABLE_NAME), null);
                    if (c != null && 1 <= c.getCount()) {
                        empty = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (c != null) {
                            c.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return empty;
        }
    }

    /**
     * Copies the list under its monitor and calls each listener on the copy, so onChanged may
     * register or unregister listeners without disturbing the loop.
     */
    protected void notifyListeners() {
        final List<PlayNowListener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<PlayNowListener>(listeners);
        }
        for (PlayNowListener listener : snapshot) {
            listener.onChanged(this);
        }
    }

    /**
     * Registers a <code>PlayNowListener</code> for status changes.
     *
     * @param listener the listener instance
     */
    public void register(final PlayNowListener listener) {
        logger.debug(TAG, "register(%s)", listener);

        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * @param hashCodeList hashCodes of the DescriptionItem to be deleted
     * @return number of deleted rows
     */
    public int removeFromPlayNow(ArrayList<Integer> hashCodeList) {
        synchronized (lock) {
            int totalNumberOfRows = 0;
            try {
                openDatabase();
                String whereClause = String.format("%s = ?", SKEY_SONG_ITEM_HASH_CODE);
                for (Integer hashCode : hashCodeList) {
                    String[] whereArgs = {String.valueOf(hashCode)};
                    totalNumberOfRows += database.delete(TABLE_NAME, whereClause, whereArgs);
                }
                if (totalNumberOfRows != 0) {
                    notifyListeners();
                }
            } catch (Exception e) {
                logger.error(TAG, "removeFromPlayNow(%s) %s", hashCodeList, e);
            }

            return totalNumberOfRows;
        }
    }

    /**
     * @param dItem PlayNowDescriptionItem
     * @return boolean based on success/failure
     */
    public boolean removeFromPlayNow(PlayNowDescriptionItem dItem) {
        boolean dataDeleted = false;
        synchronized (lock) {
            try {
                openDatabase();
                String whereClause = String.format("%s = ?", SKEY_HASH_CODE);
                String[] whereArgs = {String.valueOf(dItem.hashCode())};
                dataDeleted = database.delete(TABLE_NAME, whereClause, whereArgs) != 0 ? true : false;
                if (dataDeleted) {
                    notifyListeners();
                }
            } catch (Exception e) {
                logger.error(TAG, "removeFromPlayNow(%s) %s", dItem, e);
                return false;
            }
            return dataDeleted;
        }

    }

    /**
     * @param list                    list of ordered PlayNowDescriptionItem objects
     * @param currentlyPlayingSongsId to be deleted after updating all list items
     * @return boolean based on success/failure
     */
    public boolean reorderPlayNowDescriptionItem(List<PlayNowDescriptionItem> list, List<PlayNowDescriptionItem> currentlyPlayingSongsId) {

        synchronized (lock) {
            openDatabase();
            database.beginTransaction();
            try {
                // One ContentValues is reused; each put replaces the previous order number.
                ContentValues values = new ContentValues();
                for (int i = 0; i < list.size(); i++) {
                    PlayNowDescriptionItem index = list.get(i);
                    values.put(SKEY_ORDER_NUMBER, i);
                    String whereClause = String.format("%s = %d", SKEY_HASH_CODE, index.hashCode());
                    // The existence query only decides whether the update runs.
                    Cursor cursor = database.query(TABLE_NAME,
                            new String[]{SKEY_HASH_CODE}, whereClause, null, null, null, null);

                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            database.update(TABLE_NAME, values, whereClause, null);
                        }
                        cursor.close();
                    }
                }

                if (currentlyPlayingSongsId != null) {
                    for (PlayNowDescriptionItem index : currentlyPlayingSongsId) {
                        String whereClause = String.format("%s = ?", SKEY_HASH_CODE);
                        String[] whereArgs = {String.valueOf(index.hashCode())};
                        database.delete(TABLE_NAME, whereClause, whereArgs);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                logger.error(TAG, "reorderPlayNowDescriptionItem()", e);
                // endTransaction in finally then rolls back, because setTransactionSuccessful was
                // not reached.
                return false;
            } finally {
                database.endTransaction();
            }
            notifyListeners();
            return true;
        }

    }

    /**
     * Gives every entry a distinct shuffle number from 0 to n-1 in random order, so no row stays
     * -1 until new entries are added. Example: rows A, B, C shuffled to [C, A, B] get C 0, A 1, B
     * 2, and getNextSong in shuffle mode then walks C, A, B.
     */
    public void shuffleOrder() {
        synchronized (lock) {
            openDatabase();
            String SELECT_SHUFFLE_HASH_CODES = String.format("SELECT %s FROM %s", SKEY_HASH_CODE, TABLE_NAME);
            Cursor result = database.rawQuery(SELECT_SHUFFLE_HASH_CODES, null);
            List<String> hashCodeList = new ArrayList<String>();
            if (result != null) {
                while (result.moveToNext()) {
                    // Hash codes are read as strings and quoted in the update's where clause
                    // below.
                    hashCodeList.add(result.getString(0));
                }
                result.close();
            }
            Collections.shuffle(hashCodeList);
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                for (int i = 0; i < hashCodeList.size(); i++) {
                    values.put(SKEY_SHUFFLE_NUMBER, i);
                    String whereClause = String.format("%s = \"%s\"", SKEY_HASH_CODE, hashCodeList.get(i));
                    database.update(TABLE_NAME, values, whereClause, null);
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                logger.error(TAG, "shuffleOrder()", e);
            } finally {
                database.endTransaction();
            }
            notifyListeners();
        }

    }

    /**
     * @param hashCode         item whose stored entry is replaced
     * @param sDescriptionItem SongDescriptionItem update with
     * @return the updated item, or null if nothing was updated
     */
    public PlayNowDescriptionItem updatePlayNowDescriptionItem(PlayNowDescriptionItem hashCode, SongDescriptionItem sDescriptionItem) {
        synchronized (lock) {
            openDatabase();
            try {
                PlayNowDescriptionItem playNowDescriptionItem;
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final TrackedObjectOutputStream oos = streamFactory.createTrackedStream(out);
                oos.writeObject(sDescriptionItem);
                oos.flush();
                oos.close();
                playNowDescriptionItem = new PlayNowDescriptionItem(sDescriptionItem, hashCode.hashCode());
                ContentValues values = new ContentValues();
                values.put(SKEY_HASH_CODE, hashCode.hashCode());
                values.put(SKEY_SONG_ITEM_HASH_CODE, sDescriptionItem.hashCode());
                values.put(SKEY_SONG_ITEM, out.toByteArray());
                out.close();
                String whereClause = String.format("%s = %d", SKEY_HASH_CODE, hashCode.hashCode());
                Cursor cursor = database.query(TABLE_NAME,
                        new String[]{SKEY_HASH_CODE}, whereClause, null, null, null, null);
                if (cursor == null) {
                    return null;
                }
                if (cursor.getCount() <= 0 || database.update(TABLE_NAME, values, whereClause, null) <= 0) {
                    cursor.close();
                    return null;
                }
                cursor.close();
                notifyListeners();
                return playNowDescriptionItem;
            } catch (Exception e) {
                logger.error(TAG, "updatePlayNowDescriptionItem(%s, %s), %s", hashCode, sDescriptionItem, e);
            }
            return null;
        }
    }

    /**
     * Removing a listener that was never registered does nothing.
     */
    public void unregister(final PlayNowListener listener) {
        logger.debug(TAG, "unregister(%s)", listener);

        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    // The names the play-now tasks, the music service and the adapter use for the operations above.
    public void addListener(PlayNowListener listener) {
        register(listener);
    }

    public void removeListener(PlayNowListener listener) {
        unregister(listener);
    }

    public List<PlayNowDescriptionItem> getPlayNowItems() {
        return getPlayNowList();
    }

    /**
     * Appends song at the end of the queue, with the same result as addToPlayNow.
     */
    public PlayNowDescriptionItem goToSong(SongDescriptionItem song) {
        return addToPlayNow(song);
    }

    /** Next song after current, in shuffle order when shuffle is on. */
    public PlayNowDescriptionItem getPlayNowSong(PlayNowDescriptionItem current, boolean shuffle) {
        return getNextSong(current, shuffle);
    }

    /** Song before current (rewind), in shuffle order when shuffle is on. */
    public PlayNowDescriptionItem getShuffleAllSong(PlayNowDescriptionItem current, boolean shuffle) {
        return getPreviousSong(current, shuffle);
    }

    /**
     * Looks the entry up by its entry hash code given as a string.
     */
    public PlayNowDescriptionItem getSongByUri(String hashCode) {
        return getPlayNowDescriptionItem(hashCode);
    }

    /**
     * Appends the songs of itemList and returns the entry built at position.
     */
    public PlayNowDescriptionItem getPageSong(List<DescriptionItem> itemList, int position) {
        return addListToPlayNow(itemList, position);
    }

    public PlayNowDescriptionItem addToQueue(List<DescriptionItem> itemList, int position) {
        return addListToPlayNow(itemList, position);
    }

    /** Empties the queue. */
    public void reset() {
        closeDatabase();
    }

    /**
     * Same effect as reset: closing the connection drops the temporary table.
     */
    public void clearQueue() {
        closeDatabase();
    }

    /** Turning shuffle on: draws a new shuffle order for the queue. */
    public void deletePlayNow() {
        shuffleOrder();
    }

    public boolean removeSong(PlayNowDescriptionItem item) {
        return removeFromPlayNow(item);
    }

    /** Removes the entries with the given hash codes; returns how many were removed. */
    public int syncWithFavorites(ArrayList<Integer> hashCodes) {
        return removeFromPlayNow(hashCodes);
    }

    /**
     * The entry keeps its hash code while its song is replaced.
     */
    public PlayNowDescriptionItem updateItem(PlayNowDescriptionItem item, SongDescriptionItem song) {
        return updatePlayNowDescriptionItem(item, song);
    }

    /**
     * Renumbers by list and deletes the currentlyPlaying entries in one transaction.
     */
    public boolean setSongs(List<PlayNowDescriptionItem> list, List<PlayNowDescriptionItem> currentlyPlaying) {
        return reorderPlayNowDescriptionItem(list, currentlyPlaying);
    }

    /** First (true) or last (false) entry of the queue. */
    public PlayNowDescriptionItem updateMode(boolean first) {
        return getFirstOrLastItem(first);
    }


    /**
     * Non-static, so it logs through the handler instance that created it; because dbHelper is
     * static, that first instance serves every later one. The database file is content.db at
     * schema version 5.
     */
    private class PlayNowDatabaseHelper extends SQLiteOpenHelper {

        PlayNowDatabaseHelper(Context context) {
            super(context, "content.db", null, 5);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // Nothing to create here; the play-now table is a temporary table created when the database is opened.
        }

        /**
         * Drops a permanent table with the queue's name if the file has one; the temporary queue
         * table is recreated per connection regardless.
         */
        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            logger.warn(TAG, "Upgrading database, this will drop tables and recreate.");

            // Just drop the table, if it doesn't exist this will just no-op.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
        }
    }
}
