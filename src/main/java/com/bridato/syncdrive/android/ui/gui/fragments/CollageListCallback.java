/*
 * Hands a loaded list of description items to the collage helper from the fragment's
 * collageUtilProvider, along with analytics parameters built from false and the collection name.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;

import java.util.List;

class CollageListCallback extends DataCallback {
	final Activity activity;

	final AbstractDataFragment fragment;

	final String collectionName;

	CollageListCallback(AbstractDataFragment fragment, Activity activity, String collectionName) {
		this.fragment = fragment;
		this.activity = activity;
		this.collectionName = collectionName;
	}

	@Override
	public void onSuccess(Object object) {
		// The result object is cast to a raw List, so any other type throws ClassCastException.
		final List descriptionItems = (List) object;
		fragment.collageUtilProvider.get().handleSelectedItems(activity, descriptionItems,
				fragment.buildAnalyticsParams(false, collectionName));
	}

}
