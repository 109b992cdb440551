/*
 * Reports whether the print_folder table in the vault database holds at least one row. It compiles
 * a single EXISTS query on the readable database.
 */
package com.bridato.syncdrive.android.model.selvetro

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper
import com.minonia.android.logging.Logger

class SelveTroDao(private val log: Logger, private val vaultDatabase: VaultDatabaseHelper) {

    fun hasSelveTroData(): Boolean {
        val sQLiteDatabase = vaultDatabase.getReadableDatabase()
        val existsQry = "SELECT EXISTS (select 1 from print_folder)"
        val sqLiteStatement = sQLiteDatabase.compileStatement(existsQry)
        // use closes the compiled statement even if the query throws. EXISTS yields 0 or 1, read
        // back here as a string and compared with "1".
        val result = sqLiteStatement.use { it.simpleQueryForString() }
        log.debug(PRINT_FOLDER_DAO, "data exists in print_folder table from ValutDB is -> $result")
        return "1".equals(result)
    }

    companion object {
        const val PRINT_FOLDER_DAO = "SelveTroDao"
    }
}
