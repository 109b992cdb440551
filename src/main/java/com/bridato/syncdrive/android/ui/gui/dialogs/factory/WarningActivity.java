/*
 * Shows a one-button warning dialog whose text and follow-up action come from intent extras.
 * Pressing the button or Back then closes the app, returns to the main menu, marks an exit, starts
 * a logout, and/or launches a named activity. populateDialog reads the extras into the flag
 * fields; it runs in onCreate and again in onNewIntent, so a reused instance shows the newest
 * extras. exitOrNavigate checks the flags in a fixed order, and its app-closing branch returns
 * early without launching anything. With should_return_result set, the result starts as
 * RESULT_CANCELED and becomes RESULT_OK only on a button click.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.activities.ExitAwareActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.features.logout.LogOutCallBackImpl;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.tracfone.simple.cloud.R;

import javax.inject.Inject;

public class WarningActivity extends ExitAwareActivity implements View.OnClickListener {

	protected boolean backToMain = false;
	protected boolean doExit = false;
	protected boolean doLogout = false;
	/**
	 * Defaults to true, matching the extra's default, so the initial-sync check applies unless an
	 * extra turns it off.
	 */
	protected boolean checkingInitialSync = true;
	protected boolean intentActivityManagerExit = false;
	protected String launchActivityClass = null;
	protected boolean shouldReturnResult = false;
	@Inject
	AuthService appCloser;
	@Inject
	PreferenceManager stateChecker;
	@Inject
	ApiConfigManager apiConfig;
	@Inject
	LogOutTaskFactory logOutTaskFactory;
	@Inject
	PlaceholderHelper stringProvider;


	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.custom_alert_dialog);
		// With null extras populateDialog leaves the flags untouched, so they stay false here.
		backToMain = false;
		doExit = false;
		populateDialog();
	}

	void populateDialog() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		DialogButtons buttons = (DialogButtons) findViewById(R.id.buttons);
		String okString = getString(R.string.ok);
		if (bundle != null) {
			DialogTitle title = (DialogTitle) findViewById(R.id.dialog_title);
			// getInt returns 0 for an absent key, so 0 means "no resource id" and TITLE_FULL is
			// used instead. setTitle also sets the activity title, which the analytics branch
			// reads back with getTitle().
			int titleId = bundle.getInt("TITLE");
			String titleString = bundle.getString("TITLE_FULL");
			if (titleId != 0) {
				String t = stringProvider.getPlaceholderString(titleId);
				title.setTitleText(t);
				setTitle(t);
			} else if (titleString != null) {
				title.setTitleText(titleString);
				setTitle(titleString);
			}

			// HEAD fills dialog_message and BODY fills dialog_message1; each view is hidden when
			// neither of its keys is present.
			bindMessageView(R.id.dialog_message, "HEAD", "HEAD_FULL", bundle);

			bindMessageView(R.id.dialog_message1, "BODY", "BODY_FULL", bundle);

			backToMain = bundle.getBoolean("BACK_TO_MAIN");
			doExit = bundle.getBoolean("DO_EXIT");
			doLogout = bundle.getBoolean("DO_LOGOUT");
			checkingInitialSync = bundle.getBoolean("checking_initial_sync", true);
			intentActivityManagerExit = bundle.getBoolean("do_intent_activity_manager_exit");
			launchActivityClass = bundle.getString("LAUNCH_ACTIVITY_CLASS");
			boolean tagDialogTitleAndMessage = bundle.getBoolean("SEND_TO_LOCALYTICS");
			eventLogger.d(WarningActivity.class.getSimpleName(), "tagDialogTitleAndMessage= " + tagDialogTitleAndMessage);
			// The tracked message comes from the HEAD resource id only, not from HEAD_FULL.
			if (tagDialogTitleAndMessage) {
				String dialogTitle = getTitle().toString();
				String dialogMessage = stringProvider.getPlaceholderString(bundle.getInt("HEAD"));
				eventLogger.d("WarningActivity Title= " + dialogTitle, "Message= " + dialogMessage);
				analyticsService.trackEventWithParams(R.string.event_app_error, analyticsService.buildParams(dialogTitle, dialogMessage, 0));
			}
			shouldReturnResult = bundle.getBoolean("should_return_result", false);
			if (shouldReturnResult) {
				// Set up front so that leaving by any path other than the button reports a cancel;
				// onClick switches it to RESULT_OK.
				setResult(RESULT_CANCELED);
			}
			// A nonzero BUTTON resource id replaces the default OK text.
			int buttonText = bundle.getInt("BUTTON");
			if (buttonText != 0) {
				okString = getString(buttonText);
			}
			buttons.setPositiveButton(okString, this);
		} else {
			// Without extras a generic title and body are shown, and the flag fields keep their
			// previous values.
			eventLogger.e(WarningActivity.class.getSimpleName(), "Bundle is null, something is wrong ");
			DialogTitle title = (DialogTitle) findViewById(R.id.dialog_title);
			title.setTitleRes(R.string.warning_generic_title);
			setTitle(R.string.warning_generic_title);
			TextView message1View = (TextView) findViewById(R.id.dialog_message1);
			message1View.setText(stringProvider.getPlaceholderString(R.string.warning_generic_body));
			message1View.setVisibility(View.VISIBLE);
			buttons.setPositiveButton(okString, this);
		}
	}

	/**
	 * A resource id takes precedence over the full string; e.g. with both HEAD and HEAD_FULL
	 * present, the resource text is shown.
	 */
	void bindMessageView(int id, String messageKey, String messageFullKey, Bundle bundle) {
		TextView view = (TextView) findViewById(id);
		int messageId = bundle.getInt(messageKey);
		String messageString = bundle.getString(messageFullKey);
		if (messageId != 0) {
			String message = stringProvider.getPlaceholderString(messageId);
			view.setText(message);
			view.setVisibility(View.VISIBLE);
		} else if (messageString != null) {
			view.setText(messageString);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		eventLogger.d(WarningActivity.class.getSimpleName(), new StringBuilder("on new Intent triggered ").append(intent.getExtras()).toString());
		super.onNewIntent(intent);
		// Must come before populateDialog, which reads getIntent(); without it the old extras
		// would be shown again.
		setIntent(intent);
		populateDialog();
	}

	/**
	 * Example: intentActivityManagerExit false, checkingInitialSync true and initial sync
	 * unfinished gives state EXITING, closeApp, finish, and a return of false. Otherwise
	 * backToMain takes precedence over doExit, and doExit over doLogout. launchActivityClass is
	 * started after any of these. The incoming value is returned unchanged except in the
	 * backToMain case, which forces true.
	 */
	protected boolean exitOrNavigate(boolean val) {

		if (intentActivityManagerExit || (checkingInitialSync && !stateChecker.isInitialSyncFinished())) {
			setExited(true); 
			apiConfig.setApplicationState(ApplicationState.EXITING);
            if (appCloser != null) {
                appCloser.closeApp();
            }
            finish();

			// Returning false makes onClick call finish as well.
			return false;
		}
		if (backToMain) {
			finish();
			Intent i = new Intent(this, MainMenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			// True tells onClick not to finish again, since this branch already did.
			val = true;
		} else {
			if (doExit) {
				// Only marks the exit state; finishing is left to the caller, e.g. onClick on a
				// false return.
				setExited(true);
				apiConfig.setApplicationState(ApplicationState.EXITING);
			}
            else if (doLogout){
                logOutTaskFactory.createLogOutTask(new LogOutCallBackImpl(this,eventLogger),true, null,true).execute();
            }
		}
		if (launchActivityClass != null) {
			Intent i = new Intent();
			// The class name is resolved within this application's package.
			i.setClassName(this, launchActivityClass);
			startActivity(i);
		}
		return val;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// The superclass result is kept for every key; Back alone is replaced by exitOrNavigate's
		// result.
		boolean val = super.onKeyDown(keyCode, keyEvent);
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			val = exitOrNavigate(val);
		}
		return val;
	}

	@Override
	public void onClick(View arg0) {
		if (shouldReturnResult) {
			// Set before navigating so the result is in place when finish delivers it.
			setResult(RESULT_OK);
		}
		// onClick passes false, so exitOrNavigate returns true only in the backToMain case, where
		// it has already finished.
		if (!exitOrNavigate(false)) {
			finish();
		}
	}
}
