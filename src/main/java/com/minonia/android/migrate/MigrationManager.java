/*
 * Runs a list of migrations at most once, guarded by a "should_attempt_migration" flag in
 * SharedPreferences. Before migrateIfNeeded, initialize must be called to supply the migrations,
 * logger and preferences. Each migration gets the same version strings in list order. Failures go
 * to the callback, cast to MigrationHelper, and the loop continues. After the loop the flag is
 * cleared and onMigrationSuccess is sent, even when errors were reported along the way.
 */
package com.minonia.android.migrate;

import android.content.SharedPreferences;

import com.minonia.android.logging.Logger;

import java.util.List;

import sync.migration.MigrationHelper;

public class MigrationManager {

    private static final String TAG = "migrate.MigrationManager";

    private List<Migration> migrations;
    private Logger logger;
    private SharedPreferences preferences;

    public MigrationManager() {
    }

    /**
     * Must be called before migrateIfNeeded; the logger is used on every path, so it must not be
     * null.
     */
    public void initialize(List<Migration> migrations, Logger logger, SharedPreferences preferences) {
        this.migrations = migrations;
        this.logger = logger;
        this.preferences = preferences;
    }

    public void migrateIfNeeded(String lastVersion, String currentVersion, MigrationCallback callback) {
        boolean shouldAttemptMigration = true;
        // Without preferences the flag cannot be read, so migration is attempted on every call.
        if (preferences != null) {
            shouldAttemptMigration = preferences.getBoolean("should_attempt_migration", true);
            logger.debug(TAG, "should attempt migration :  %b ", shouldAttemptMigration);
        }
        if (shouldAttemptMigration) {
            MigrationException migrationException;
            if (migrations != null && !migrations.isEmpty()) {
                for (Migration migration : migrations) {
                    // A null entry is reported as code 3 and the loop goes on to the next entry.
                    if (migration != null) {
                        try {
                            logger.debug(TAG, "doMigrateIfNeeded");
                            migration.migrate(lastVersion, currentVersion);
                        } catch (MigrationException e) {
                            logger.error(TAG, "migration exception : %s ", e.getMessage());
                            ((MigrationHelper)callback).onMigrationError(e);
                        }
                    } else {
                        migrationException = new MigrationException(3);
                        ((MigrationHelper)callback).onMigrationError(migrationException);
                    }
                }
                // Clearing the flag makes later calls skip all migrations, including those that
                // failed this time.
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("should_attempt_migration", false);
                    editor.apply();
                } else {
                    logger.error(TAG, "value not saved - shared preference is null");
                }
                ((MigrationHelper)callback).onMigrationSuccess();
            } else {
                // A null or empty list is reported as code 4, the flag is left set, and
                // onMigrationSuccess is not called.
                migrationException = new MigrationException(4);
                ((MigrationHelper)callback).onMigrationError(migrationException);
            }
        } else {
            logger.debug(TAG, "doMigrateIfNeeded - migration not needed");
        }
    }
}
