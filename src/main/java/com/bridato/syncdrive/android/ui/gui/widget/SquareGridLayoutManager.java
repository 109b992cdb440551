/*
 * Lays out a RecyclerView grid whose column count and cell size come from the measured width, a
 * preferred column width and a spacing. Each measure pass with a new size picks how many columns
 * fit, may widen them to use leftover room, and sets the span count, the cell size and the count
 * of visible rows. The layout-params methods give every child that width, a height of the width
 * plus the spacing, and margins of half the spacing. checkLayoutParams rejects anything else so
 * children are refitted, and an attached description-item adapter is told once that measuring has
 * happened.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonHelpers;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;

import java.lang.ref.WeakReference;

public class SquareGridLayoutManager extends GridLayoutManager {
	/**
	 * Keeps notifyMeasured to at most one call per manager, whether it is sent when the adapter is
	 * attached or from onMeasure.
	 */
	private boolean measured;
	private int itemSize;
	private int spacing;
	private int initialColumnWidth;
	private int lastHeight;
	private int lastWidth;
	private int visibleRowCount;
	/**
	 * Held weakly so the manager does not keep a replaced adapter alive.
	 */
	private WeakReference<AbstractDescriptionItemAdapter> adapterRef;
	private boolean squareCells;

	public SquareGridLayoutManager(Context context, int columnWidth, int spacing) {
		// the span count is set once the width is measured
		super(context, -1);
		this.initialColumnWidth = columnWidth;
		this.spacing = spacing;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
						  int widthSpec, int heightSpec) {
		// With square cells the height is capped at the rows needed for all items, with a cell
		// height equal to the column width. For width 1000, column width 300, spacing 20 and 7
		// items: floor(1020 / 320) gives 3 columns. The integer division 7 / 3 gives 2 rows, and
		// 2.33 exceeds that, so rows becomes 3. The cap is 1000 / 3 * 3 = 999 pixels, as AT_MOST.
		if (squareCells) {
			int availableWidth = View.MeasureSpec.getSize(widthSpec);
			int columnCount = Math.max(1, (int) Math.floor(1f * (availableWidth + spacing) / (initialColumnWidth + spacing)));
			float screenRows = 1f * getItemCount() / columnCount;
			int rows = (int) Math.ceil(getItemCount() / columnCount);
			if (screenRows > rows) {
				rows++;
			}
			int newHeightSpec = View.MeasureSpec.makeMeasureSpec(availableWidth / columnCount * rows, View.MeasureSpec.AT_MOST);
			super.onMeasure(recycler, state, widthSpec, newHeightSpec);
		} else {
			super.onMeasure(recycler, state, widthSpec, heightSpec);
		}

		final int width = View.MeasureSpec.getSize(widthSpec);
		final int height = View.MeasureSpec.getSize(heightSpec);

		// The columns are recomputed only when the spec sizes change, and from the original
		// heightSpec rather than the capped one.
		if (lastWidth != width || lastHeight != height) {
			lastWidth = width;
			lastHeight = height;

			int columnWidth = initialColumnWidth;
			int columnCount = Math.max(1, (int) Math.floor(1f * (width + spacing) / (columnWidth + spacing)));
			// widen the columns when the space left over on each side exceeds the spacing
			if ((width - (columnCount * columnWidth +
					(columnCount - 1) * spacing)) >> 1 > spacing) {
				columnWidth = (width - (columnCount * spacing)) / columnCount;
			}
			// Counts rows that fit, including a partly visible one: a height of 1500 with
			// 313-pixel cells gives ceil(1520 / 333) = 5.
			visibleRowCount = (int) Math.ceil(1f * (height + spacing) / (columnWidth + spacing));

			this.setSpanCount(columnCount);
			this.itemSize = columnWidth;

			AbstractDescriptionItemAdapter adapter = adapterRef == null ? null : adapterRef.get();
			if (!measured && adapter != null) {
				adapter.notifyMeasured();
				measured = true;
			}
		}
	}

	@Override
	public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
		// Returning false for params of any other size or margin makes RecyclerView replace them
		// through generateLayoutParams, so every child picks up the current itemSize.
		int defaultMargin = spacing / 2;
		return null != lp &&
				lp.leftMargin == defaultMargin &&
				lp.rightMargin == defaultMargin &&
				lp.topMargin == defaultMargin &&
				lp.bottomMargin == defaultMargin &&
				lp.height == (spacing + this.itemSize) &&
				lp.width == this.itemSize;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(itemSize, (itemSize + spacing));
		params.width = itemSize;
		params.height = itemSize + spacing;
		int margin = spacing / 2;
		params.setMargins(margin, margin, margin, margin);
		return params;
	}

	@Override
	public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
		// The attributes are not read; the params start from the superclass defaults and are then
		// sized like the others.
		GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) super.generateDefaultLayoutParams();
		lp.width = itemSize;
		lp.height = itemSize + spacing;
		int margin = spacing / 2;
		lp.setMargins(margin, margin, margin, margin);
		return lp;
	}

	@Override
	public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		// The given params are changed in place and returned, and the cast expects them to be
		// GridLayoutManager.LayoutParams.
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) lp;
		params.width = itemSize;
		params.height = itemSize + spacing;
		int margin = spacing / 2;
		params.setMargins(margin, margin, margin, margin);
		return params;
	}

	public int getVisibleRowCount() {
		return visibleRowCount;
	}

	@Override
	public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
		if (newAdapter instanceof AbstractDescriptionItemAdapter) {
			AbstractDescriptionItemAdapter adapter = (AbstractDescriptionItemAdapter) newAdapter;
			adapterRef = new WeakReference<>(adapter);
			if (!measured) {
				adapter.notifyMeasured();
				measured = true;
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = CommonHelpers.newBuilder("hashCode==");
		sb.append(hashCode());
		sb.append(", mInitialColumnWidth==");
		sb.append(initialColumnWidth);
		sb.append(", mSpacing==");
		sb.append(spacing);
		sb.append(", mItemSize==");
		sb.append(itemSize);
		sb.append(", mMeasured==");
		sb.append(measured);
		sb.append(", mVisibleRowCount==");
		sb.append(visibleRowCount);
		return sb.toString();
	}

	/**
	 * Only this constructor can turn on square cells; the other leaves squareCells false.
	 */
	public SquareGridLayoutManager(Context context, int columnWidth, int spacing, boolean squareCells) {
        super(context, -1);
        this.initialColumnWidth = columnWidth;
        this.spacing = spacing;
        this.squareCells = squareCells;
    }
}
