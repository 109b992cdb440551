/*
 * Gives every grid item the same inset on all four sides, converted once from a dimension resource
 * to pixels when the decoration is built.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides custom padding for the image grid.
 */
class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(Context context, int spacingDimen) {
        spacing = context.getResources().getDimensionPixelSize(spacingDimen);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewAdapterPosition();

        outRect.set(0, 0, 0, 0);

        // Each side gets the full spacing, so two neighbouring cells end up twice the spacing
        // apart, while the grid's outer edges get it once.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
