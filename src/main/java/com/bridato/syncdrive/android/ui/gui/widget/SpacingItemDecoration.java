/*
 * Gives every RecyclerView item the same fixed inset on each side. The insets are either four
 * explicit pixel values or half of the tile_spacing dimension on all sides.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public SpacingItemDecoration(Context context) {
        // Halving lets two neighbours together leave one full tile_spacing: 16px gives 8px per
        // side, 8 + 8 between items; 15px truncates to 7.
        this(context.getResources().getDimensionPixelSize(R.dimen.tile_spacing) / 2);
    }

    private SpacingItemDecoration(int spacing) {
        this(spacing, spacing, spacing, spacing);
    }

    /** Fixed offsets in pixels for each side of every item. */
    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }

}
