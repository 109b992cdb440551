/*
 * Combines two sources of hidden items. The first is the private-folder thumbnail manager,
 * consulted only while the API config enables the private folder. The second is the local file
 * DAO, which is always consulted. Presence checks OR the two answers, and filtering runs the list
 * through both in turn.
 */
package com.bridato.syncdrive.android.model.util

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager

/**
 * Filters items through the private folder manager and the local file DAO.
 */
class MediaItemFilter(private val apiConfigManager: ApiConfigManager,
                      private val privateFolderLocalCacheDatabaseProvider: javax.inject.Provider<PrivateFolderThumbnailManager>,
                      private val localFileDao: LocalFileDao
) {

    fun isPrivateItem(descriptionItem: DescriptionItem<LinkItem>): Boolean {
        // PRIVATE FOLDER - FILTER
        var result = false
        // The provider is resolved only when the feature is enabled, so while it is disabled no
        // manager instance is obtained.
        if (apiConfigManager.isPrivateFolderEnabled()) {
            result = privateFolderLocalCacheDatabaseProvider.get().isLinkPresent(descriptionItem)
        }
        // The || short-circuits: when the private folder already holds the link, the local DAO is
        // not asked.
        result = result || localFileDao.isLinkPresent(descriptionItem)
        return result
    }

    fun filterItems(items: List<DescriptionItem<*>>): List<DescriptionItem<*>> {
        // PRIVATE FOLDER - FILTER
        var filteredItems = items
        if (apiConfigManager.isPrivateFolderEnabled()) {
            filteredItems = privateFolderLocalCacheDatabaseProvider.get().filterItems(items)
        }
        // The DAO receives the private-folder result, not the original list; with NativeMediaDao
        // this step returns its input unchanged.
        return localFileDao.filterItems(filteredItems)
    }
}
