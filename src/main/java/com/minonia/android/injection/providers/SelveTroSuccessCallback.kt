/*
 * Continues the picker flow after the supported-items check. An empty list finishes the activity;
 * otherwise the items go to picker.addItemsToSelveTro with the same activity. Logging goes through
 * the picker's logger.
 */
package com.minonia.android.injection.providers

import android.app.Activity
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem

class SelveTroSuccessCallback(private val picker: SelveTroGalleryPicker, private val activity: Activity) : DataCallback<List<DescriptionItem<LinkItem>>>() {
    override fun onSuccess(response: List<DescriptionItem<LinkItem>>) {
        if (response.isEmpty()) {
            picker.log.debug(TAG, "None of these items could be added to the print folder")
            activity.finish()
        } else {
            picker.log.debug(TAG, "Check for supported items success.  Adding " + response.size + " items to " + "the print folder")
            picker.addItemsToSelveTro(response, activity)
        }
    }

    companion object {
        /**
         * Uses the picker's tag so the log lines from both classes group together.
         */
        private const val TAG = "SelveTroGalleryPickerImpl"
    }
}
