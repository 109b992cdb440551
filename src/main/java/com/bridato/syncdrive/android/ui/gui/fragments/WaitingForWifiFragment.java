/*
 * Shows or hides this fragment's view according to the boolean preference "waiting_for_wifi", and
 * opens a mobile-backup warning dialog when the view is tapped. onCreateView inflates the view,
 * then onActivityCreated applies the stored value and registers the fragment as a preference
 * listener. Later changes to that key post one of two runnables on the UI thread, and onDestroy
 * removes the listener.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.tracfone.simple.cloud.R;

public class WaitingForWifiFragment extends BaseFragment implements View.OnClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
    LargeFileWarningDialogFactory dialogFactory;
    PlaceholderHelper placeholderHelper;
    PreferencesStore settingsManager;
    private final String logTag;
    private Runnable showWaitingRunnable;
    private Runnable hideWaitingRunnable;

    public WaitingForWifiFragment() {
        logTag = "WaitingForWifiFragment";
        showWaitingRunnable = new HideRunnable(this);
        hideWaitingRunnable = new HideWaitingRunnable(this);
    }

    protected void setViewVisibility(int visibility) {
		View view = getView();
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// settingsManager must already be assigned here. The stored value sets the initial
		// visibility, because the listener only reports changes made after it is registered.
		if (settingsManager.getBoolean("waiting_for_wifi")) {
			mLog.d(logTag, "onCreateView:VISIBLE");
			setViewVisibility(View.VISIBLE);
		} else {
			mLog.d(logTag, "onCreateView:GONE");
			setViewVisibility(View.GONE);
		}
		settingsManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onClick(View v) {
		dialogFactory.showWarning(getActivity(), "err_backup_on_mobile");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.waiting_for_wifi, null);
		// Placeholders are replaced only in the view with id text; the cast requires that view to
		// be a TextView.
		placeholderHelper.replacePlaceholdersInView((TextView)view.findViewById(com.tracfone.simple.cloud.R.id.text));
		// The whole view is clickable, not just the text.
		view.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onDestroy() {
		// The null check lets onDestroy run even when the store was never assigned, in which case
		// nothing was registered either.
		if (settingsManager != null) {
			settingsManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		}
		super.onDestroy();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		mLog.d(logTag, "onSharedPreferenceChanged:%s", key);
		// Without an activity there is nothing to post to, so the change is only logged.
		Activity activity = getActivity();
		if (activity != null) {
			// The listener is called for every key in these preferences, so only this key is acted
			// on. A missing value reads as false.
			if ("waiting_for_wifi".equals(key)) {
                final boolean value = pref.getBoolean("waiting_for_wifi", false);
				if (value) {
					// runOnUiThread runs the runnable at once when called on the UI thread and
					// otherwise queues it there, so the view is only touched on the UI thread.
					activity.runOnUiThread(showWaitingRunnable);
				} else {
					activity.runOnUiThread(hideWaitingRunnable);
				}
			}
		} else {
			mLog.d(logTag, "onSharedPreferenceChanged:activity is null!");
		}
	}
}
