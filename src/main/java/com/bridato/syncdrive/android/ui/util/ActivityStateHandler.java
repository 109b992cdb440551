/*
 * Keeps at most one saved activity state: a serialized ActivityState in row id 1 of a SQLite
 * table, tagged with a hash of the app's version name and code. saveState passes the state to a
 * background task that serializes it through the tracked stream factory and updates or inserts
 * that row. getLatestState reads it back only when the stored hash matches the running version, so
 * a state saved by another version reads as null. Each database access takes one static lock,
 * opens the shared helper's database and closes it again; clear, from LogoutDataClearable, empties
 * the table.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStream;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedObjectOutputStream;
import com.bridato.syncdrive.android.model.util.TrackedStreamFactory;
import com.minonia.android.features.logout.LogoutDataClearable;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ActivityStateHandler implements LogoutDataClearable {

    /**
     * The lock is static, so store, read and clear calls from every handler instance in the
     * process take turns on the same monitor.
     */
    private static final Object lock = new Object();

    private final Logger logger;

    private final Context context;

    private final TrackedStreamFactory streamFactory;

    private final TrackedObjectInputStreamFactory inputStreamFactory;

    /**
     * Static and created lazily in openDatabase, so all instances share one helper, built from the
     * context and logger of the first instance that opens it.
     */
    private static ActivityStateDbHelper dbHelper;

    /**
     * Non-null only between openDatabase and closeDatabase inside a locked call; closeDatabase
     * sets it back to null.
     */
    protected SQLiteDatabase database;

    /**
     * The String hashCode of "versionName:versionCode". For example, "2.3:45" gives one int that
     * is stored with each row, and getLatestState compares against it, so a new version name or
     * code almost always changes it.
     */
    private final int appVersionHash;

    /**
     * Only the latest save task is kept; saveState cancels the earlier one before starting
     * another.
     */
    private AsyncTask<ActivityState, Void, Void> stateTask;

    private LooperUtils looperUtils;

    public ActivityStateHandler(Context context, Logger logger, LooperUtils looperUtils, TrackedStreamFactory streamFactory
            , TrackedObjectInputStreamFactory objectInputStreamFactory) {
        this.context = context;
        this.logger = logger;
        this.streamFactory = streamFactory;
        this.inputStreamFactory = objectInputStreamFactory;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("ActivityStateHandler", "Exception in getApplicationVersionHash() method", e);
        }
        // Used when the package lookup fails, so the hash is still defined. Every run that falls
        // back shares this same hash.
        String hashString = "1.0.0:0";
        if (packageInfo != null) {
            hashString = String.format("%s:%s", packageInfo.versionName, packageInfo.versionCode);
        }
        this.appVersionHash = hashString.hashCode();
        this.looperUtils = looperUtils;
    }

    /**
     * A non-static inner class, so it uses the enclosing handler's logger and keeps that handler
     * reachable for as long as the static dbHelper holds it.
     */
    private class ActivityStateDbHelper extends SQLiteOpenHelper {

        ActivityStateDbHelper(Context context) {
            // Version 5 of "state.db"; a file with an older version goes through onUpgrade when
            // first opened.
            super(context, "state.db", null, 5);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String queryDef = String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY, %s STRING, %s INTEGER, %s BLOB)",
                    "ActivityState", "id", "actionName", "appVersionHash",
                    "actionData");
            db.execSQL(queryDef);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            logger.warn("ActivityStateHandler", "Upgrading database, this will drop tables and recreate.");
            String query = String.format("DROP TABLE IF EXISTS %s", "ActivityState");
            db.execSQL(query);
            onCreate(db);
        }
    }

    /**
     * Serializes the state and writes it to row id 1, so the table never holds more than one row
     * from this method. Any serialization or database error is logged and the row is left as it
     * was. The database is closed in every case, even when openDatabase failed and database is
     * null.
     */
    static void storeState(ActivityStateHandler handler, ActivityState state) {
        synchronized (lock) {
            try {
                handler.openDatabase();
                ContentValues values = new ContentValues();
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    TrackedObjectOutputStream out = handler.streamFactory.createTrackedStream(baos);
                    out.writeObject(state);
                    out.flush();
                    // The stream is flushed and closed before the bytes are taken, so baos holds
                    // the complete serialized object.
                    out.close();
                    values.put("id", 1);
                    values.put("actionName", state.getActionName());
                    values.put("appVersionHash", handler.appVersionHash);
                    values.put("actionData", baos.toByteArray());
                    baos.close();
                    String whereClause = String.format("%s = %d", "id", 1);
                    Cursor cursor = handler.database.query("ActivityState", new String[]{"id"}, whereClause,
                            null, null, null, null);
                    // The row count decides update versus insert. Holding the lock keeps another
                    // save from inserting between this query and the write.
                    int result = cursor.getCount();
                    cursor.close();
                    if (result > 0) {
                        handler.database.update("ActivityState", values,
                                whereClause, null);
                    } else {
                        handler.database.insert("ActivityState", null, values);
                    }
                } catch (Exception e) {
                    handler.logger.error("ActivityStateHandler", "storeState(%s) %s", state, e);
                }
            } finally {
                handler.closeDatabase();
            }
        }
    }

    /**
     * Reads the actionData blob of the cursor's current row, so the caller must first move the
     * cursor to a row. Returns null when the stream factory gives no stream, the stored object is
     * not an ActivityState, or reading fails.
     */
    private ActivityState deserializeState(Cursor cursor) {
        ActivityState state = null;
        try {
            byte[] blob = cursor.getBlob(cursor.getColumnIndex("actionData"));
            ByteArrayInputStream bais = new ByteArrayInputStream(blob);
            TrackedObjectInputStream in = inputStreamFactory.openStream(bais);
            if (in != null) {
                try {
                    Object storedObject = in.readObject();
                    if (storedObject instanceof ActivityState) {
                        state = (ActivityState) storedObject;
                    }
                } catch (IllegalStateException e) {
                    logger.error("ActivityStateHandler", "deserialize()", e);
                }
                in.close();
            }
            bais.close();
        } catch (Exception e) {
            logger.error("ActivityStateHandler", "getItemFromCursor()", e);
        }

        return state;
    }

    /**
     * After closing, database is set to null, so the next openDatabase fetches a database from the
     * helper again.
     */
    protected void closeDatabase() {
        logger.debug("ActivityStateHandler", "closeDatabase");
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        } else {
            logger.debug("ActivityStateHandler", "closeDatabase: Database is already closed.");
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            try {
                openDatabase();
                int deleted = database.delete("ActivityState", null, null);
                logger.debug("ActivityStateHandler", "deleted: %d", deleted);
            } catch (SQLiteException e) {
                logger.error("ActivityStateHandler", "Exception in clear() method", e);
            } finally {
                closeDatabase();
            }
        }
    }

    public ActivityState getLatestState() {
        synchronized (lock) {
            try {
                openDatabase();
                // Filtering on appVersionHash as well as id hides a row written by another app
                // version. After an app update, this method therefore returns null until a new
                // state is saved.
                String whereClause = String.format("%s = %d AND %s = %d", "id", 1,
                        "appVersionHash", appVersionHash);
                Cursor cursor = database.query("ActivityState", new String[]{"id", "actionName",
                                "appVersionHash", "actionData"}, whereClause,
                        null, null, null, null);
                if (cursor == null) {
                    return null;
                }
                int count = cursor.getCount();
                if (count <= 0) {
                    cursor.close();
                    return null;
                }
                cursor.moveToFirst();
                ActivityState state = deserializeState(cursor);
                cursor.close();
                return state;
            } catch (Exception e) {
                logger.error("ActivityStateHandler", "getLatestState()", e);
            } finally {
                closeDatabase();
            }

            return null;
        }
    }

    /** The name the intent manager uses for {@link #getLatestState()}. */
    public ActivityState getLastActivityState() {
        return getLatestState();
    }

    /**
     * Returns true only when it opened the database on this call. False covers both a database
     * that was already open and a failed open; the callers in this class ignore the result.
     */
    protected boolean openDatabase() {
        logger.debug("ActivityStateHandler", "openDatabase");
        if (database != null && database.isOpen()) {
            logger.debug("ActivityStateHandler", "openDatabase: Database is still open");
            return false;
        } else {
            logger.debug("ActivityStateHandler", "openDatabase: Needed to open the database!");
            try {
                if (null == dbHelper) {
                    dbHelper = new ActivityStateDbHelper(context);
                }
                database = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                logger.error("ActivityStateHandler", "openDatabase()", e);
                return false;

            }

        }
        return true;
    }

    /**
     * A null or empty action name is ignored. Otherwise the previous save task is cancelled with
     * cancel(true) before the new one starts; what that cancellation stops depends on this
     * AsyncTask class.
     */
    public void saveState(String actionName, Bundle actionData) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }

        if (stateTask != null) {
            stateTask.cancel(true);
            stateTask = null;
        }
        // The state is built on the calling thread. Serialization and the database write happen in
        // doInBackground.
        ActivityState state = new ActivityState(actionName, actionData);
        stateTask = new AsyncTask<ActivityState, Void, Void>(logger, looperUtils) {
            @Override
            protected Void doInBackground(ActivityState... params) {
                storeState(ActivityStateHandler.this, params[0]);
                return null;
            }
        };
        stateTask.execute(state);
    }
}
