package com.bridato.syncdrive.android.model.adapter

import android.view.ViewGroup

import com.bridato.syncdrive.android.ui.cast.dialogs.AbstractDeviceListAdapter

/**
 * Cast device list adapter without any items.
 */

class EmptyCastAdapter : AbstractDeviceListAdapter() {

    /**
     * Still builds a holder, since the method must return one even though no row is ever shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractDeviceListAdapter.ViewHolder {
        return AbstractDeviceListAdapter.ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: AbstractDeviceListAdapter.ViewHolder, position: Int) {
        // No items, nothing to bind
    }

    /**
     * Always zero, so no row is ever bound.
     */
    override fun getItemCount(): Int {
        return 0
    }
}
