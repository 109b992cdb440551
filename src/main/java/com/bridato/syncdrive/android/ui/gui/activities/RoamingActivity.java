/*
 * Shows a roaming dialog and closes it on a button press or on connectivity changes. onCreate sets
 * RESULT_CANCELED first, so only the positive button turns the result to OK. The optional
 * CUSTOM_TITLE and CUSTOM_TEXT extras replace the title and text. The activity listens to
 * connectivityState while shown. The first connect or disconnect event only arms dismissRequested,
 * and the next event of either kind finishes the activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.tracfone.simple.cloud.R;

/**
 * Roaming dialog. Callers read the result code: RESULT_OK when the positive
 * button was pressed, RESULT_CANCELED otherwise.
 */
public class RoamingActivity extends BaseMainActivity
        implements View.OnClickListener, ConnectivityState.ConnectivityStateListener {
    ConnectivityState connectivityState;
    /**
     * Volatile so isListening, which the connectivity state may call from another thread, sees
     * updates from onCreate and onDestroy.
     */
    private volatile boolean isShowing;
    /**
     * Shared by both synchronized connectivity callbacks; for example, a connect event arms it and
     * a following disconnect finishes the activity.
     */
    private boolean dismissRequested;

    @Override
    public synchronized void onConnected(int networkType) {
        if (dismissRequested) {
            finish();
        } else {
            dismissRequested = true;
        }
    }

    @Override
    public boolean isListening() {
        return isShowing;
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage stage, boolean manuallyStartChecks) {
        // Nothing to do
    }

    @Override
    protected void refreshViews(boolean fullRedraw) {
        // nothing to do
    }

    @Override
    public void onClick(View v) {
        // Any click other than positive keeps the CANCELED result set in onCreate.
        if (v.getId() == R.id.dialog_button_positive) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initActivity(savedInstanceState,false);
        setNeedDrawerMenu(false);
        boolean destroying = getExited();
        if (destroying) {
            return;
        }
        setContentView(R.layout.roaming_dialog);
        // Set before any listener is attached so that back or a connectivity dismissal returns
        // CANCELED.
        setResult(RESULT_CANCELED);

        DialogButtons dialogButtons = (DialogButtons) findViewById(R.id.buttons);
        dialogButtons.setPositiveListener(this);
        dialogButtons.setNegativeListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("CUSTOM_TITLE")) {
                ((DialogTitle) findViewById(R.id.dialog_title))
                        .setTitleText(extras.getString("CUSTOM_TITLE"));
            }

            if (extras.containsKey("CUSTOM_TEXT")) {
                ((TextView) findViewById(R.id.roaming_dialog_text))
                        .setText(extras.getString("CUSTOM_TEXT"));
            }
        }
        // Marked as showing before registering, so isListening is already true when the first
        // event arrives.
        isShowing = true;
        connectivityState.addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared before unregistering so the activity reports itself as not listening during
        // teardown.
        isShowing = false;
        connectivityState.removeListener(this);
        super.onDestroy();
    }

    @Override
    public synchronized void onDisconnected() {
        if (dismissRequested) {
            finish();
        } else {
            dismissRequested = true;
        }
    }
}
