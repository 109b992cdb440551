/*
 * Groups what SettingsMigration needs: the names of the settings to copy, the source preferences
 * with their provisioned flag, and the target table description.
 */
package com.minonia.android.migrate.shortcuts;

public class SettingsMigrationConfig {

    /**
     * Must not be null; SettingsMigration reads its length without a check.
     */
    private final String[] settingNames;
    private final PreferencesHolder preferenceHolder;
    private final DataClassInfo dataClassInfo;

    public SettingsMigrationConfig(String[] settingNames, PreferencesHolder preferenceHolder, DataClassInfo dataClassInfo) {
        this.settingNames = settingNames;
        this.preferenceHolder = preferenceHolder;
        this.dataClassInfo = dataClassInfo;
    }

    public PreferencesHolder getPreferenceHolder() {
        return preferenceHolder;
    }

    public DataClassInfo getDataClassInfo() {
        return dataClassInfo;

    }

    public String[] getSettingNames() {
        return settingNames;
    }

}
