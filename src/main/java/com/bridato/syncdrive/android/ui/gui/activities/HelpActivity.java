/*
 * Shows the help page in a WebViewFragment inside the activity's fragment container, loading the
 * help URL from the API config. The fragment gets first pick of key presses, and analytics
 * sessions start on resume and stop on pause.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment;
import com.tracfone.simple.cloud.R;

public class HelpActivity extends BaseActivity{

	private WebViewFragment webViewFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Setup stops here when the base class reports getExited().
        if(getExited()) {
            return;
        }
		analytics.logEvent(R.string.event_help_access, null);
		setContentView(R.layout.all_files_activity);

		Intent intent = getIntent();
		// The show_back_arrow extra switches the action bar to a home arrow instead of the
		// navigation drawer.
		if (intent != null && intent.getBooleanExtra("show_back_arrow", false)) {
			setHomeActionBar();
		}else {
			enableNavigationDrawer(R.string.help);
		}
		
		setActionBarTitle(R.string.help);

		if (findViewById(R.id.fragment_container) != null) {
			// The fragment is created only once; after re-creation the fragment manager restores
			// it, and the field is pointed at the restored instance so onKeyDown can reach it.
			if (savedInstanceState == null) {
				Bundle args = new Bundle();
				args.putString("web_view_title", getString(R.string.help));
				args.putString("web_view_url", mApiConfigManager.getHelpUrl());
				webViewFragment = new WebViewFragment();
				webViewFragment.setArguments(args);
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.fragment_container, webViewFragment, null);
				transaction.commit();
			} else {
				webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A key the fragment handles is consumed; otherwise the base class handles it.
		if (webViewFragment != null && webViewFragment.handleBackKey(keyCode)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void addStorageMeterBar() {
		// Do not show storage bar in the Help activity.
	}

	@Override
	protected void onPause() {
		super.onPause();
		analyticsSessionStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		analyticsSessionStart();
	}
}
