package com.bridato.syncdrive.android.model.util.sync.dv.familyshare

import android.database.Cursor
import com.bridato.syncdrive.android.model.util.sync.vault.FileNodeMapper
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode

/**
 * Maps one extra column, lcid, on top of the shared file projection.
 */
class UserDetailsProjection : FileNodeMapper{

    override fun getProjection(): Array<String> {
        return projection
    }

    override fun populateFileNode(cursor: Cursor, fileNode: FileNode) {
        // The lcid column is appended last to the file projection
        if (!cursor.isNull(projection.size - 1)) {
            // A row with a null lcid leaves the node's user details as they were. Otherwise a
            // fresh UserDetails is attached.
            val userDetails = UserDetails()
            userDetails.setLcid(cursor.getString(projection.size - 1))
            fileNode.setUserDetails(userDetails)
        }
    }

    companion object {
        /**
         * The lcid index equals VaultCache.columnNames.size. For example, with 20 file columns,
         * lcid is column 20. The cursor must be queried with exactly this array.
         */
        private val projection: Array<String> =
            VaultCache.columnNames + "lcid"
    }
}
