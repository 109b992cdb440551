package com.bridato.syncdrive.android.model.adapter

import android.view.ViewGroup

import com.bridato.syncdrive.android.ui.cast.dialogs.DeviceListAdapter2

/**
 * Cast device list adapter without any items.
 */

class EmptyCastAdapter : DeviceListAdapter2() {

    /**
     * Still builds a holder, since the method must return one even though no row is ever shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceListAdapter2.ViewHolder {
        return DeviceListAdapter2.ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: DeviceListAdapter2.ViewHolder, position: Int) {
        // No items, nothing to bind
    }

    /**
     * Always zero, so no row is ever bound.
     */
    override fun getItemCount(): Int {
        return 0
    }
}
