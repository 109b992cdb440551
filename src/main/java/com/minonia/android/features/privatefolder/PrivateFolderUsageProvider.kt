/*
 * Returns the first repository's total usage from PrivateFolderSyncHelper, or null when the list
 * is empty or that entry is null.
 */
package com.minonia.android.features.privatefolder

class PrivateFolderUsageProvider(private val privateFolderRepositorySyncHelper: PrivateFolderSyncHelper) {

    fun getTotalUsage(): Long? {
        val repositories = privateFolderRepositorySyncHelper.getRepositories()
        return if (repositories.isNotEmpty()) repositories[0]?.totalUsage else null
    }
}
