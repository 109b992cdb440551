/*
 * Grid layout manager whose span count follows the device orientation and whose items of any
 * non-zero view type are measured square. applyOrientation passes the new Configuration to the
 * span size lookup, which must be a GridSpanSizeLookup or the cast throws. It then picks the span
 * count from integer resources and requests a new layout.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tracfone.simple.cloud.R;

public class AllSectionLayoutManager extends GridLayoutManager {
    private Context mContext;
    private int mOrientation;

    public AllSectionLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount);
        this.mContext = context;
        this.mOrientation = orientation;

    }

    @Override
    public int getDecoratedMeasuredHeight(View child) {
        // The value is a view type, not an adapter position: type 0 keeps its measured height, and
        // every other type reports its width as its height.
        int position = getItemViewType(child);
        if (position == 0) {
            return super.getDecoratedMeasuredHeight(child);
        } else {
            return getDecoratedMeasuredWidth(child);
        }
    }

    public void applyOrientation(Configuration newConfig) {
        GridSpanSizeLookup spanSizeLookup = (GridSpanSizeLookup) getSpanSizeLookup();
        spanSizeLookup.updateConfiguration(newConfig);

        mOrientation = newConfig.orientation;

        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSpanCount(mContext.getResources().getInteger(R.integer.all_span_size_landscape));
        } else {
            setSpanCount(mContext.getResources().getInteger(R.integer.all_span_size_portait));
        }
        requestLayout();
    }
}
