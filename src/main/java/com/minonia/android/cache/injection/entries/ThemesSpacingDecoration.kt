/*
 * Adds a gap after every theme item except the last, below items in a vertical list and to their
 * right otherwise.
 */
package com.minonia.android.cache.injection.entries

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ThemesSpacingDecoration(private val spacing: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(outRect) {
            // Example: with 3 items, positions 0 and 1 get the spacing and position 2 keeps a zero
            // offset.
            if (parent.getChildAdapterPosition(view) != (parent.adapter?.itemCount ?: 0) - 1) {
                when (orientation) {
                    RecyclerView.VERTICAL -> bottom = spacing
                    else -> right = spacing
                }
            }
        }
    }
}
