/*
 * Supplies the vault database's upgrade rules: upgrades from version 15 or below drop all tables,
 * and upgrades from below 18 rewrite the built-in unknown-timeline marker in the file table to the
 * configured value.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.logging.Logger

class DatabaseUpgradeHandler(
    private val log: Logger,
    private val apiConfigManager: ApiConfigManager
) : VaultDatabaseHelper.UpgradeHandler {

    override fun migrateData(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        with(log) {
            debug(TAG, "onUpgrade(%d, %d)", oldVersion, newVersion)
            if (18 > oldVersion) {
                // Rows stored with the built-in unknown-date marker are moved to the configured one
                val timelineDateUnknown = -65000000000000L
                val timelineDate: Long = apiConfigManager.timelineDateUnknown
                log.debug(TAG, "updateTimelineToSncConfigValues(), timelineDateUnknown: %d", timelineDate)
                // Skipped when the configured marker equals the built-in one, as the update would
                // change nothing.
                if (timelineDate != timelineDateUnknown) {
                    val cv = ContentValues()
                    cv.put("timelineDate", timelineDate)
                    try {
                        val count =
                            database?.update("file", cv, "timelineDate=?", arrayOf("" + timelineDateUnknown))
                        log.debug(TAG, "updateTimelineToSncConfigValues(), count: %d", count)
                    } catch (e: Exception) {
                        log.error(TAG, "ERROR in updateTimelineToSncConfigValues()", e)
                    }
                } else {
                    log.debug(TAG, "updateTimelineToSncConfigValues(), ignore")
                }
            }
        }
    }

    /**
     * Example: oldVersion 15 gives true, 16 gives false.
     */
    override fun shouldDropAllTables(oldVersion: Int, newVersion: Int): Boolean = 15 >= oldVersion

    companion object {
        private val TAG = DatabaseUpgradeHandler::class.java.simpleName
    }
}
