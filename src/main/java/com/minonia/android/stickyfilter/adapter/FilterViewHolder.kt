/*
 * Holds one sticky filter chip, keeping its title view for the adapter and reporting close-button
 * taps to the ClearFilterListener.
 */
package com.minonia.android.stickyfilter.adapter

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.minonia.android.stickyfilter.listeners.ClearFilterListener
import com.tracfone.simple.cloud.R

class FilterViewHolder(
    v: View,
    private val clearFilterListener: ClearFilterListener
) : RecyclerView.ViewHolder(v), View.OnClickListener {
    override fun onClick(view: View) {
        // adapterPosition is NO_POSITION (-1) when the item is removed or not yet laid out, and it
        // is passed on unchanged.
        clearFilterListener.onClearFilter(adapterPosition)
    }

    val titleView: FontTextView = v.findViewById(R.id.filer_title)

    init {
        v.findViewById<ImageButton>(R.id.close).setOnClickListener(this)
    }
}
