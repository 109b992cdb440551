package com.minonia.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Performs additional database updates.
 */
public interface DatabaseUpgrader {
    /**
     * Perform any necessary database changes as supporting logic.
     *
     * @param context the context.
     * @param db the database.
     */
    void upgrade(Context context, SQLiteDatabase db);
}
