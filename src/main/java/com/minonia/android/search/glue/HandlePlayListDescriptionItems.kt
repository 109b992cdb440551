/*
 * Downloads a list of description items through the download helper with both flags false; an
 * empty list makes no download call at all.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal class HandlePlayListDescriptionItems(
    private val impl: SearchItemActionProviderImpl,
    private val descItems: List<DescriptionItem<*>>,
) {
    fun run() {
        if (descItems.isNotEmpty()) {
            impl.downloadHelper.downloadItems(
                descItems,
                false,
                false,
            )
        }
    }
}
