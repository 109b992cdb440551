/*
 * Creates and upgrades the SQLite database holding one message_state table of client ID to server
 * ID pairs, with an index on server_id for lookups by server ID.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageStateDatabaseHelper extends SQLiteOpenHelper {

    protected final String databaseName;
    /**
     * Used by the two-argument constructor; passing a higher number to the three-argument
     * constructor makes SQLiteOpenHelper run onUpgrade.
     */
    private static final int VERSION = 1;

    public MessageStateDatabaseHelper(final Context context, final String databaseName) {
        super(context, databaseName, null, VERSION);
        this.databaseName = databaseName;
    }

    /**
     * Creates a helper with an explicit database version.
     */
    public MessageStateDatabaseHelper(final Context context, final String databaseName,
            final int version) {
        super(context, databaseName, null, version);
        this.databaseName = databaseName;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Both ID columns are nullable text with no uniqueness constraint, so a pair can appear
        // more than once and either side can be NULL.
        db.execSQL("CREATE TABLE message_state (_id INTEGER PRIMARY KEY,client_id TEXT,server_id TEXT);");
        db.execSQL("CREATE INDEX message_state_index_server_id ON message_state (server_id);");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Any version change, up or down in value, discards every stored pair before the schema is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS message_state");
        db.execSQL("DROP INDEX IF EXISTS message_state_index_server_id");
        onCreate(db);
    }

}
