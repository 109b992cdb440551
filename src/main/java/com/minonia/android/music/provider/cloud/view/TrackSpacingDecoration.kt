/*
 * Adds right-hand spacing after every item except the last. For example, with 5 items only
 * position 4 gets none. A null spacing adds nothing.
 */
package com.minonia.android.music.provider.cloud.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TrackSpacingDecoration(private val spacing: Int?): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val dataSize = parent.adapter?.itemCount ?: 0
        val position: Int = parent.getChildAdapterPosition(view)
        if(position != dataSize - 1 && spacing != null) {
            outRect.right = spacing
        }
    }

}
