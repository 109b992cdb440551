/*
 * Removes every dynamic app shortcut once, during an upgrade, and only when the device supports
 * the shortcut API. The inherited needsMigration check compares the two versions against the
 * rebrand version constant. If removal fails, the error is logged and the migration still returns
 * normally.
 */
package com.minonia.android.migrate.shortcuts

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import app.text.TextComparer
import com.minonia.android.logging.Logger
import com.minonia.android.migrate.BaseMigration

class ShortcutMigration(
    private val log: Logger,
    private val context: Context,
    textUtils: TextComparer
) : BaseMigration(textUtils) {

    override fun migrate(lastVersion: String, currentVersion: String) {
        log.d(TAG, "doMigrateIfNeeded")
        // ShortcutManager exists only from API 25 (N_MR1), so the SDK check runs first; on older
        // devices the && stops before needsMigration is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
            needsMigration(lastVersion, currentVersion, ATP_CLIENT_REBRAND_VERSION, log)
        ) {
            log.d(TAG, "removeAllShortcuts()")
            try {
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)
                // If the service is null, the !! throws NullPointerException, which the catch
                // below logs.
                shortcutManager!!.removeAllDynamicShortcuts()
            } catch (e: Exception) {
                log.e(TAG, "ERROR in removeAllShortcuts()", e)
            }
        } else {
            log.d(TAG, "doMigrateIfNeeded - not needed")
        }
    }

    companion object {
        private const val TAG = "MigrateShortcutsWLtoSingleClient"
        private const val ATP_CLIENT_REBRAND_VERSION = "18.0.0"
    }
}
