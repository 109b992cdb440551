/*
 * Deletes the selected items by building a request bundle and running a delete action as the
 * downloadHelper's current request. When items is empty there is no bundle, and the callback gets
 * 5 straight away. Once canStartRequest fires, the listener clears the current request, creates a
 * completion listener on vaultSyncManager, requests a sync and stores the delete timestamp.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.android.callback.Callback

internal fun SearchItemActionProviderImpl.deleteDescriptionItems(
    items: MutableList<DescriptionItem<*>?>,
    descItems: MutableList<DescriptionItem<*>>,
    activity: FragmentActivity,
    callback: Callback<Int>,
) {
    val bundleHelper = bundleHelperProvider.get()
    // The branch depends on the size of items, but the bundle content comes from descItems. For
    // example, two entries in items build a delete bundle from all of descItems, and one entry
    // builds an item bundle from descItems[0] alone.
    val requestBundle = when {
        items.size > 1 -> {
            val item = descItems.first()
            // Any first item that is not a SongDescriptionItem gives "PICTURE", so a mixed
            // selection is typed by its first element only.
            val bundleType = if (item is SongDescriptionItem) "SONG" else
                "PICTURE"
            bundleHelper.buildDeleteBundle(descItems, bundleType, false)
        }
        items.isEmpty() -> null
        else -> bundleHelper.buildItemBundle(descItems[0], descItems[0].getFileType(), 1, false)
    }
    if (requestBundle != null) {
        val listener = object : ActionListener {

            override fun onRequestProgress(request: ActionRequest, progress: Int) {
            }

            override fun canStartRequest(request: ActionRequest): Boolean {
                downloadHelper.currentRequest = null
                logger.d("SearchItemActionProviderImpl", "delete terminated, waiting end of reposync")
                // Reports the deletion only once the following repo sync has finished
                SearchItemActionProviderImpl.VaultSyncCompletionListener(vaultSyncManager) {
                    logger.d("SearchItemActionProviderImpl", "end of reposync")
                    callback.onSuccess(
                        5
                    )
                }
                logger.d("SearchItemActionProviderImpl", "ask for a reposync for deleted")
                vaultSyncManager.requestSync()
                preferencesEndPoint.putLong(
                    "data_change_type_delete_timestamp",
                    System.currentTimeMillis()
                )
                return true
            }

            override fun canCancelRequest(request: ActionRequest): Boolean {
                return false
            }

            override fun onCountChanged(i: Int) {
            }
        }
        val action = deleteFileActionFactory.create(activity)
        downloadHelper.currentRequest = action
        downloadHelper.currentRequest.execute(requestBundle, listener)
    } else {
        // With no bundle, no action runs, no sync is requested and no timestamp is written. The
        // callback still gets the same 5 as the success path.
        callback.onSuccess(5)
    }
}
