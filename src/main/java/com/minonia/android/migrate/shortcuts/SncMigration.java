/*
 * Version-gated migration that resets the local and sync version strings to "0", copies a login
 * flag from one key to another, and normalizes a stored location URL. The version resets are
 * applied first, so they persist even when a MigrationException is thrown later. A login flag that
 * is not "true" throws code 1; a missing location throws code 2. Only when both succeed is
 * onSncLocalVersionReset sent through the callback, cast to MigrationHelper. The location is read
 * from the current preferences first and from the old ones if empty, and the stripped value is
 * always written to the old preferences.
 */
package com.minonia.android.migrate.shortcuts;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.text.TextComparer;

import com.minonia.android.logging.Logger;
import com.minonia.android.migrate.BaseMigration;
import com.minonia.android.migrate.MigrationCallback;
import com.minonia.android.migrate.MigrationException;

import sync.migration.MigrationHelper;

public class SncMigration extends BaseMigration {

    private static final String TAG = "migrate.MigrateSncWLtoSingleClient";

    private final Logger logger;

    /**
     * The same key is used to read both preference stores and to write the old one.
     */
    private final String locationKey;

    private final String oldLoginKey;

    private final String loginStatusKey;

    /**
     * Optional; a null callback simply skips the final notification.
     */
    private final MigrationCallback callback;

    private final SharedPreferences oldPreferences;
    private final SharedPreferences preferences;
    private final String localVersionKey;
    private final String syncVersionKey;

    public SncMigration(Logger logger, String locationKey,
                        String oldLoginKey, String loginStatusKey, SharedPreferences oldPreferences, SharedPreferences preferences, String localVersionKey,
                        String syncVersionKey, TextComparer textComparer, MigrationCallback callback) {
        super(textComparer);
        this.logger = logger;
        this.locationKey = locationKey;
        this.oldLoginKey = oldLoginKey;
        this.loginStatusKey = loginStatusKey;
        this.oldPreferences = oldPreferences;
        this.preferences = preferences;
        this.localVersionKey = localVersionKey;
        this.syncVersionKey = syncVersionKey;
        this.callback = callback;
    }

    private String stripTrailingSlash(String sncOldLocationUrl) {
        logger.debug(TAG, "getSncLocationUriExcludingTrailingSlash called with sncLocationUri: %s", sncOldLocationUrl);
        if (!TextUtils.isEmpty(sncOldLocationUrl)) {
            if (sncOldLocationUrl.endsWith("/")) {
                sncOldLocationUrl = sncOldLocationUrl.substring(0, sncOldLocationUrl.length() - 1);
            }
        }
        logger.debug(TAG, "getOldWLSncLocationUri : getString() return %s", sncOldLocationUrl);
        return sncOldLocationUrl;
    }

    @Override
    public void migrate(String lastVersion, String currentVersion) throws MigrationException {
        logger.debug(TAG, "doMigrateIfNeeded");
        // Uses the fixed cap "18.0.0"; see BaseMigration.needsMigration.
        if (!needsMigration(lastVersion, currentVersion, "18.0.0", logger)) {
            logger.debug(TAG, "doMigrateIfNeeded - not needed");
            return;
        }
        logger.debug(TAG, "resetSncLocalVersion to 0");
        // Both version keys are reset as strings, each through its own editor, before any check
        // that can throw.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(localVersionKey, "0");
        editor.apply();
        editor = preferences.edit();
        editor.putString(syncVersionKey, "0");
        editor.apply();
        boolean isNabAuthStatusUpdated = false;
        // This key is read from the current preferences, not the old ones, with a default of
        // "false".
        String oldLoginValue = preferences.getString(oldLoginKey, "false");
        // Boolean.valueOf gives true only for "true", ignoring case; any other text, such as "1"
        // or "yes", counts as false.
        Boolean oldLoginFlag = Boolean.valueOf(oldLoginValue);
        boolean isSncLocationUriUpdated;
        if (oldLoginFlag) {
            logger.debug(TAG, "old loginStatus : true ");
            isNabAuthStatusUpdated = true;
            editor = preferences.edit();
            // The new key is written only when the old flag was true; it is never set to "false"
            // here.
            editor.putString(loginStatusKey, "true");
            editor.apply();
        } else {
            logger.debug(TAG, "loginStatus : false ");
        }
        String sncLocationUri = preferences.getString(locationKey, null);
        String oldWLSncLocationUri;
        // The current preferences win when they hold a non-empty value; otherwise the old
        // preferences are read, and may also be empty.
        if (!TextUtils.isEmpty(sncLocationUri)) {
            oldWLSncLocationUri = stripTrailingSlash(sncLocationUri);
        } else {
            oldWLSncLocationUri = oldPreferences.getString(locationKey, null);
            oldWLSncLocationUri = stripTrailingSlash(oldWLSncLocationUri);
        }
        logger.debug(TAG, "oldWLSncLocationUri :  %s  ", oldWLSncLocationUri);
        if (!TextUtils.isEmpty(oldWLSncLocationUri)) {
            isSncLocationUriUpdated = true;
            // The result goes to oldPreferences, even when it was read from the current
            // preferences.
            oldPreferences.edit().putString(locationKey, oldWLSncLocationUri).apply();
        } else {
            isSncLocationUriUpdated = false;
            logger.debug(TAG, "oldWLSncLocationUri is null");
        }
        logger.debug(TAG, "doMigrateIfNeeded - isNabAuthStatusUpdated : %b, isSncLocationUriUpdated : %b ", isNabAuthStatusUpdated, isSncLocationUriUpdated);
        MigrationException migrationException;
        // The login check comes first, so when both fail the code is 1, not 2; both checks run
        // only after all the writes above.
        if (!isNabAuthStatusUpdated) {
            migrationException = new MigrationException(1);
            throw migrationException;
        } else if (!isSncLocationUriUpdated) {
            migrationException = new MigrationException(2);
            throw migrationException;
        } else {
            logger.debug(TAG, "startGlobalSncDownload");
            if (callback != null) {
                ((MigrationHelper) callback).onSncLocalVersionReset();
            }
        }


    }
}
