/*
 * Runs a pick-then-add flow for gallery items. showList opens the picker grid and sets a pending
 * flag. showItems receives the picked items: it finishes the activity when there are none, and
 * otherwise passes them to SelveTroHelper.handleSelection with a SelveTroSuccessCallback, which
 * calls addItemsToSelveTro with the items to add. addItemsToSelveTro records one of two analytics
 * events, chosen by the flag, then builds an action, stores it on the shared downloadHelper and
 * executes it. When the request may start, the stored action is cleared and a vault sync starts
 * that keeps the activity.
 */
package com.minonia.android.injection.providers

import android.app.Activity
import androidx.collection.ArrayMap
import app.options.Options
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.actions.DownloadAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.hints.ui.model.ItemListPresenter
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import javax.inject.Provider

/**
 * ItemListPresenter that picks items from the gallery and adds the supported ones to the print folder.
 */
class SelveTroGalleryPicker(
    val log: Logger,
    private val options: Options,
    private val bundleHelperProvider: Provider<ItemBundleHelper>,
    private val downloadHelper: DownloadAction,
    private val selveTroFileActionFactory: DescriptionActionFactory,
    private val authenticationManager: AtpAuthService,
    private val converter: ConverterUtil,
    private val requestBuilder: RequestBuilder,
    private val apiConfigManager: ApiConfigManager,
    private val analyticsService: AnalyticsService,
    private val dialogFactory: DialogFactory,
    private val selveTroHelper: SelveTroHelper
) : ItemListPresenter {

    /**
     * True from showList until the next addItemsToSelveTro. If showList runs and nothing is added,
     * the flag stays set for a later add.
     */
    private var emptySelveTroPending: Boolean = false

    override fun showList(activity: Activity) {
        emptySelveTroPending = true
        // The grid's title comes from the gallery screen string resource.
        PickerGridActivity.startSelveTroPicker(options, activity,
                activity.getString(R.string.screen_title_gallery))
    }

    override fun showItems(descriptionItems: List<*>, activity: Activity) {
        // An empty result means nothing was picked, so the activity is closed without further
        // work.
        if (descriptionItems.isNotEmpty()) {
            val typedItems = ArrayList<DescriptionItem<LinkItem>>()
            for (item in descriptionItems) {
                // The cast checks only the DescriptionItem class because of erasure; an element of
                // any other class throws ClassCastException.
                typedItems.add(item as DescriptionItem<LinkItem>)
            }
            // The success callback closes over this picker and the same activity, so adding
            // continues in addItemsToSelveTro.
            selveTroHelper.handleSelection(activity, typedItems, dialogFactory, SelveTroSuccessCallback(this,activity))
        } else {
            activity.finish()
        }
    }

    fun addItemsToSelveTro(descriptionItemList: List<DescriptionItem<LinkItem>>, activity: Activity) {
        // The count is sent as a string; for example, three items give Count = "3".
        val paramsMap = ArrayMap<String, String>().apply {
            put("Count", descriptionItemList.size.toString())
        }

        // The flag is cleared before tracking, so only the first add after showList is reported as
        // the empty-state event.
        if (emptySelveTroPending) {
            emptySelveTroPending = false
            log.debug(TAG, "Tagging add items to empty print folder: %s", paramsMap.toString())
            analyticsService.trackEventWithParams(R.string.event_print_folder_add_empty_state, paramsMap)
        } else {
            log.debug(TAG, "Tagging add items from menu: %s", paramsMap.toString())
            analyticsService.trackEventWithParams(R.string.event_print_folder_add, paramsMap)
        }

        // The action is kept on the shared downloadHelper so the listener can clear it once the
        // request is allowed to start.
        downloadHelper.currentRequest = selveTroFileActionFactory.create(
                activity, descriptionItemList, true,
                authenticationManager, converter, requestBuilder,
                apiConfigManager)

        // The dismiss bundle is built with false from a fresh helper taken from the provider.
        downloadHelper.currentRequest.execute(bundleHelperProvider.get().buildDismissBundle(false), object : ActionListener {
            override fun canStartRequest(request: ActionRequest): Boolean {
                log.debug(TAG, "add to print folder actionPerformed: $request")
                // Releases the stored action before the sync starts.
                downloadHelper.currentRequest = null
                // With keepActivity true, a sync failure leaves the activity open, and completion
                // finishes it only if it is a GridActivity.
                selveTroHelper.startVaultSync(activity, true)
                return true
            }

            override fun canCancelRequest(request: ActionRequest): Boolean {
                log.debug(TAG, "failed adding to print folder")
                // Declines cancellation and only logs the failure.
                return false
            }

            // Progress and count updates are ignored.
            override fun onRequestProgress(request: ActionRequest, progress: Int) {}

            override fun onCountChanged(count: Int) {}
        })
    }

    companion object {
        private const val TAG = "SelveTroGalleryPickerImpl"
    }
}
