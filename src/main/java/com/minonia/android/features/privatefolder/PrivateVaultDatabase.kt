/*
 * Wraps the private vault SQLite database file and reads the stored private repository from it.
 * queryRepository opens the writable database, reads inside a transaction, and turns the first row
 * of the repository table into a Repository with its name and usage.
 */
package com.minonia.android.features.privatefolder

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository

class PrivateVaultDatabase(
    context: Context,
    preferenceManager: PreferenceManager,
    private val log: Logger,
    onDataBaseUpgrade: VaultDatabaseHelper.UpgradeHandler
) : VaultDatabaseHelper(
    context,
    "private_vault.db",
    preferenceManager,
    log,
    onDataBaseUpgrade
) {
    /**
     * Returns null when the table is empty or when opening or querying throws. Both kinds of
     * failure are logged and not rethrown. When there are several rows, only the first one the
     * cursor yields is used.
     */
    fun queryRepository(): Repository? {
        var repository: Repository? = null
        try {
            log.d(TAG, "db query for repository started")
            val db = writableDatabase
            try {
                db?.beginTransaction()
                val cursor = db.query(
                    "repository",
                    arrayOf(
                        "name",
                        "usage"
                    ),
                    null,
                    null,
                    null,
                    null,
                    null
                )
                // use closes the cursor even if reading a column throws.
                cursor?.use {
                    if (it.moveToFirst()) {
                        repository = Repository().apply {
                            name = it.getString(it.getColumnIndex("name"))
                            totalUsage = it.getLong(it.getColumnIndex("usage"))
                        }
                        log.d(TAG, "db query succeed repo name ${repository?.name}")
                    }
                }
                // Reached only when the query and the read did not throw. endTransaction in
                // finally then commits; otherwise it rolls back.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                log.d(TAG, "db query failure,  exc: %s ", e)
            } finally {
                db?.endTransaction()
            }
        } catch (e: Exception) {
            log.d(TAG, "db open failure,  exc: %s ", e)
        }
        return repository
    }

    companion object {
        const val TAG: String = "PrivateVaultDatabase"
    }
}
