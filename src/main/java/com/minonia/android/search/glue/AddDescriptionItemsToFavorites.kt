/*
 * Adds the items that are not yet favorites to favorites, using an action from
 * favoriteFileActionFactory that runs as the downloadHelper's current request with a dismiss
 * bundle. When the listener's canStartRequest fires, it clears that current request, asks
 * vaultSyncManager for a sync and stores the time under the favorite data-change key. If no
 * selected item is left to add, only a toast is shown.
 */
package com.minonia.android.search.glue

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.tracfone.simple.cloud.R

internal fun SearchItemActionProviderImpl.addDescriptionItemsToFavorites(
    descItems: MutableList<DescriptionItem<*>>,
    activity: FragmentActivity,
) {
    // Only non-favorites are kept: three items with one favorite pass two to the action, and an
    // empty input list ends in the toast branch.
    val itemsToAdd = descItems.filter { item ->
        !item.isFavorite
    }.toMutableList<DescriptionItem<*>>()
    if (itemsToAdd.isNotEmpty()) {
        val listener = object : ActionListener {

            override fun onRequestProgress(request: ActionRequest, i: Int) {
            }

            override fun canStartRequest(request: ActionRequest): Boolean {
                logger.d("SearchItemActionProviderImpl", "addToFavorites actionPerformed: $request")
                downloadHelper.currentRequest = null
                vaultSyncManager.requestSync()
                preferencesEndPoint.putLong(
                    "data_change_type_favorite_timestamp",
                    System.currentTimeMillis()
                )
                return true
            }

            override fun canCancelRequest(request: ActionRequest): Boolean {
                logger.d("SearchItemActionProviderImpl", "addToFavorites actionError: $request")
                return false
            }

            override fun onCountChanged(i: Int) {
            }
        }
        val action = favoriteFileActionFactory.create(
            activity,
            itemsToAdd,
            true,
            authenticationManager,
            converter,
            requestBuilder,
            apiConfigManager
        )
        // The action is stored before execute is called through the field, because the listener
        // later sets currentRequest back to null.
        downloadHelper.currentRequest = action
        downloadHelper.currentRequest.execute(bundleHelperProvider.get().buildDismissBundle(false), listener)
    } else {
        toastFactory.makeToast(R.string.file_action_favorited, Toast.LENGTH_LONG).show()
    }
}
