/*
 * Turns every click on the views it is attached to into a view-state refresh on the fragment it
 * was built with.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

class DataFragmentClickListener implements View.OnClickListener {
	final AbstractDataFragment fragment;
	

	DataFragmentClickListener(AbstractDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.refreshViewState();
	}
}
