/*
 * Treats a checksum as valid when the vault database holds a matching media file row.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper
import com.minonia.android.tagging.api.TaggingDataValidator

class VaultTaggingDataValidator(
    private val vaultCursorBuilder: MediaFileQuery,
    private val vaultDatabase: VaultDatabaseHelper,
) : TaggingDataValidator {

    override fun isFileValid(checkSum: String): Boolean {
        // The result is valid when the cursor has a first row and invalid when the cursor is null;
        // use closes the cursor after moveToFirst.
        vaultCursorBuilder.queryByChecksum(checkSum, vaultDatabase.readableDatabase)?.use {
            return it.moveToFirst()
        } ?: return false
    }
}
