/*
 * Counts the vault's documents, photos, videos and songs, and the synced contacts, off the main
 * thread for the navigation drawer, and returns them as one NavigationCounts. The loader framework
 * calls onStartLoading, which forces a fresh load. loadInBackground then runs four media-type
 * counts through MediaFileQuery and, only when it is allowed, reads the last contact sync info.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import app.backup.observer.SyncHelper
import app.backup.observer.SyncSource
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.permission.PermissionGroups
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.minonia.android.logging.Logger
import java.util.concurrent.RejectedExecutionException

class CountsLoader(
        private val countContext: Context,
        private val permissionManager: PermissionManager,
        private val syncConfigurationPrefHelper: SyncSettingsManager,
        private val nabSyncManager: SyncSource,
        private val sellaLio: SellaLio,
        private val log: Logger,
        private val vaultCursorBuilder: MediaFileQuery) : AsyncTaskLoader<NavigationCounts>(countContext) {

    /**
     * The media type is passed as its decimal string, so 4 becomes "4" for countByMediaType.
     */
    private fun queryCount(mediaType: Int): Int = vaultCursorBuilder.countByMediaType(mediaType.toString())

    override fun loadInBackground(): NavigationCounts {
        // Media types of the vault: 1 image, 2 audio, 3 video, 4 document.
        val documentsCount = queryCount(4)
        val photosCount = queryCount(1)
        val videosCount = queryCount(3)
        val songsCount = queryCount(2)
        // Contacts are counted only when every permission of the accounts-and-contacts group is
        // granted and the "contacts.sync" setting is enabled. Otherwise no sync info is read at
        // all.
        val syncInformation = if (permissionManager.allPermissionsGranted(countContext, PermissionGroups.ACCOUNTS_CONTACTS_GROUP)
            && syncConfigurationPrefHelper.isSettingEnabled("contacts.sync")) {
            SyncHelper.fetchLastSyncInfo(nabSyncManager, sellaLio.accountName)
        } else null
        // When the sync info was skipped above, the contact count is 0.
        val contactCount = syncInformation?.totalItemCount ?: 0
        // The arguments are positional, so their order must match the NavigationCounts
        // constructor: documents, photos, videos, songs, contacts.
        return NavigationCounts(
                documentsCount,
                photosCount,
                videosCount,
                songsCount,
                contactCount)
    }

    override fun onStartLoading() {
        try {
            // No earlier result is kept or redelivered here, so every start of the loader runs a
            // full recount.
            forceLoad()
        } catch (e: RejectedExecutionException) {
            log.error("CountsLoader", "Exception occurred during onStartLoading :", e)
        }

    }
}
