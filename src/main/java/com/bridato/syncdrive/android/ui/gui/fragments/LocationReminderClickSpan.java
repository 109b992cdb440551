/*
 * Clickable span in the location reminder text that opens the device location settings and counts
 * as a dismissal.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

class LocationReminderClickSpan extends ClickableSpan {
	final LocationReminderFragment locationReminder;

	final TextView textView;

	LocationReminderClickSpan(LocationReminderFragment locationReminder, TextView textView) {
		this.locationReminder = locationReminder;
		this.textView = textView;
	}

	@Override
	public void onClick(View view) {
		locationReminder.activityLauncher.launchDeviceLocationSetting(locationReminder.getActivity());
		locationReminder.preferences.putLong("NOTIFICATION_DISMISS_TIME", System.currentTimeMillis());
		// Pre-increments the fragment's shared counter, so this path and the close button add to
		// the same count; only the text view is hidden, not the whole reminder.
		locationReminder.preferences.putInt("NOTIFICATION_DISMISS_COUNT", ++locationReminder.dismissCount);
		textView.setVisibility(View.GONE);
	}
}
