/*
 * Pads every RecyclerView item by one fixed gap on each side, so neighbouring items sit two gaps
 * apart.
 */
package com.minonia.android.search.ui.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(context: Context, @DimenRes spacingId: Int) :
    RecyclerView.ItemDecoration() {

    private val spacing: Int

    init {
        val resources = context.resources
        // The dimension is looked up once and rounded to whole pixels.
        spacing = resources.getDimensionPixelSize(spacingId)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
