/*
 * Empty callback type; MigrationManager and SncMigration cast it to MigrationHelper.
 */
package com.minonia.android.migrate;

public interface MigrationCallback {
}
