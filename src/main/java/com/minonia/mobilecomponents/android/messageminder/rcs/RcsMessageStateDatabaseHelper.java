/*
 * Creates and migrates the SQLite table that links each message's client id to its server id,
 * together with two columns for attachment tokens, and declares schema version 2 to the parent
 * helper. onCreate builds the table and an index on server_id. onUpgrade adds the token columns to
 * a table that lacks them and leaves the table unchanged if either column is already there.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RcsMessageStateDatabaseHelper extends com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper {
    /**
     * The two content_token columns receive the original-file and thumbnail locations that
     * RcsMessageStateStore.enrich collects from a message's attachments.
     */
    private static final String SQL_CREATE_ENTRIES_MESSAGE_STATE = "CREATE TABLE message_state ("
            + "_id INTEGER PRIMARY KEY," + "client_id TEXT," + "server_id TEXT," +
            "content_token_original_file TEXT," + "content_token_thumbnail TEXT);";

    /**
     * Serves the server_id lookups that the store performs on every upsert and fetch.
     */
    private static final String INDEX_SERVER_ID = "CREATE INDEX message_state_index_server_id ON message_state (server_id);";

    public RcsMessageStateDatabaseHelper(Context context, String name) {
        // Schema version 2; a database created at a lower version goes through onUpgrade.
        super(context, name, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase) {
        sqlitedatabase.execSQL(SQL_CREATE_ENTRIES_MESSAGE_STATE);
        sqlitedatabase.execSQL(INDEX_SERVER_ID);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
        boolean tokenColumnsMissing = true;
        // An empty projection selects every column, and only the cursor's column names are read,
        // so it makes no difference whether any row has _id 0.
        Cursor cursor = sqlitedatabase.query("message_state", new String[0], "_id=0", new String[0], null, null, null);
        String[] columnNames = cursor.getColumnNames();
        cursor.close();
        // Example: a table with only _id, client_id and server_id matches neither name, so the
        // flag stays true and both columns are added.
        for (String columnName : columnNames) {
            if (columnName.equals("content_token_original_file") || columnName.equals("content_token_thumbnail")) {
                tokenColumnsMissing = false;
                break;
            }
        }
        // add the token columns only when neither of them exists yet
        if (tokenColumnsMissing) {
            sqlitedatabase.execSQL("ALTER TABLE message_state ADD COLUMN content_token_original_file");
            sqlitedatabase.execSQL("ALTER TABLE message_state ADD COLUMN content_token_thumbnail");
        }
    }
}
