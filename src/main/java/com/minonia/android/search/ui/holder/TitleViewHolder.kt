package com.minonia.android.search.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * By default the root view itself is cast to TextView, so a root of any other type fails at
 * construction unless a titleTextView is passed.
 */
class TitleViewHolder(rootView: View, val titleTextView: TextView = rootView as TextView) : RecyclerView.ViewHolder(rootView) {

    fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
