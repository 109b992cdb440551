/*
 * Sets accessibility content descriptions on menu items, but only when the injected OreoChecker
 * reports Oreo or later. applyContentDescription maps a fixed set of menu item IDs to string
 * resources and applies the resolved text, while setContentDescription applies caller-supplied
 * text directly. Unknown IDs and missing resources are logged and leave the item unchanged.
 */
package com.minonia.android.accessibility

import android.content.res.Resources
import android.view.MenuItem
import app.compat.OreoChecker
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

class MenuAccessibilityUtil(
    private val resources: Resources,
    private val log: Logger,
    private val oreoChecker: OreoChecker) {

    /**
     * Sets the content description of the known context menu items on Oreo or later.
     */
    fun applyContentDescription(item: MenuItem?) {
        item ?: return
        if (oreoChecker.isOreoOrLater()) {
            // The save and download items share one description. Any other ID is logged and
            // returns before any resource lookup.
            val resourceId: Int = when (item.itemId) {
                R.id.context_collage -> R.string.create_collage
                R.id.context_edit_photo -> R.string.edit_photo
                R.id.context_play_puzzle -> R.string.context_play_puzzle
                R.id.context_favorite -> R.string.favorite
                R.id.save, R.id.context_download -> R.string.context_menu_download
                R.id.context_share -> R.string.context_menu_share
                else -> {
                    log.error(TAG, "Menu Item Id : %d not found", item.itemId)
                    return
                }
            }
            // Because this starts empty and only non-empty text is applied, a failed lookup leaves
            // the item's current description untouched.
            var accessibilityId = ""
            try {
                accessibilityId = resources.getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                log.error(TAG, "get content description error: %s", e)
            }
            if (accessibilityId.isNotEmpty()) {
                item.contentDescription = accessibilityId
            }
        }
    }

    fun setContentDescription(item: MenuItem, contentDescription: String) {
        if (oreoChecker.isOreoOrLater()) {
            item.contentDescription = contentDescription
        }
    }

    companion object {
        private val TAG = MenuAccessibilityUtil::class.java.simpleName
    }
}
