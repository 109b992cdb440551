/*
 * Migration that, when the version gate passes, clears two boolean flags in SharedPreferences and
 * deletes the named files from the app's databases directory. The app data directory is found as
 * the parent of the cache directory, and its children are searched for one named "databases".
 * Names that are empty, or files that do not exist, are skipped. The migration never throws, so
 * MigrationManager never reports an error for it. When the gate fails, nothing changes.
 */
package com.minonia.android.migrate.shortcuts;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.text.TextComparer;

import com.minonia.android.logging.Logger;
import com.minonia.android.migrate.BaseMigration;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class DatabaseFilesMigration extends BaseMigration {

    private static final String TAG = "migrate.MigrateDatabasesWLtoSingleClient";

    /**
     * Used without a null check on most paths, so it must not be null.
     */
    private final Logger logger;
    private final Context context;
    private final String firstFlagKey;
    private final String secondFlagKey;
    private final String[] databaseNames;
    private final SharedPreferences preferences;

    public DatabaseFilesMigration(Logger logger, Context context, String[] databaseNames,
                                  String firstFlagKey, String secondFlagKey,
                                  SharedPreferences preferences, TextComparer textComparer) {
        super(textComparer);
        this.logger = logger;
        this.context = context;
        this.databaseNames = databaseNames;
        this.firstFlagKey = firstFlagKey;
        this.secondFlagKey = secondFlagKey;
        this.preferences = preferences;
    }

    @Override
    public void migrate(String lastVersion, String currentVersion) {
        logger.debug(TAG, "doMigrateIfNeeded");
        // Uses the fixed cap "18.0.0"; see BaseMigration.needsMigration.
        if (needsMigration(lastVersion, currentVersion, "18.0.0", logger)) {
            // The two flags are written as false, each in its own editor and apply, before any
            // file is touched, so they stay false even if no file is deleted.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(firstFlagKey, false);
            editor.apply();
            editor = preferences.edit();
            editor.putBoolean(secondFlagKey, false);
            editor.apply();
            // A null or empty name array skips deletion but keeps the flags already written.
            if (databaseNames != null && databaseNames.length != 0) {
                String directoryName = "databases";
                logger.debug(TAG, "deleteUncommonDatabaseFiles");
                // This loop only logs the names.
                for (String file : databaseNames) {
                    logger.debug(TAG, "deleteUncommonDatabaseFiles - files : %s ", file);
                }
                List<String> files = Arrays.asList(databaseNames);
                if (files != null && files.size() != 0 && !TextUtils.isEmpty(directoryName)) {
                    // getCacheDir returns a path such as <dataDir>/cache, so its parent is the app
                    // data directory that holds "databases".
                    String parentDirectoryName = context.getCacheDir().getParent();
                    File appDirectory = new File(parentDirectoryName);
                    if (appDirectory.exists()) {
                        // Only a child named exactly "databases" is searched; files in other
                        // directories are never deleted.
                        String[] directoryChilds = appDirectory.list();
                        for (String directoryChildName : directoryChilds) {
                            if (directoryChildName.equals(directoryName)) {
                                File internalFilesRoot = new File(appDirectory, directoryChildName);
                                if (internalFilesRoot.exists()) {
                                    for (String fileName : files) {
                                        // Empty names are skipped so that the File is never the
                                        // directory itself.
                                        if (!TextUtils.isEmpty(fileName)) {
                                            File internalFile = new File(internalFilesRoot, fileName);
                                            if (internalFile.exists()) {
                                                // The boolean result of delete is ignored, so a file
                                                // that cannot be deleted is left without notice.
                                                internalFile.delete();
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    } else {
                        if (logger != null) {
                            logger.error(TAG, "deleteAppDataFiles - app directory doesn't exist");
                        }
                    }
                } else {
                    if (logger != null) {
                        logger.error(TAG, "deleteAppDataFiles - returning back due to directoryName :  %s ", directoryName);
                    }
                }

            } else {
                logger.debug(TAG, "deleteUncommonDatabaseFiles - no db file to delete");
            }
        } else {
            logger.debug(TAG, "doMigrateIfNeeded - not needed");
        }
    }
}
