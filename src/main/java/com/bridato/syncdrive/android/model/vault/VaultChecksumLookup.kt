package com.bridato.syncdrive.android.model.vault

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper

class VaultChecksumLookup(private val vaultDatabase: VaultDatabaseHelper) : ChecksumLookup {

    override fun findExistingChecksums(identifier: Array<String>): ArrayList<String> {
        val result = ArrayList<String>()
        if (identifier.isEmpty()) return result
        val db = vaultDatabase.readableDatabase
        db.rawQuery(StringBuilder("SELECT checksum FROM file WHERE checksum IN (")
                .append(getIdsAsStringifiedCsv(identifier))
                .append(")")
                .toString(), null)?.use {
            if (it.moveToFirst()) {
                result.add(it.getString(0))
                while (it.moveToNext()) {
                    result.add(it.getString(0))
                }
            }
        }
        return result
    }

    // Each checksum becomes an SQL string literal with embedded quotes doubled
    private fun getIdsAsStringifiedCsv(identifier: Array<String>): String {
        return buildString {

            val size = identifier.size
            if (size > 0) {
                append("'")
                append(identifier[0].replace("'", "''"))
                append("'")

                for (i in 1 until size) {
                    append(", '")
                    append(identifier[i].replace("'", "''"))
                    append("'")
                }
            }

            return toString()
        }
    }
}
