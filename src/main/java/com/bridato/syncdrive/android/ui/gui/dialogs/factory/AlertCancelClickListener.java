/*
 * Wraps a caller's cancel listener for AlertActivity's negative button: it runs the listener if
 * one is set, marks the dismiss as a user click, removes both map entries for the key, and
 * finishes with no transition animation.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.view.View;

class AlertCancelClickListener implements View.OnClickListener {
	final AlertActivity activity;
	final View.OnClickListener listener;
	final String key;
	
	AlertCancelClickListener(AlertActivity activity, View.OnClickListener listener, String key) {
		this.activity = activity;
		this.listener = listener;
		this.key = key;
	}
	
	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onClick(view);
		}
		activity.dismissedByUser = true;
		AlertActivity.removeListeners(key);
		activity.finish();
		activity.overridePendingTransition(0,0);
	}
}
