/*
 * Writes the running app's version name and version code into two string preferences through
 * CommonHelpers. The code is stored as its decimal string, so 412 becomes "412".
 */
package com.bridato.syncdrive.android.model.util

import app.common.CommonHelpers

class AppVersionUpdater(
    private val preferenceManager: PreferenceManager,
    private val appVersionInfo: AppVersionInfo
) {
    /**
     * Each call overwrites both keys with two separate writes; nothing here makes the pair atomic.
     */
    fun updateStoredVersions() {
        val currentAppVersionCode = appVersionInfo.getAppVersionCode()
        val currentAppVersionName = appVersionInfo.getAppVersionName()
        CommonHelpers.putStringPreference(
                preferenceManager,
                "previous_app_version_name",
                currentAppVersionName
        )

        CommonHelpers.putStringPreference(
                preferenceManager,
                "client_config_app_version",
                currentAppVersionCode.toString()
        )
    }
}
