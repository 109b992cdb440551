/*
 * DatabaseUpgrader whose upgrade call leaves the database untouched and ignores both its context
 * and database arguments.
 */
package com.minonia.android.database.defaults;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.database.DatabaseUpgrader;

public class NoOpDatabaseUpgrader implements DatabaseUpgrader {

    // Intentionally does nothing.
    @Override
    public void upgrade(Context context, SQLiteDatabase db) {}

}
