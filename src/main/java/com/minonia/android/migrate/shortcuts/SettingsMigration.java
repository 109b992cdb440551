/*
 * Version-gated migration that copies integer settings stored as strings in SharedPreferences into
 * a content-provider table described by DataClassInfo, then writes one provisioned data class row,
 * then clears the source preferences. Each setting goes through an update keyed on its name. The
 * data class row is updated if a query by key finds it and inserted otherwise. Errors on single
 * settings are logged and the loop goes on, but the data class step can throw from the content
 * resolver. The preferences are cleared at the end whether or not any write took effect.
 */
package com.minonia.android.migrate.shortcuts;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import app.text.TextComparer;

import com.minonia.android.logging.Logger;
import com.minonia.android.migrate.BaseMigration;

public class SettingsMigration extends BaseMigration {

    private static final String TAG = "migrate.MigrateSettingsWLtoSingleClient";

    private final Logger logger;
    private final Context context;
    private final SettingsMigrationConfig settingsSource;

    public SettingsMigration(Logger logger, Context context, SettingsMigrationConfig source, TextComparer textComparer) {
        super(textComparer);
        this.logger = logger;
        this.context = context;
        this.settingsSource = source;
    }

    @Override
    public void migrate(String lastVersion, String currentVersion) {
        String settingName;
        logger.debug(TAG, "doMigrateIfNeeded");
        // Uses the fixed cap "18.0.0"; see BaseMigration.needsMigration.
        if (needsMigration(lastVersion, currentVersion, "18.0.0", logger)) {
            // A null array from the config would throw here.
            String[] settingNames = settingsSource.getSettingNames();
            int settingCount = settingNames.length;

            for(int index = 0; index < settingCount; ++index) {
                settingName = settingNames[index];
                // Null or empty names are skipped, not reported.
                if (TextUtils.isEmpty(settingName)) {
                    continue;
                }
                // Missing keys yield null, which the next branch turns into -1.
                String settingValue = settingsSource.getPreferenceHolder().getPreferences().getString(settingName, (String)null);

                int settingIntValue;
                // Example: "12" becomes 12, while "abc", "" or a missing key become -1.
                if (!TextUtils.isEmpty(settingValue)) {
                    try {
                        settingIntValue = Integer.parseInt(settingValue);
                    } catch (NumberFormatException e) {
                        logger.warn(TAG, "getSettingAsInt - NumberFormatException %s ", e.toString());
                        settingIntValue = -1;
                    }
                } else {
                    settingIntValue = -1;
                }

                logger.debug(TAG, "migrateSettings : type : %s , value : %d ", settingName, settingIntValue);
                // -1 marks "skip", so a stored value of "-1" is also never copied.
                if (-1 != settingIntValue) {
                    logger.debug(TAG, "updateSettingInTable %s => %s", settingName, settingIntValue);

                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(settingsSource.getDataClassInfo().getKeyColumn(), settingName);
                        contentValues.put(settingsSource.getDataClassInfo().getValueColumn(), settingIntValue);
                        // Only an update is tried here; if no row has this key, update matches
                        // zero rows and the setting is lost when the preferences are cleared
                        // below.
                        this.updateSetting(settingName, contentValues);
                    } catch (Exception e) {
                        logger.error(TAG, "Could not save setting %s => %s", settingName, settingIntValue);
                        logger.error(TAG, "updateSettingInTable exception : %s ", e.toString());
                    }
                }
            }

            // The data class row is written only when the holder was built with provisioned set to
            // true.
            boolean oldDataClassActionedStatus = settingsSource.getPreferenceHolder().isProvisioned();
            logger.debug(TAG, "migrateProvisioningData - oldDataClassActionedStatus : %b", oldDataClassActionedStatus);
            if (oldDataClassActionedStatus) {
                logger.debug(TAG, "migrateProvisioningData - Dataclass was Provisioned");
                settingName = settingsSource.getDataClassInfo().getDataClassName();
                Object oldless = settingsSource.getDataClassInfo().getValue();
                // A null value skips the row entirely, even when provisioned is true.
                if (oldless != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(settingsSource.getDataClassInfo().getKeyColumn(), settingName);
                    contentValues.put(settingsSource.getDataClassInfo().getValueColumn(), oldless.toString());
                    // Status is written as "0" and provisioned as "1", as strings, along with the
                    // key and value.
                    contentValues.put(settingsSource.getDataClassInfo().getStatusColumn(), "0");
                    contentValues.put(settingsSource.getDataClassInfo().getProvisionedColumn(), "1");
                    // The query matches by key only to choose between update and insert; the
                    // columns it returns are not read.
                    Cursor cursor = context.getContentResolver().query(settingsSource.getDataClassInfo().getContentUri(), new String[]{settingsSource.getDataClassInfo().getIdColumn(), settingsSource.getDataClassInfo().getKeyColumn(), settingsSource.getDataClassInfo().getValueColumn(), settingsSource.getDataClassInfo().getStatusColumn()}, settingsSource.getDataClassInfo().getKeyColumn() + "=?", new String[]{settingName}, settingsSource.getDataClassInfo().getKeyColumn());
                    if (cursor != null && cursor.moveToFirst()) {
                        this.updateSetting(settingName, contentValues);
                    } else {
                        context.getContentResolver().insert(settingsSource.getDataClassInfo().getContentUri(), contentValues);
                    }

                    // The cursor is closed whether or not it had a row.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            logger.debug(TAG, "clearAllWLSettingsPrefData");
            // clear removes every entry in these preferences, not just the setting names, and runs
            // even when copies failed.
            SharedPreferences.Editor editor = settingsSource.getPreferenceHolder().getPreferences().edit();
            editor.clear();
            editor.apply();
        } else {
            logger.debug(TAG, "doMigrateIfNeeded - not needed");
        }

    }

    /**
     * Updates the rows whose key column equals the given name and returns the count of rows
     * changed; a count of 0 means nothing matched.
     */
    protected int updateSetting(String dataClassName, ContentValues values) {
        return context.getContentResolver().update(settingsSource.getDataClassInfo().getContentUri(), values, settingsSource.getDataClassInfo().getKeyColumn() + "=?", new String[]{dataClassName});
    }

}
