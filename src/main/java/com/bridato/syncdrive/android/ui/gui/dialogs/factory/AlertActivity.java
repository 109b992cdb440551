/*
 * Shows an alert dialog as an activity: the title, message and button texts come from intent
 * extras, and the click callbacks come from a static map keyed by the "id" extra plus "_OK" or
 * "_CANCEL". Callers register listeners with putListeners before starting the activity. onCreate
 * wraps each listener in AlertOkClickListener or AlertCancelClickListener, which run it, set
 * dismissedByUser, drop both map entries and finish. Leaving without a click is handled by timing:
 * onPause treats a pause more than 500 ms after opening as a cancel, and onStop restarts the same
 * intent when the activity stops less than 1000 ms after opening.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.activities.InjectableActivity;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;
import java.util.Set;

public class AlertActivity extends InjectableActivity {
	/**
	 * Package-private so the two click wrappers can set it; once true, onPause skips the cancel
	 * path and onStop skips the restart.
	 */
	boolean dismissedByUser;
	/**
	 * Wall-clock time taken in onCreate; onPause and onStop measure elapsed time against it.
	 */
	private long openedAt;
	
	protected DialogButtons buttons;
	/**
	 * Static, so entries are shared by every instance and outlive each activity; an entry stays
	 * until removeListeners runs for its id.
	 */
	private static HashMap<String, android.view.View.OnClickListener> pendingListeners = new HashMap<String, android.view.View.OnClickListener>();
	
	/**
	 * Must run before the activity's onCreate reads the map; calling again with the same key
	 * replaces both entries, and null listeners are allowed because both wrappers check for null.
	 */
	public static void putListeners(String key, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		pendingListeners.put(key + "_OK", okListener);
		pendingListeners.put(key + "_CANCEL", cancelListener);
	}
	
	/**
	 * Takes a full key ending in either suffix and removes both entries for the id; e.g.
	 * "upload_CANCEL" gives "upload", removing "upload_OK" and "upload_CANCEL". A key with neither
	 * suffix makes lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
	 */
	static void removeListeners(String key) {
		String keyPart;
		if (key.endsWith("_OK")) {
			keyPart = key.substring(0, key.lastIndexOf("_OK"));
		}
		else {
			keyPart = key.substring(0, key.lastIndexOf("_CANCEL"));
		}
		pendingListeners.remove(keyPart + "_OK");
		pendingListeners.remove(keyPart + "_CANCEL");
	}
	
	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		eventLogger.d("gui.dialogs.factory.AlertActivity", "onCreate()");
		openedAt = System.currentTimeMillis();
		dismissedByUser = false;
		setContentView(R.layout.custom_alert_dialog);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		DialogTitle title = (DialogTitle) findViewById(R.id.dialog_title);
		title.setTitleRes(bundle.getInt("title"));
		TextView message = (TextView) findViewById(R.id.dialog_message);
		// Only the presence of the "ismsgstringreceived" key matters, not its value; without it
		// "message" is read as a string resource id.
		if(bundle.containsKey("ismsgstringreceived")){
			message.setText(bundle.getString("message"));
		}else{
			message.setText(bundle.getInt("message"));
		}

		buttons = (DialogButtons) findViewById(R.id.buttons);

		// getInt returns 0 when the extra is absent, so zero leaves that button unset; the null
		// listener is replaced by the wrapper installed below.
		int positiveButtonTextRes = bundle.getInt("actionbuttontext");
		if (positiveButtonTextRes != 0) {
			buttons.setPositiveButton(getString(positiveButtonTextRes), null);
		}
		int negativeButtonTextRes = bundle.getInt("cancelbuttontext");
		if (negativeButtonTextRes != 0) {
			buttons.setNegativeButton(getString(negativeButtonTextRes), null);
		}
		String id = bundle.getString("id");
		String keyOK = id + "_OK";
		View.OnClickListener okListener = pendingListeners.get(keyOK);
		// A wrapper is installed even when the map has no entry, so a click still marks the
		// dismiss, clears the entries and finishes.
		buttons.setPositiveListener(new AlertOkClickListener(this, okListener, keyOK));
		String keyCancel = id + "_CANCEL";
		View.OnClickListener cancelListener = pendingListeners.get(keyCancel);
		buttons.setNegativeListener(new AlertCancelClickListener(this, cancelListener, keyCancel));
	}
	
	@Override
	protected void onPause() {
		eventLogger.d("gui.dialogs.factory.AlertActivity", "onPause(), isClicked: %b", dismissedByUser);
		super.onPause();
		long delta = System.currentTimeMillis() - openedAt;
		if (! dismissedByUser) {
			// Leaving the dialog without a click counts as a cancel
			if (500 < delta) {
				View.OnClickListener cancelListener = null;
				if ((pendingListeners != null) && !pendingListeners.isEmpty()) {
					Set<String> keySet = pendingListeners.keySet();
					// The key matching this dialog's id plus "_CANCEL" is used.
					for (String key : keySet) {
						if (!TextUtils.isEmpty(key) && key.equals(getIntent().getStringExtra("id") + "_CANCEL")) {
							cancelListener = pendingListeners.get(key);
							break;
						}
					}
				}
				if (cancelListener != null) {
					eventLogger.d("gui.dialogs.factory.AlertActivity", "onPause(), onClick())");
					// The registered cancel listener receives a null view here, unlike a real
					// button click.
					cancelListener.onClick(null);
				}
				// This removes only this dialog's listeners.
				removeListeners(getIntent().getStringExtra("id") + "_CANCEL");
				// Set so that onStop, which follows this pause, does not restart the dialog.
				dismissedByUser = true;
			}
		}		
		// Runs on every pause, so the dialog always finishes when it loses focus; only onStop's
		// restart can bring it back.
		finish();
	}
	
	
	@Override
	protected void onStop() {
		long delta = System.currentTimeMillis() - openedAt;
		eventLogger.d("gui.dialogs.factory.AlertActivity", "onStop(), delta: %d", delta);
		if (! dismissedByUser) {
			// Stopped right after opening without a click: show the dialog again
			if (delta < 1000) {
				eventLogger.d("gui.dialogs.factory.AlertActivity", "reloadActivity()");
				Intent intent = getIntent();
				// Transition animations are suppressed both before and after finish so the restart
				// is not visible.
				overridePendingTransition(0, 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				finish();
				overridePendingTransition(0, 0);
				startActivity(intent);
			}
		}
		super.onStop();
	}

}
