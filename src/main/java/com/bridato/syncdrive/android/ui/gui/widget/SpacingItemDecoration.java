package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context context) {
        // Half of tile_spacing goes on every side, so neighbouring tiles together get the full
        // gap. For example, 16px gives 8 per side and 16 between tiles, and odd values round down.
        spacing = context.getResources().getDimensionPixelSize(R.dimen.tile_spacing) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }

}
