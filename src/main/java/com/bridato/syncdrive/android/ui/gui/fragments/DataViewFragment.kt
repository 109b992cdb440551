package com.bridato.syncdrive.android.ui.gui.fragments

class DataViewFragment {

    inner class LinkedItemsCallback(private val items: List<*>?) : com.bridato.syncdrive.android.ui.util.SuccessCallback {

        override fun onSuccess() {
            handleLinkedItems(null, items)
        }
    }

}
