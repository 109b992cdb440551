/*
 * Hands the items to downloadHelper: downloadItems for two or more, downloadItem for exactly one,
 * and no call at all for an empty list.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal fun SearchItemActionProviderImpl.removeDescriptionItems(
    descItems: MutableList<DescriptionItem<*>>,
) {
    if (descItems.size > 1) {
        downloadHelper.downloadItems(descItems, false, false)
    } else if (descItems.isNotEmpty()) {
        downloadHelper.downloadItem(descItems[0], false, false)
    }
}
