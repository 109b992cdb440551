/*
 * Checks a selection for supported items, starts vault syncs, and records analytics for adds and
 * removes. handleSelection counts each item with a PrintShopHelper.PrintItemTally. If any item is
 * unsupported, it posts a dialog that receives the supported subset and the callback; otherwise it
 * passes the full selection straight to the callback. startVaultSync creates a request whose
 * callback decides, from keepActivity, whether the activity is finished. The selveTroLauncher
 * constructor parameter is not stored.
 */
package com.minonia.android.injection.providers

import android.app.Activity
import androidx.collection.ArrayMap
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.util.sync.SyncCallback
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.util.PrintShopHelper
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.hints.ui.model.MediaActionsHandler
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

class SelveTroHelper(
        private val log: Logger,
        private val vaultSyncRequestFactory: VaultSyncRequestFactory,
        selveTroLauncher: MediaActionsHandler,
        private val analyticsService: AnalyticsService
) {
    fun handleSelection(activity: Activity, selectedDescItems: List<DescriptionItem<LinkItem>>, dialogFactory: DialogFactory, callback: DataCallback<List<DescriptionItem<LinkItem>>>) {
        // tally.addItem returns whether an item is kept; only kept items go into supportedItems.
        val tally = PrintShopHelper.PrintItemTally()
        val supportedItems = ArrayList<DescriptionItem<LinkItem>>()
        for (item in selectedDescItems) {
            if (tally.addItem(item)) {
                supportedItems.add(item)
            }
        }
        // The total is set after the loop, so the tally has both the supported count and the total
        // before it builds the message.
        tally.setTotalCount(selectedDescItems.size)

        log.debug(TAG, "supported items count %d", supportedItems.size)


        if (tally.hasUnsupportedItems()) {
            val errorMessage = tally.buildMessage(activity)
            // runOnUiThread makes the dialog run on the main thread whatever thread calls this.
            // The supported subset and the callback are passed on to the dialog runnable.
            activity.runOnUiThread(PrintDialogRunnable(dialogFactory, activity, R.string.print_svc_non_supported_items_title,
                    errorMessage, R.string.print_svc_button_got_it, supportedItems, callback))
        } else {
            // Every item passed, so the original list is forwarded; it holds the same items as
            // supportedItems.
            callback.onSuccess(selectedDescItems)
        }
    }

    /**
     * If keepActivity is false, the activity finishes when sync fails, or on completion with
     * result 17. If true, only a GridActivity is finished on completion.
     */
    private class SelveTroHelperCallback(private val keepActivity: Boolean, private val activity: Activity): SyncCallback {
        override fun onFailed() {
            if (!keepActivity) {
                activity.finish()
            }
        }

        override fun onCompleted() {
            when {
                !keepActivity -> {
                    activity.setResult(17)
                    activity.finish()
                }
                activity is com.bridato.syncdrive.android.ui.gui.activities.GridActivity -> {
                    activity.finish()
                }
            }
        }

        /**
         * Stopping the sync leaves the activity open in both modes.
         */
        override fun onStopped() { // do nothing.
        }
    }

    fun startVaultSync(activity: Activity, keepActivity: Boolean): Boolean {
        // The callback is bound to this activity and flag; 300L is passed through unchanged.
        val request = vaultSyncRequestFactory.createRequest(SelveTroHelperCallback(keepActivity, activity), 300L)
        request.start()
        // Returns true whatever happens to the request after start.
        return true
    }

    /**
     * Passing true records the add event and false records the remove event; for example, a count
     * of 4 is sent as Count = "4".
     */
    fun tagSelveTroChange(add: Boolean, count: Int) {
        val paramsMap: MutableMap<String, String> = ArrayMap()
        paramsMap["Count"] = count.toString()

        if (add) {
            log.debug(TAG, "Tagging add to print album: %s", paramsMap.toString())
            analyticsService.trackEventWithParams(R.string.event_print_folder_add, paramsMap)
        } else {
            log.debug(TAG, "Tagging remove from print album: %s", paramsMap.toString())
            analyticsService.trackEventWithParams(R.string.event_print_folder_remove, paramsMap)
        }
    }

    companion object {
        private const val TAG = "SelveTroHelper"
    }
}
