package com.bridato.syncdrive.android.model.refinepaths

import com.tracfone.simple.cloud.R

internal suspend fun MediaNewFolderHandler.showNotificationIfNewFolderInsert(allSourcesPrefsKey: String, sourceType: String) {
    val allSourceFromPrefs: List<String> = backupPathHelper.getPathsFromPrefs(allSourcesPrefsKey)
    val allSources = backupPathHelper.getAllowedFolderNames(sourceType)
    val allSourceFromPrefsCount = allSourceFromPrefs.size
    val allSourcesCount = allSources.size
    log.d(tag, "handleNewFolderInsertOnScheduleBackup(), allSourcesCount: %d, allSourceFromPrefsCount: %d", allSourcesCount, allSourceFromPrefsCount)
    // Only the counts are compared, so the same number of folders with different names counts as
    // no change.
    if (allSourcesCount != allSourceFromPrefsCount) {
        val diff = allSourcesCount - allSourceFromPrefsCount
        if (diff == 1) {
            val newFolders = allSources - allSourceFromPrefs
            val folderName = extractFolderNameOf(newFolders[0])
            notifyNewFolder(getNotificationMessage(folderName, sourceType), sourceType)
            preferencesEndPoint.putBoolean("sourcesNotificationActive", true)
        } else if (allSourcesCount > allSourceFromPrefsCount) {
            val notificationMessage = context.getString(R.string.sources_selection_notification_message_multiple_folder)
            notifyNewFolder(notificationMessage, sourceType)
            preferencesEndPoint.putBoolean("sourcesNotificationActive", true)
        }
        // Stores the current list as the baseline for the next comparison.
        saveSourcesList(allSourcesPrefsKey, allSources)
    } else {
        log.d(tag, "handleNewFolderInsert() folder already in")
    }
}
