/*
 * Adds a fixed gap on the right of every RecyclerView item except the last. This spaces items
 * apart without leaving a trailing gap.
 */
package com.minonia.android.music.provider.spotify.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // When there is no adapter the count is 0, so no position matches -1 and every item gets
        // spacing.
        val itemCount = adapter?.getItemCount() ?: 0

        // No spacing after the last item
        if (itemPosition != itemCount - 1) {
            // A null spacing leaves the offsets untouched.
            spacing?.let {
                outRect.right = spacing
            }
        }
    }
}
