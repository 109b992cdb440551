/*
 * A dialog-styled activity that reports an authentication problem. A non-zero "errorCode" extra
 * produces an internal-error title and an unknown-error message followed by the code. Otherwise a
 * retry title and message are shown. The OK button is given an AuthErrorDialogClickListener, and
 * refreshViews and setUpViews have empty bodies.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.tracfone.simple.cloud.R;

public class AuthErrorDialogActivity extends BaseMainActivity {

    PlaceholderHelper placeholderHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initActivity(savedInstanceState, false);
        // The drawer is turned off before the exit check, so it stays off even when the activity
        // exits early.
        setNeedDrawerMenu(false);

        if (getExited()) {
            return;
        }

        setContentView(R.layout.custom_alert_dialog);

        DialogTitle dialogTitle = (DialogTitle) findViewById(R.id.dialog_title);
        DialogButtons buttons = (DialogButtons) findViewById(R.id.buttons);

        TextView text = (TextView) findViewById(R.id.dialog_message);

        // A missing extras bundle or a missing key both give 0 and take the retry branch. For
        // example, errorCode 42 ends the message with " (code:42)".
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("errorCode") != 0) {
            dialogTitle.setTitleRes(R.string.nab_internal_error_header);
            text.setText(placeholderHelper.getPlaceholderString(R.string.EMSG_UNKNOW_ERROR)
                    + " (code:" + getIntent().getExtras().getInt("errorCode") + ")");
        } else {
            dialogTitle.setTitleRes(R.string.atp_auth_retry_dialog_title);
            text.setText(R.string.atp_auth_retry_dialog_text);
        }
        // The listener receives this activity, and whatever the OK button does is left to
        // AuthErrorDialogClickListener.
        buttons.setPositiveButton(getString(R.string.ok), new AuthErrorDialogClickListener(this));
        // The message view is made visible explicitly, since the shared custom_alert_dialog layout
        // is not relied on to show it.
        text.setVisibility(View.VISIBLE);
        log.d("AuthErrorDialogActivity", " activity created");
    }

    @Override
	protected void onDestroy() {
        super.onDestroy();
        log.d("AuthErrorDialogActivity", " activity finished");
    }

    @Override
    public void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsSessionStart();
    }

    @Override
    protected void refreshViews(boolean offlineMode) {
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponseStage, boolean offlineMode) {
    }
}
