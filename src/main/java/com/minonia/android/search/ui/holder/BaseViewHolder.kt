/*
 * Base holder for clickable search rows: both listeners attach to the whole row, and the
 * centered-title check defaults to false until a subclass overrides it.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    open fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }

    open fun setOnLongClickListener(listener: View.OnLongClickListener) {
        itemView.setOnLongClickListener(listener)
    }

    /**
     * Used where the row's layout has no centered title; the grid holders override it to report
     * their own title view.
     */
    open fun isCenteredTitleVisible(): Boolean {
        return false
    }
}
