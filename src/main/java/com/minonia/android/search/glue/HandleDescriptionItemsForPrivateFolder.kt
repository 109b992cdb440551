/*
 * Moves the given items to the private folder through privateFolderManagerApi, and makes no call
 * when the list is empty.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal fun SearchItemActionProviderImpl.handleDescriptionItemsForPrivateFolder(
    descItems: MutableList<DescriptionItem<*>>,
    activity: FragmentActivity,
) {
    if (descItems.isNotEmpty()) {
        privateFolderManagerApi.moveItemsToPrivateFolder(descItems, activity)
    }
}
