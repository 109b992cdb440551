/*
 * Keeps client ID to server ID pairs in the message_state table of a MessageStateDatabaseHelper.
 * Lookups by client or server ID return one MessageRecord or null, getAllExcept lists pairs
 * outside a client ID filter, and insert, insertAll, remove and clear write rows. Most methods are
 * synchronized on the store instance, but queryClientIds, getAllExcept, close and enrich are not.
 * Each inserted row takes its ContentValues from the injected provider.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

public class MessageStateStoreImpl implements MessageStateStore {

    protected final Logger logger;
    protected final MessageStateDatabaseHelper database;
    protected final Provider<ContentValues> contentValuesProvider;

    public MessageStateStoreImpl(final Logger logger,
            final MessageStateDatabaseHelper database,
            final ApiConfigManager apiConfigManager,
            final Provider<ContentValues> contentValuesProvider) {
        this.logger = logger;
        this.database = database;
        // The config manager is initialized once here and not kept by the store.
        apiConfigManager.initialize();
        this.contentValuesProvider = contentValuesProvider;
    }

    /**
     * Returns the string value at the specified index from the database cursor.
     * 
     * @param cursor database cursor
     * @param columnIndex column index
     * @return the string value, or null if the value is NULL at the specified index
     */
    private String getStringOrNull(final Cursor cursor, final int columnIndex) {
        // Checking isNull first makes a SQL NULL come back as Java null, whatever the cursor's
        // getString does for NULL.
        if (cursor.isNull(columnIndex)) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    @Override
    public synchronized MessageRecord getByClientId(final String clientId) {

        Cursor c = null;
        try {
            c = database.getReadableDatabase().query("message_state",
                    new String[] {
                            "server_id"
                    },
                    "client_id" + "=?", new String[] {
                            clientId
                    },
                    null, null, null);

            // Only the first matching row is read; with several rows for one client ID, which one
            // is used depends on SQLite's row order since no ORDER BY is given.
            if (c.moveToFirst()) {
                return new MessageRecord(clientId, getStringOrNull(c, 0));
            }
            // Null means no row has this client ID; a row whose server_id is NULL still yields a
            // record, with a null server ID.
            return null;

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public Cursor queryClientIds(final int type, final MessageType.Subtype subType) {
        // type and subType are ignored; all client IDs are returned
        return database.getReadableDatabase().query("message_state", new String[]{"client_id"},
                null, null, null, null, null);
    }

    @Override
    public synchronized MessageRecord getByServerId(final String serverId, final MessageType.Subtype mimeType) {

        Cursor c = null;
        try {
            c = database.getReadableDatabase().query("message_state",
                    new String[] {
                            "client_id"
                    },
                    "server_id" + "=?", new String[] {
                            serverId
                    },
                    null, null, null);

            if (c.moveToFirst()) {
                return new MessageRecord(c.getString(0), serverId);
            }
            // Null means no row has this server ID; mimeType plays no part in the query.
            return null;

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public synchronized void clear() throws MessageException {
        // The database name is logged so the cleared store can be identified when several stores
        // exist.
        logger.d("MessageStateStoreImpl", "clear() : %s", database.databaseName);
        try {
            // Deletes every row but keeps the table. Failures are printed and rethrown.
            database.getWritableDatabase().delete("message_state", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MessageException(e);
        }
    }

    @Override
    public void close() {
        // Closes the helper's shared database connection; a later store call opens it again
        // through the helper.
        SQLiteDatabase db = database.getReadableDatabase();
        if (db != null) {
            db.close();
        }
    }

    @Override
    public List<MessageRecord> getAllExcept(final String clientIdsFilter) {
        final List<MessageRecord> states = new ArrayList<>();
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = database.getReadableDatabase();
            String selectionCondition = null;
            // The filter is appended as written, so it must be a parenthesized SQL list:
            // "('a','b')" gives client_id NOT IN ('a','b'). A null or empty filter selects every
            // row.
            if (clientIdsFilter != null && clientIdsFilter.length() > 0) {
                selectionCondition = "client_id" + " NOT IN " + clientIdsFilter;
            }
            cursor = db.query("message_state",
                    new String[] {
                            "client_id", "server_id"
                    },
                    selectionCondition, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final MessageRecord state = new MessageRecord(getStringOrNull(cursor, 0),
                            getStringOrNull(cursor, 1));
                    states.add(state);
                }
            } else {
                // With no cursor the error is logged and the empty list is returned.
                logger.e("MessageStateStoreImpl" , "Error occurred checking for message");
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Callers always receive a list, empty when nothing matched.
        return states;
    }

    @Override
    public synchronized void remove(final MessageRecord state) {
        try {
            final String serverId = state.getServerId();
            final String clientId = state.getClientId();

            String whereClause = null;
            String[] args = null;

            // SQL "=?" never matches NULL, so each null side is matched with IS NULL. For a record
            // (c1, null) only rows with client_id 'c1' and a NULL server_id are deleted; a row
            // (c1, s1) stays.
            if (serverId == null && clientId != null) {
                whereClause = "client_id" + "=? and server_id IS NULL";
                args = new String[] {
                        clientId
                };
            } else if (serverId != null && clientId == null) {
                whereClause = "client_id IS NULL and server_id=?";
                args = new String[] {
                        serverId
                };
            } else if (serverId != null && clientId != null) {
                whereClause = "client_id" + "=? and server_id=?";
                args = new String[] {
                        clientId, serverId
                };
            } else {
                // No placeholders here, so args stays null.
                whereClause = "client_id IS NULL and server_id IS NULL";
            }

            database.getWritableDatabase().delete("message_state", whereClause, args);
        } catch (Exception e) {
            // Failures are printed and not rethrown, so the caller cannot tell whether any row was
            // deleted.
            e.printStackTrace();
        }
    }

    @Override
    public void enrich(final MessageRecord record, final Message message)
            throws MessageException {
        // No extra columns exist to fill, so the record is left unchanged.
        logger.i("MessageStateStoreImpl", "This doesn't need to add any extra info.");
    }

    @Override
    public synchronized void insertAll(final ArrayList<MessageRecord> states) {
        try {
            final SQLiteDatabase db = database.getWritableDatabase();
            MessageRecord state;
            // All rows go in one transaction: if an exception escapes the loop, endTransaction
            // runs without setTransactionSuccessful and every row of the batch is rolled back. A
            // row that db.insert rejects by returning -1 does not stop the batch.
            db.beginTransaction();
            try {
                for (int i = 0; i < states.size(); i++) {
                    state = states.get(i);
                    // Both keys are put for every row, so values from the previous row are
                    // overwritten even if the provider returns the same instance.
                    ContentValues values = contentValuesProvider.get();
                    values.put("client_id", state.getClientId());
                    values.put("server_id", state.getServerId());
                    db.insert("message_state", null, values);
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so a rolled-back batch looks like success to
            // the caller.
            logger.e("MessageStateStoreImpl",
                    "Exception during bulk insert to messages state database" , e);
        }
    }

    @Override
    public synchronized boolean insert(final MessageRecord state) {

        // Stays -1, the value SQLiteDatabase.insert uses for failure, when an exception is thrown
        // before the insert completes.
        long newRowId = -1;

        try {
            SQLiteDatabase db = database.getWritableDatabase();

            // Create a new map of values, where column names are the keys
            ContentValues values = contentValuesProvider.get();
            values.put("client_id", state.getClientId());
            values.put("server_id", state.getServerId());

            // Insert the new row, returning the primary key value of the new row
            newRowId = db.insert("message_state", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 => error
        return -1 != newRowId;
    }

}
