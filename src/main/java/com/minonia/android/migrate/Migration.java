/*
 * One migration step, run with the previous and current version strings.
 */
package com.minonia.android.migrate;

public interface Migration {

    void migrate(String lastVersion, String currentVersion) throws MigrationException;
}
