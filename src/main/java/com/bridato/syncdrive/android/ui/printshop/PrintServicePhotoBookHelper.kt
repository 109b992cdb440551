/*
 * Gathers printable images from a list adapter whose items may still be loading, then opens a
 * photo book builder or a dialog about unsupported items. launchCreatePhotoBook runs the work on a
 * new thread, showing a progress dialog while it walks adapter positions in order. For each
 * position, getDescriptionItem reads the item and, if it is not there yet, waits on the shared
 * conflated channel that AdapterObserver feeds from adapter change events. The observer is
 * registered only for the length of the walk. Both outcomes end by reporting the number of chosen
 * images to analytics.
 */
package com.bridato.syncdrive.android.ui.printshop

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.util.PrintShopHelper
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.concurrent.thread

class PrintServicePhotoBookHelper(
    val printServiceUtil: PrintShopHelper,
    val log: Logger,
    private val analyticsService: AnalyticsService
) {
    /**
     * A conflated channel, so a send never waits and only the latest notification is kept. Shared
     * by every wait in this helper.
     */
    private val dataChangedChannel = Channel<Boolean>(Channel.CONFLATED)

    /**
     * Turns each onChanged call into a true sent on the given channel; the item-range callbacks
     * are not overridden, so range-only changes send nothing.
     */
    class AdapterObserver(
        val dataChangedChannel: Channel<Boolean>,
        val log: Logger
    ) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Sending in its own coroutine keeps onChanged from blocking while no one is
            // receiving. An unreceived notification is kept until it is replaced or cleared.
            GlobalScope.launch {
                log.debug("PrintServicePhotoBookHelper", "adapter updated")
                dataChangedChannel.send(true)
            }
        }
    }

    /**
     * Suspends; returns the loaded item, or after at most one change notification, or ten seconds
     * without one, the second read, which may still be null if that change did not load this
     * position.
     */
    suspend fun <T : AbstractDescriptionItem> getDescriptionItem(
        adapter: AbstractDescriptionItemAdapter<T, *>, position: Int
    ): T? {
        // Drop any notification left from earlier, so only changes after this read can wake us.
        dataChangedChannel.poll()
        var descriptionItem = adapter.getItem(position)
        if (descriptionItem == null) {
            // Yields true from receive when a change arrives and null on timeout, so null is the
            // only timeout signal.
            val isAdapterLoaded = withTimeoutOrNull(10_000L) {
                log.debug("PrintServicePhotoBookHelper", "waiting for adapter update")
                dataChangedChannel.receive()
            }
            log.debug("PrintServicePhotoBookHelper", "finish waiting for adapter update")
            if (isAdapterLoaded == null) {
                log.debug("PrintServicePhotoBookHelper", "waiting for adapter update TIMEOUT")
            } else {
                descriptionItem = adapter.getItem(position)
            }
        }
        log.debug("PrintServicePhotoBookHelper", "return descriptionItem")
        return descriptionItem
    }

    fun <T : AbstractDescriptionItem> launchCreatePhotoBook(
        fragment: Fragment,
        adapter: AbstractDescriptionItemAdapter<T, *>,
        dto: ListQueryDto?,
        dialogFactory: DialogFactory
    ) {
        // Created on the calling thread, while showing and dismissing go through dialogFactory
        // from the worker thread.
        val progressDialog: Dialog =
            dialogFactory.createSimpleProgressDialog(fragment.getActivity(), false, null, null)

        // runBlocking blocks only this new thread, so the waits of up to ten seconds per missing
        // item stay off the caller's thread.
        thread {
            runBlocking {
                dialogFactory.showDialog(fragment.getActivity(), progressDialog)
                log.debug("PrintServicePhotoBookHelper", "album size: ${adapter.itemCount}")
                // Only items for which addItem returns true are selected; the tally also drives
                // hasUnsupportedItems and the message text.
                val supportedImages = PrintShopHelper.PrintItemTally()
                val selectedImages = GlobalScope.async {
                    val images = ArrayList<DescriptionItem<LinkItem>>()
                    var position = 0
                    val adapterObserver = AdapterObserver(dataChangedChannel, log)
                    // Registered before the first read, so a load that lands while
                    // getDescriptionItem waits can wake it.
                    adapter.registerAdapterDataObserver(adapterObserver)
                    // The item count is read once, before the loop starts
                    val itemCount = adapter.itemCount
                    // Positions added after itemCount was read are never visited. With
                    // maxSelectablePictures 100 and 250 supported items, the loop stops at
                    // position 99.
                    while (position < itemCount) {
                        val item = getDescriptionItem(adapter, position)
                        if (item != null) {
                            @Suppress("UNCHECKED_CAST")
                            item as DescriptionItem<LinkItem>
                            if (supportedImages.addItem(item)) {
                                images += item
                                if (images.size >= printServiceUtil.maxSelectablePictures) {
                                    break
                                }
                            }
                        }
                        // A position still null after waiting is skipped, not retried.
                        position++
                    }
                    adapter.unregisterAdapterDataObserver(adapterObserver)
                    images
                }.await()

                dialogFactory.dismissDialog(fragment.getActivity(), progressDialog)

                // A single unsupported item sends the user to the dialog even when images were
                // selected.
                if (selectedImages.isEmpty() || supportedImages.hasUnsupportedItems()) {
                    // The total is the adapter count now, which may be larger than the itemCount
                    // the loop used.
                    supportedImages.setTotalCount(adapter.itemCount)
                    val message = supportedImages.buildMessage(fragment.context)
                    printServiceUtil.showDialogOnUiThread(
                        fragment.getActivity(),
                        fragment,
                        R.string.print_svc_non_supported_items_title,
                        message,
                        R.string.print_svc_button_got_it,
                        selectedImages,
                        null,
                        false,
                        "mailorder/photobooks/4x6layflatsoftcoverbook/builder",
                        null,
                        0,
                        null
                    )
                } else {
                    // Reached only with at least one image selected and no unsupported item seen.
                    val printShopOptions = PrintShopOptions.Builder().apply {
                        setActivity(fragment.getActivity())
                        setFragment(fragment)
                        setItems(selectedImages)
                        setQuery(dto)
                        setTitle("mailorder/photobooks/4x6layflatsoftcoverbook/builder")
                        setAutoDismiss(true)
                    }.build()
                    // Starts Print Shop Builder
                    printServiceUtil.startPrintShop(printShopOptions)
                }
                log.debug("PrintServicePhotoBookHelper", "selected images count: ${selectedImages.size}")
                reportPhotoCount(selectedImages.size)
            }
        }
    }

    /**
     * Sends the count as a string under "Number of Photos"; zero is reported too when nothing was
     * selected.
     */
    fun reportPhotoCount(total_photo_count: Int) {
        val attributes = androidx.collection.ArrayMap<String, String>()
        attributes["Number of Photos"] = total_photo_count.toString()
        analyticsService.trackEventWithParams(R.string.event_create_photo_book, attributes)
    }
}
