/*
 * Forwards GridLayoutManager span-size queries and configuration changes to a replaceable
 * SectionedGridAdapter. When no adapter is set, getSpanSize answers -1.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bridato.syncdrive.android.ui.adapters.SectionedGridAdapter;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	private SectionedGridAdapter adapter;

	public GridSpanSizeLookup(SectionedGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getSpanSize(final int position) {
		if (this.adapter != null) {
			return this.adapter.getSpanSize(position);
		} else {
			return -1;
		}
	}

	public void updateConfiguration(Configuration newConfig) {
		adapter.onConfigurationChanged(newConfig);
	}

	/**
	 * A replacement adapter takes effect on the next span-size query.
	 */
	public void setAdapter(SectionedGridAdapter adapter) {
		this.adapter = adapter;
	}

}
