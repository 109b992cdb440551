/*
 * A holder with no views or behaviour of its own, for a row that shows nothing.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
