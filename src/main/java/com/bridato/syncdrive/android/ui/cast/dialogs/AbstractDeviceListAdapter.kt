/*
 * Base RecyclerView adapter for device lists whose view holder looks up the R.id.text TextView in
 * each item view; creating, binding and counting items is left to subclasses.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tracfone.simple.cloud.R

abstract class AbstractDeviceListAdapter : RecyclerView.Adapter<AbstractDeviceListAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView

        init {
            textView = itemView.findViewById(R.id.text)
        }
    }
}
